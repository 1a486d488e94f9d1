/*
 * Runs the program list widget. onUpdate sets the hourly refresh alarm and, for each instance,
 * binds the ListView to ListWidgetService with a click template that broadcasts SEC_ACTION back to
 * this class. Each row fills in EXTRA_ITEM_ELEMAN_NO (100, 200 or 300) and EXTRA_PROGRAM_ADI.
 * onReceive passes these to ProgramWidgetSecildiActivity as "actionNo" and "prgName", then lets
 * the superclass dispatch the standard widget broadcasts.
 */
package com.ralvinor.okuma.appwidgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.RemoteViews;

import com.ralvinor.okuma.R;

import java.util.Calendar;

/**
 * Implementation of App Widget functionality.
 */
public class ProgramVecizeWidget extends AppWidgetProvider {
    /**
     * These keys are shared with ListWidgetProvider, which fills them per row: position, element
     * code and program name.
     */
    public static final String EXTRA_ITEM = "com.example.android.program_widget.EXTRA_ITEM"; // hangi item veya yapmak istediğimiz iş
    public static final String EXTRA_PROGRAM_ADI = "com.example.android.program_widget.PROGRAM_ADI";
    public static final String EXTRA_ITEM_ELEMAN_NO = "com.example.android.program_widget.ELEMAN_NO";

    /**
     * This action marks a row-click broadcast sent through the list's PendingIntent template.
     */
    public static final String SEC_ACTION = "com.example.android.program_widget.SEC_ACTION";

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }    

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        Log.d("aaa","programWidget  onUpdate");

        // Widget'in saatlik guncelleme alarmini kur
    	programWidgetUpdateAlarmKur(context);

        // Each instance gets its own RemoteViews, because both the service intent and the template
        // carry its widget id.
        for (int widgetId : appWidgetIds) {

            RemoteViews remoteViews = updateWidgetListView(context,
                    widgetId);
            // Update the widget
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
        
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
    
    private RemoteViews updateWidgetListView(Context context ,int appWidgetId) {

        Log.d("aaa","updateWidgetListView");
    	
        RemoteViews widgetView = new RemoteViews(context.getPackageName(),
                R.layout.program_widget);

        //RemoteViewsService'e bizim widget item listemizi getirme islemiyle gorevlendiriyoruz
        Intent svcIntent = new Intent(context, ListWidgetService.class);
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Intent equality ignores extras. Turning the intent into a URI and setting it as data
        // makes service intents for different widget ids unequal, so each instance gets its own
        // adapter.
        svcIntent.setData (Uri.parse (svcIntent.toUri(Intent.URI_INTENT_SCHEME)));

        widgetView.setRemoteAdapter(R.id.lv_program_widget, svcIntent);

        // tv_prg_widget_bos is shown whenever the adapter returns zero rows.
        widgetView.setEmptyView(R.id.lv_program_widget, R.id.tv_prg_widget_bos);
				

        // Listview'imize tutulan elemanlari tiklamak icin bir action lazim. Bu da asagidaki gibi
        // elde edilir

        Intent changeIntent = new Intent(context, ProgramVecizeWidget.class);
        changeIntent.setAction(ProgramVecizeWidget.SEC_ACTION); // Bizim actionimiz
        changeIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The same trick applies here. With request code 0 and no unique data, all instances would
        // share one PendingIntent, and FLAG_UPDATE_CURRENT would overwrite its widget id.
        changeIntent.setData(Uri.parse(changeIntent.toUri(Intent.URI_INTENT_SCHEME)));

        // The template must be mutable so each row's fill-in extras can be merged into it on
        // click.
        PendingIntent changePendingIntent = PendingIntent.getBroadcast(context, 0,
                changeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        
        widgetView.setPendingIntentTemplate(R.id.lv_program_widget, changePendingIntent);

        // updateAppWidget'a aktaracagiz RemoteViews'i 
        return widgetView;
    }

    
	@Override
	public void onReceive(Context context, Intent intent) {
		
		AppWidgetManager mgr = AppWidgetManager.getInstance(context);
		String action = intent.getAction();
		if (action!=null) {

			//setRemoteAdapter de oldugu gibi setTemplateIntent de sadece Intent'in statik ekstralarini
			//getiriyoruz.Cunku PendingIntent tek bir RemoteViews nesnesi kullanarak hangi elemanin tiklandigini
			//alabilmemizin tek yolu bu. ListViewItem'a tiklayinca yeni intent'imizden EXTRA_ITEM degiskenini
			//almaliyiz.
			
			if (action.equals(SEC_ACTION)) {
				intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
				// The value is -1 when the clicked row supplied no element code.
				int elemanNo = intent.getIntExtra(EXTRA_ITEM_ELEMAN_NO, -1);
				
				String prgIsim = intent.getStringExtra(EXTRA_PROGRAM_ADI);
				
				Intent iSecildi = new Intent(context, ProgramWidgetSecildiActivity.class);
				// An activity started from a receiver context needs FLAG_ACTIVITY_NEW_TASK.
				iSecildi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				iSecildi.putExtra("prgName", prgIsim);
				iSecildi.putExtra("actionNo", elemanNo);
				
				context.startActivity(iSecildi);
			}
		}
		
		// Ust sinifin standart widget islemleri
		super.onReceive(context, intent);
	}
	
	/**
	 * Sets a repeating alarm to ProgramWidgetUpdateAlarmReceiver that first fires at minute 1 of
	 * the next hour. At 14:37 that is 15:01:00; at 23:20 it is 00:01:00 the next day. Each call
	 * builds an equal PendingIntent, so it replaces the previous repeating alarm instead of adding
	 * one. RTC does not wake the device.
	 */
	public static void programWidgetUpdateAlarmKur(Context context){
	        
	    Calendar calendar = Calendar.getInstance();
	    
        Intent alarmIntent = new Intent(context, ProgramWidgetUpdateAlarmReceiver.class);
		final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
		final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		int suankiSaat = calendar.get(Calendar.HOUR_OF_DAY);

		if (suankiSaat==23){
			calendar.add(Calendar.DAY_OF_YEAR, +1);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
		} else {
			calendar.add(Calendar.HOUR_OF_DAY, +1);
		}

		calendar.set(Calendar.MINUTE, 1); // Yeni saate geçtikten 1 dakika sonra
		calendar.set(Calendar.SECOND, 0);
		 
		// Her saat tekrarla
		alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_HOUR  , pendingIntent);
	}

}
