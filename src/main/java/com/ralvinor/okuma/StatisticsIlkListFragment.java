/*
 * Shows a list of reading sessions, with five toggle buttons above it that pick which list the
 * host activity builds and in which direction. A second tap on the selected toggle flips its
 * direction. Each toggle's view tag carries the direction by holding its index plus 1000. Each
 * toggle change is passed to the host through SessionCommunicator.birincilListeGuncelle, and the
 * host answers by calling listeyiDuzenle with the rows and totals. Tapping a row opens a two-item
 * dialog whose choice goes back to the host as an edit or delete request for that session's
 * basMsec.
 */
package com.ralvinor.okuma;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvinor.okuma.genel.SessionClass;

import java.util.List;

/**
 * The hosting activity must implement SessionCommunicator, because onViewCreated casts
 * getActivity() to it and every user action is forwarded through that reference.
 */
public class StatisticsIlkListFragment extends ListFragment implements View.OnClickListener{

	SessionCommunicator comm;
	private FragmentActivity fragmentActivity;
	ToggleButton[] tgButtons;
	/**
	 * Holds six images, one more than tgButtons; the sixth (iv_statistics0, index 5) is hidden at
	 * start and is never reached by the index-based code in onClick.
	 */
	ImageView[] imvs;
	TextView tvToplamSh,tvToplamSure;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.statistics_ilk_fragment_list_view, container, false);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		fragmentActivity = getActivity();
		comm = (SessionCommunicator)fragmentActivity;
		// The order of this array must match the integer tags the layout gives each toggle,
		// because onClick uses the parsed tag to index both tgButtons and imvs.
		tgButtons = new ToggleButton[]{view.findViewById(R.id.tbStatistics1),
				view.findViewById(R.id.tbStatistics2),view.findViewById(R.id.tbStatistics3),
				view.findViewById(R.id.tbStatistics4),view.findViewById(R.id.tbStatistics5)};
		imvs = new ImageView[]{view.findViewById(R.id.iv_statistics1),view.findViewById(R.id.iv_statistics2),
				view.findViewById(R.id.iv_statistics3), view.findViewById(R.id.iv_statistics4), view.findViewById(R.id.iv_statistics5),
				view.findViewById(R.id.iv_statistics0)};
		// Starts with only the first toggle checked and only its direction image visible, matching
		// the state onClick expects when the first tap arrives.
		for (ToggleButton tgButton:tgButtons) {
			tgButton.setChecked(false);
			tgButton.setOnClickListener(this);
		}
		tgButtons[0].setChecked(true);
		tvToplamSh = view.findViewById(R.id.tv_statisticsToplamSh);
		tvToplamSure = view.findViewById(R.id.tv_statisticsToplamSure);
		for (ImageView imv:imvs) imv.setVisibility(View.INVISIBLE);
		imvs[0].setVisibility(View.VISIBLE);
		FloatingActionButton fl_tanzim = view.findViewById(R.id.fl_dersnot_tanzim);
		fl_tanzim.setOnClickListener(v->comm.yeniEkleIstegi());
		// Asks the host for the initial list; the host is expected to reply through
		// listeyiDuzenle, so the views above must already be bound.
		comm.birincilListeGuncelle();
	}

	@Override
	public void onClick(View view) {
		// The tag is the button's index (0 to 4) or that index plus 1000, which marks the reversed
		// direction.
		int selected = Integer.parseInt(view.getTag().toString());//seçilen
		ToggleButton tgSecilen = (ToggleButton)view;
		if(!tgSecilen.isChecked()) {//checked'a geliyor (seçilen zaten gelen haliyle aynı girdiğinde falsedan true'ya dönüyor)
			tgSecilen.setChecked(true);
			// Tapping the already selected toggle alternates its tag, for example 2 becomes 1002
			// and sends (2,false), and a later tap turns 1002 back into 2 and sends (2,true).
			if(selected<1000) {
				int iKod=selected+1000;
				view.setTag(iKod);
				imvs[selected].setImageResource(R.drawable.vector_collpase_gri);
				comm.birincilListeGuncelle(selected,false);
			}else {
				selected = selected-1000;
				view.setTag(selected);
				imvs[selected].setImageResource(R.drawable.vector_expand);
				comm.birincilListeGuncelle(selected,true);
			}
			return;
		}else {
			// A different toggle was chosen, so every toggle is reset to unchecked with its plain
			// index tag, an expand image and a hidden image before the new one is marked.
			for (int i = 0; i < tgButtons.length; i++) {//collapse veya expand onceki
				tgButtons[i].setChecked(false);
				tgButtons[i].setTag(i);
				imvs[i].setImageResource(R.drawable.vector_expand);
				imvs[i].setVisibility(View.INVISIBLE);
			}
			tgSecilen.setChecked(true);
			if(selected>1000) selected-=1000;
		}
		view.setTag(selected);
		imvs[selected].setVisibility(View.VISIBLE);
		comm.birincilListeGuncelle(selected,true);
	}

	private static class ViewHolder {
		TextView tv1,tv2,tv3,tv4,tv5;
	    ImageView img;
	}
	/**
	 * Swaps in a new adapter over listData on each call and writes the page and time totals below
	 * the list; tumSure is in milliseconds.
	 */
	public void listeyiDuzenle(List<SessionClass> listData,int tumSh,long tumSure) {
	    ArrayAdapter<SessionClass> adapter = new ArrayAdapter<SessionClass>(fragmentActivity,
	                android.R.layout.simple_list_item_1, listData) {
	        @Override
	        public View getView(int
	                                    position, View convertView, ViewGroup parent) {
	            ViewHolder holder;
	            // Rows are recycled: a fresh row is inflated and its views are cached in a
	            // ViewHolder tag, and a reused row reads them back from that tag.
	            if (convertView == null) {
	                LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                convertView = layoutInflater.inflate(R.layout.statistics_row_element, parent, false);
	                holder = new ViewHolder();
	                holder.tv1 = convertView.findViewById(R.id.statistics_row_tv1);
	                holder.tv2 = convertView.findViewById(R.id.statistics_row_tv2);
					holder.tv3 = convertView.findViewById(R.id.statistics_row_tv3);
					holder.tv4 = convertView.findViewById(R.id.statistics_row_tv4);
					holder.tv5 = convertView.findViewById(R.id.statistics_row_tv5);
	                holder.img = convertView.findViewById(R.id.statistics_row_img);
	                convertView.setTag(holder);
	            } else {
	                holder = (ViewHolder) convertView.getTag();
	            }             
	            //cast our data object.
	            final SessionClass people = getItem(position);
	            //now update elements
	            if(people!=null) {
	                holder.tv1.setText(people.getBasTimeDate());
	                holder.tv2.setText(people.kName);
	                holder.tv3.setText(String.format(OkumaBaseActivity.localeGlobalTr,"%s-%s",people.basShNo,people.sonShNo));
	                holder.tv4.setText(String.valueOf(people.getAraShNo()));
					holder.tv5.setText(OkumaBaseActivity.miliSecToTime(people.araTime));
					// A program name wins over the edit type; the literal text "null" is treated
					// the same as a missing name.
					if((people.prgName!=null) && (!people.prgName.equals("null"))){
						holder.img.setImageResource(R.drawable.vector_stat_prg2);
					}else{
						if(people.duzenlemeTipi==0){
							holder.img.setImageResource(R.drawable.vector_stat_auto2);
						}else if(people.duzenlemeTipi==1){
							holder.img.setImageResource(R.drawable.vector_edit);
						}else{
							holder.img.setImageResource(R.drawable.vector_edit_changed);
						}
					}
	            }

				// The listener is set again on every bind, so a recycled row always acts on the
				// session now shown in it.
				convertView.setOnClickListener(v-> {
					AlertDialog.Builder eklemeDialogBuilder = new AlertDialog.Builder(fragmentActivity);
					final String[] zamanBirimi = new String[]{"Düzenle", "Sil"};
					eklemeDialogBuilder
							.setItems(zamanBirimi, (dialog, which) -> {
								itemDuzenleSil(which,people.basMsec);//düzenle veya sil
							});
					AlertDialog alertDialog = eklemeDialogBuilder.create();
					alertDialog.show();
				});
	            return convertView;
	        }
	    };
	    setListAdapter(adapter);
	    tvToplamSh.setText(String.format(OkumaBaseActivity.localeGlobalTr,"%d sh.",tumSh));
	    tvToplamSure.setText(OkumaBaseActivity.miliSecToTime(tumSure));
	}

	/**
	 * Dialog item 0 requests an edit and any other item requests a delete, both keyed by the
	 * session's start time in milliseconds.
	 */
	void itemDuzenleSil(int selected,long basZaman){
    	if(selected==0){
    		comm.duzenlemeIstegi(basZaman);
		}else{
    		comm.silmeIstegi(basZaman);
		}
	}

}
