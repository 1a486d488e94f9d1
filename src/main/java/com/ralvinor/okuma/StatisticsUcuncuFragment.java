/*
 * Draws two combined bar-and-line charts of daily reading totals: one of time spent and one of
 * pages read. Each line shows the running average up to that day. When the view is ready it asks
 * the host, through SessionCommunicator, for data. The host then calls grafikDuzenle with the
 * first day, per-day arrays and overall totals. Each chart point carries a text label that shows
 * as a toast when the point is tapped. The same day-offset-to-date conversion,
 * SessionActivity.dateVer, builds both these labels and the X-axis labels.
 */
package com.ralvinor.okuma;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StatisticsUcuncuFragment extends Fragment {

	CombinedChart combinedChartZaman;
	CombinedChart combinedChartSh;
	TextView tvSh,tvSure;
	SessionCommunicator comm;
	private FragmentActivity fragmentActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.statistics_ucuncu_fragment, container, false);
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
		combinedChartZaman = (CombinedChart)(view.findViewById(R.id.combinedChartZaman));
		combinedChartSh = (CombinedChart)(view.findViewById(R.id.combinedChartSh));
		tvSh = view.findViewById(R.id.tv_statistics3ToplamSh);
		tvSure = view.findViewById(R.id.tv_statistics3ToplamSure);
		// Requests the chart data only after both charts and text views are bound, since the host
		// answers by calling grafikDuzenle.
		comm.ikiVeUcuncuListeGuncelle();
	}


	/**
	 * zaman holds milliseconds per day and sh holds pages per day, with index i meaning dtFirst
	 * plus i days; sh must be at least as long as zaman, since the loop indexes it with zaman's
	 * positions.
	 */
	public void grafikDuzenle(Calendar dtFirst,long[] zaman,int[] sh,int tumSh,long tumSure) {
		// A null sh is the no-data signal: both charts are cleared and both totals show the
		// no-data string instead of numbers.
		if(sh==null){
			combinedChartSh.clear();
			combinedChartZaman.clear();
			tvSure.setText(R.string.hic_veri_yok);
			tvSh.setText(R.string.hic_veri_yok);
		}else{
			List<BarEntry> barEntriesZaman = new ArrayList<>();
			List<BarEntry> barEntriesSh = new ArrayList<>();
			List<Entry> lineEntriesZaman = new ArrayList<>();
			List<Entry> lineEntriesSh = new ArrayList<>();
			int iSh=0;
			long iZaman=0;
			// For zaman {60000, 0, 30000} the running totals are 60000, 60000 and 90000. Dividing
			// by days seen, 1 to 3, gives averages of 60000, 30000 and 30000 ms.
			for (int i = 0; i < zaman.length; i++) {
				String szaman = OkumaBaseActivity.miliSecToTime(zaman[i]);
				// iZaman is a long, so the running total of milliseconds does not wrap.
				iZaman+=zaman[i];
				long dailyAvgZaman = iZaman/(i+1);
				String dailyAvgZamanszaman = OkumaBaseActivity.miliSecToTime(dailyAvgZaman);
				// This text becomes the entry's data object, which the tap toast later shows, so
				// it holds the date, the day's value and the running average.
				String dailyAvgZamanstring = SessionActivity.dateVer(dtFirst,i)+" ("+szaman+")\n"+
						(i+1)+" günlük ortalama:"+dailyAvgZamanszaman;
				barEntriesZaman.add(new BarEntry(i,zaman[i],dailyAvgZamanstring));
				lineEntriesZaman.add(new Entry(i,dailyAvgZaman,dailyAvgZamanstring));

				iSh+=sh[i];
				// Integer division truncates, so sh {10, 5, 0} gives averages 10, 7 and 5.
				int dailyAvgSh = iSh/(i+1);
				String dailyAvgShString = SessionActivity.dateVer(dtFirst,i)+" ("+sh[i]+" sh.)\n"+
						(i+1)+" günlük ortalama:"+dailyAvgSh+"sh.";
				barEntriesSh.add(new BarEntry(i,sh[i],dailyAvgShString));
				lineEntriesSh.add(new Entry(i,dailyAvgSh,dailyAvgShString));
			}

			/* Grafiğe Okunan Süre barları ekleniyor */
			BarDataSet barDataSet1 = new BarDataSet(barEntriesZaman, "Okunan Süre");
			barDataSet1.setColor(Color.BLUE,150);//transparency 0-255 arası
			barDataSet1.setValueTextColor(Color.CYAN);
			barDataSet1.setHighLightColor(Color.MAGENTA);
			barDataSet1.setDrawValues(false);//bar üstlerine yazılan değerleri keser
			BarData barData = new BarData(barDataSet1);
			barData.setValueFormatter(new ValueFormatter() {
				@Override
				public String getBarLabel(BarEntry barEntry) {
					String tarihZaman = barEntry.getData().toString();
					// Returns the text from just after the first '(' up to, but not including, the
					// string's final character.
					return tarihZaman.substring(tarihZaman.indexOf('(')+1,tarihZaman.length()-1);
				}
			});//bar üstlerine yazılan değerleri key olarak değiştirir

			CombinedData datas = new CombinedData();
			datas.setData(barData);

			LineDataSet dataSet = new LineDataSet(lineEntriesZaman, "Ortalama Süre");
			dataSet.setColor(Color.RED);
			dataSet.setValueTextColor(Color.BLACK);
			dataSet.setDrawCircles(false);
			dataSet.setDrawFilled(false);
			dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
			dataSet.setDrawValues(false);//bar üstlerine yazılan değerleri keser
			LineData lineDatas = new LineData(dataSet);
			datas.setData(lineDatas);

			// Setting the data first lets the axis and listener settings that follow apply to the
			// chart once it has its bar and line layers.
			combinedChartZaman.setData(datas);

			combinedChartZaman.getXAxis().setLabelRotationAngle(70);//X eksensindeki tarih 70 derece eğik yazılıyor
			combinedChartZaman.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
				@Override
				public void onValueSelected(Entry entryEvent, Highlight highlite) {
					// Both the bar and the line entry for a day carry the same label, so tapping
					// either shows the same text.
					Toast.makeText(fragmentActivity, (CharSequence) entryEvent.getData(), Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onNothingSelected() {
				}
			});//Seçilen Değerin üzerine yazılır
			XAxis xAxis = combinedChartZaman.getXAxis();//X ekseni
			xAxis.setTextColor(ContextCompat.getColor(fragmentActivity,R.color.gri_android_night));
			xAxis.setValueFormatter(new ValueFormatter() {
				@Override
				public String getAxisLabel(float value, AxisBase axis) {
					// The axis value is the entry's x, which is the day offset i, so truncating it
					// to int gives the same date as the entry labels.
					return SessionActivity.dateVer(dtFirst,((int)value));
				}
			});
			YAxis leftAxis = combinedChartZaman.getAxis(YAxis.AxisDependency.LEFT);//Y ekseni
			leftAxis.setTextColor(ContextCompat.getColor(fragmentActivity,R.color.gri_android_night));
			leftAxis.setAxisMinimum(0f);
			// Y values are raw milliseconds, so each axis tick is turned back into a time string.
			leftAxis.setValueFormatter(new ValueFormatter() {
				@Override
				public String getAxisLabel(float value, AxisBase axis) {
					return OkumaBaseActivity.miliSecToTime(((long)value));
				}
			});

			Description description = new Description();
			description.setText("Günler");

			combinedChartZaman.setDescription(description);
			combinedChartZaman.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
			combinedChartZaman.getAxis(YAxis.AxisDependency.RIGHT).setEnabled(false);
			combinedChartZaman.animateY(1000);
			combinedChartZaman.invalidate();
			// tumSure is the total passed by the caller, not the sum computed in the loop, so both
			// can differ if the caller's arrays and totals disagree.
			tvSure.setText(String.format(OkumaBaseActivity.localeGlobalTr,"Toplam Süre: %s",OkumaBaseActivity.miliSecToTime(tumSure)));
			//sh

			BarDataSet barDataSet2 = new BarDataSet(barEntriesSh, "Okunan Sayfa");
			barDataSet2.setColor(Color.RED,150);//transparency 0-255 arası
			barDataSet2.setValueTextColor(Color.BLACK);
			barDataSet2.setDrawValues(false);//bar üstlerine yazılan değerleri keser
			BarData barData2 = new BarData(barDataSet2);
			barData2.setValueFormatter(new ValueFormatter() {
				@Override
				public String getBarLabel(BarEntry barEntry) {
					// Y is the day's page count; the cast drops any fraction before adding the
					// suffix.
					int percent = (int) barEntry.getY();
					return percent+"sh.";
				}
			});//bar üstlerine yazılan değerleri key olarak değiştirir
			CombinedData datas2 = new CombinedData();
			datas2.setData(barData2);

			LineDataSet dataSet2 = new LineDataSet(lineEntriesSh, "Ortalama Sh.Sayısı");
			dataSet2.setColor(Color.BLUE);
			dataSet2.setValueTextColor(Color.BLACK);
			dataSet2.setDrawCircles(false);
			dataSet2.setDrawFilled(false);
			dataSet2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
			dataSet2.setDrawValues(false);//bar üstlerine yazılan değerleri keser
			LineData lineDatas2 = new LineData(dataSet2);
			// Applies a milliseconds-to-time formatter to the average-pages line.
			lineDatas2.setValueFormatter(new ValueFormatter() {
				@Override
				public String getFormattedValue(float value) {
					long msec = (long)value;
					return OkumaBaseActivity.miliSecToTime(msec);
				}
			});
			datas2.setData(lineDatas2);

			// The page chart repeats the time chart's setup, but its Y axis shows whole page
			// counts.
			combinedChartSh.setData(datas2);

			combinedChartSh.getXAxis().setLabelRotationAngle(70);//X eksensindeki tarih 70 derece eğik yazılıyor

			combinedChartSh.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
				@Override
				public void onValueSelected(Entry entryEvent, Highlight highlite) {
					Toast.makeText(fragmentActivity, (CharSequence) entryEvent.getData(), Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onNothingSelected() {
				}
			});//Seçilen Değerin üzerine yazılır
			XAxis xAxis2 = combinedChartSh.getXAxis();//X ekseni
			xAxis2.setTextColor(ContextCompat.getColor(fragmentActivity,R.color.gri_android_night));
			xAxis2.setValueFormatter(new ValueFormatter() {
				@Override
				public String getAxisLabel(float value, AxisBase axis) {
					return SessionActivity.dateVer(dtFirst,((int)value));
				}
			});
			YAxis leftAxis2 = combinedChartSh.getAxis(YAxis.AxisDependency.LEFT);//Y ekseni
			leftAxis2.setTextColor(ContextCompat.getColor(fragmentActivity,R.color.gri_android_night));
			leftAxis2.setValueFormatter(new ValueFormatter() {
				@Override
				public String getAxisLabel(float value, AxisBase axis) {
					return ((int)value)+" sh.";
				}
			});
			leftAxis2.setAxisMinimum(0f);

			Description description2 = new Description();
			description2.setText("Günler");

			combinedChartSh.setDescription(description2);
			combinedChartSh.animateY(1000);
			combinedChartSh.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
			combinedChartSh.getAxis(YAxis.AxisDependency.RIGHT).setEnabled(false);
			combinedChartSh.invalidate();

			// tumSh, like tumSure, comes directly from the caller rather than from summing sh.
			tvSh.setText(String.format(OkumaBaseActivity.localeGlobalTr,"Toplam Sayfa: %d",tumSh));

		}
	}
}
