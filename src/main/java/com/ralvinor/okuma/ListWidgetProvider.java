package com.ralvinor.okuma;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one row per program whose _widgetGoster is 0, in the stored order.
 */
class ListWidgetProvider implements RemoteViewsService.RemoteViewsFactory{

    private final Context context;

    private List<String> listItemList;
    
    /**
     * Program names are stored space-separated under "OkumaProgramKitaplar2", so a name cannot
     * contain a space.
     */
    private void populateListItem() {
    	
    	SharedPreferences prgPref = context.getSharedPreferences("GunlukProgramPrefs2", Context.MODE_PRIVATE);
		String programKitaplar = prgPref.getString("OkumaProgramKitaplar2", "");
		if(programKitaplar!=null){
			String[] prgIsimler = programKitaplar.split(" ");
		
			PBilgiClass pbc=new PBilgiClass(context);
			
			listItemList = new ArrayList<String>();
			
			// "".split(" ") yields one empty element, so this check is what detects "no programs"
			// and leaves the list empty.
			if(!prgIsimler[0].equals("")){
				for (String prgIsim : prgIsimler){
					// One object is reused for every name: set programName first, then call
					// fieldDoldur for it.
					pbc.programName=prgIsim;
					pbc.fieldDoldur();
					
					if(pbc._widgetGoster==0){ // Widgeta gösterilmesini istiyorsa
						listItemList.add(prgIsim);
					}
				}
			}
		}
    }
  
    ListWidgetProvider(Context context, Intent intent) {
        this.context = context;

        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {
    	populateListItem();
    }

    @Override
    public void onDataSetChanged() {
    	// Rebuilds the list from preferences, so rows added, removed or hidden since the last pass
    	// show up.
    	populateListItem();
    }

    @Override
    public void onDestroy() {
    	listItemList.clear();
    }

    @Override
    public int getCount() {
        return listItemList.size();
    }

    // getViewAt() method: Builds the RemoteViews for the list item at the given position.
    @Override
    public RemoteViews getViewAt(int position) {

    	if(position>=listItemList.size()){
    		// Liste bu arada kısalmış olabilir
    		return null;
    	}
    	
    	String allPrgName = listItemList.get(position);
    	PBilgiClass pbc = new PBilgiClass(context, allPrgName);
    	
    	// Program bitmiş ve tekrarla seçili ise programı yeniden başlat ve programı yeniden pbc'ye al
		if(pbc.programBitti && pbc._programTekrarla==true){
			pbc.programiYenidenBaslat();
			// Re-created after the restart so the row shows the restarted state.
			pbc = new PBilgiClass(context, allPrgName);
		}
    	
    	// Construct a remote views item based on the widget item XML file, and set the text based on the position.
        RemoteViews item = new RemoteViews(context.getPackageName(), R.layout.program_widget_item);
        item.setTextViewText(R.id.tv_program_widget1, pbc._programAdi);
        
    	String okunacakKitaplar;
    	// Three states: not computed, finished, and in progress. Only in progress shows the
    	// checkbox and gives it a click.
    	if (!pbc.programHesaplandi){
    		 okunacakKitaplar=context.getString(R.string.kitap_sec_activity_6);
    		 item.setImageViewResource(R.id.imb_programWidget, R.drawable.vector_check_box);
    		 item.setViewVisibility(R.id.imb_programWidget, View.INVISIBLE);
    	} else if (pbc.programBitti) {
    		okunacakKitaplar=context.getString(R.string.kitap_sec_activity_7);
    		item.setImageViewResource(R.id.imb_programWidget, R.drawable.vector_checkbox_closed);
    		item.setViewVisibility(R.id.imb_programWidget, View.INVISIBLE);
    		
    	} else { // Kitap okuma devam ediyor
    		item.setViewVisibility(R.id.imb_programWidget, View.VISIBLE);
			int okunduResmiID;
			if(pbc._okundu){
				okunduResmiID = R.drawable.vector_checkbox_closed;
			} else {
				okunduResmiID = R.drawable.vector_check_box;
			}
			item.setImageViewResource(R.id.imb_programWidget , okunduResmiID);
	
			// Example: "A 12 - B 3" across two books, "A 12 - 20" within one book.
			if (!pbc.olmasiGerekenBasKitapName.equals(pbc.olmasiGerekenSonKitapName)){
				okunacakKitaplar=pbc.olmasiGerekenBasKitapName+" "+pbc.olmasiGerekenBasSayfaNo+" - "+pbc.olmasiGerekenSonKitapName+" "+pbc.olmasiGerekenSonSayfaNo;
			} else {
				okunacakKitaplar=pbc.olmasiGerekenBasKitapName+" "+pbc.olmasiGerekenBasSayfaNo+" - "+pbc.olmasiGerekenSonSayfaNo;
			}
			
			// Code 300 marks the checkbox. The list's click template in ProgramVecizeWidget merges
			// these extras and passes the code on as actionNo.
			Bundle extras2 = new Bundle();
			extras2.putInt(ProgramVecizeWidget.EXTRA_ITEM, position);
			Intent fillInIntent2 = new Intent();
			extras2.putInt(ProgramVecizeWidget.EXTRA_ITEM_ELEMAN_NO, 300);
			extras2.putString(ProgramVecizeWidget.EXTRA_PROGRAM_ADI,pbc.programName);
			fillInIntent2.putExtras(extras2);
			// Make it possible to distinguish the individual on-click action of a given item
			item.setOnClickFillInIntent(R.id.imb_programWidget, fillInIntent2);
    	}
        
        item.setTextViewText(R.id.bt_programWidget, okunacakKitaplar);
        
    	// Code 100 marks the program name and 200 the book text; each view needs its own fill-in
    	// so its click can be told apart.
    	Bundle extras = new Bundle();
		extras.putInt(ProgramVecizeWidget.EXTRA_ITEM, position);
		Intent fillInIntent = new Intent();
		extras.putInt(ProgramVecizeWidget.EXTRA_ITEM_ELEMAN_NO, 100);
		extras.putString(ProgramVecizeWidget.EXTRA_PROGRAM_ADI,pbc.programName);
		fillInIntent.putExtras(extras);
		// Make it possible to distinguish the individual on-click action of a given item
		item.setOnClickFillInIntent(R.id.tv_program_widget1, fillInIntent);
		
		Bundle extras2 = new Bundle();
		extras2.putInt(ProgramVecizeWidget.EXTRA_ITEM, position);
		Intent fillInIntent2 = new Intent();
		extras2.putInt(ProgramVecizeWidget.EXTRA_ITEM_ELEMAN_NO, 200);
		extras2.putString(ProgramVecizeWidget.EXTRA_PROGRAM_ADI,pbc.programName);
		fillInIntent2.putExtras(extras2);
		// Make it possible to distinguish the individual on-click action of a given item
		item.setOnClickFillInIntent(R.id.bt_programWidget, fillInIntent2);
        
        return item;
    }

    // getLoadingView() method: Should return a loading screen if you have one or return null to use the
    // default Android provided one.
    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    // getViewTypeCount() method: Should return the maximum possible distinct type of views in your layout
    // If each row has the same XML layout/markup file (which is most certainly the case), you can just return 1 here
    @Override
    public int getViewTypeCount() {
        // Every row uses program_widget_item.
        return 1;
    }


    //getItemId() method: Almost always, you will just have to return the position of the current cell.
    @Override
    public long getItemId(int position) {
        // Ids are only positions and not stable, because the list is rebuilt on every data change.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
