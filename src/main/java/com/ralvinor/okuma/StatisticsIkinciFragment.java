/*
 * Shows a user's reading history as two cumulative day-by-day line charts, one for reading time
 * and one for pages, each with a total shown below it. onViewCreated binds the charts and text
 * views, treats the host activity as a SessionCommunicator and asks it to refresh the lists.
 * grafikDuzenle receives the per-day arrays, turns them into running sums and sets up both charts
 * in the same way; x values are day offsets from dtFirst, shown as dates by
 * SessionActivity.dateVer. Tapping a point shows a toast with its date and cumulative value.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StatisticsIkinciFragment extends Fragment {
    /**
     * Host activity cast to this interface; a host that does not implement SessionCommunicator
     * makes onViewCreated throw ClassCastException.
     */
    SessionCommunicator comm;
    LineChart lineChartZaman,lineChartSh;
    TextView tvSh,tvSure;

    /**
     * Used as the Context for toasts and color lookups inside the chart listeners and formatters.
     */
    private FragmentActivity myContext;

    public StatisticsIkinciFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.statistics_ikinci_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        myContext=getActivity();
        comm=(SessionCommunicator) myContext;
        lineChartZaman = view.findViewById(R.id.lineChartZaman);
        lineChartSh = view.findViewById(R.id.lineChartSh);
        tvSh= view.findViewById(R.id.tv_statistics2ToplamSh);
        tvSure= view.findViewById(R.id.tv_statistics2ToplamSure);

        // The views must be bound before this call, since the host may respond by calling
        // grafikDuzenle.
        comm.ikiVeUcuncuListeGuncelle();
    }

    /**
     * sayfalar[i] and sureler[i] are the pages and milliseconds read on day i counted from
     * dtFirst; toplamSh and toplamTime are shown as given and are not taken from the arrays.
     */
    public void grafikDuzenle(Calendar dtFirst, long[] sureler, int[] sayfalar,int toplamSh,long toplamTime) {
        // A null page array means there is no data: both charts are emptied and both totals show
        // the no-data text, and sureler is not read.
        if (sayfalar == null) {
            lineChartZaman.clear();
            lineChartSh.clear();

            tvSure.setText(R.string.hic_veri_yok);
            tvSh.setText(R.string.hic_veri_yok);
        } else {
            List<Entry> entriesZaman = new ArrayList<>();
            List<Entry> entriesSh = new ArrayList<>();

            long[] sureNew = new long[sureler.length];
            int[] sayfaNew = new int[sayfalar.length];

            // Expects at least one day and sureler at least as long as sayfalar. Running sums:
            // sayfalar {3, 0, 5} becomes {3, 3, 8}, so each point shows the total up to that day.
            sayfaNew[0]= sayfalar[0];
            sureNew[0]= sureler[0];

            for (int i = 1; i < sayfalar.length; i++) {
                sayfaNew[i] = sayfalar[i] + sayfaNew[i - 1];
                sureNew[i] =  sureler[i] + sureNew[i - 1];
            }

            // Each Entry carries a label, the date plus the cumulative time or page count, which
            // the selection listeners show as a toast.
            for (int i = 0; i < sayfaNew.length; i++) {
                String sure=OkumaBaseActivity.miliSecToTime(sureNew[i]);
                entriesZaman.add(new Entry(i, sureNew[i],SessionActivity.dateVer(dtFirst,i) +" ("+ sure+")"));
                entriesSh.add(new Entry(i, sayfaNew[i],SessionActivity.dateVer(dtFirst,i) +" ("+ sayfaNew[i] +" sh.)"));
            }
// Entry(x,y)  x:veri no y:veri değeri

            LineDataSet datasetZaman = new LineDataSet(entriesZaman,"Okunan Süre");

            datasetZaman.setColor(Color.CYAN);
            datasetZaman.setValueTextColor(Color.CYAN);
            datasetZaman.setDrawCircles(true);
            datasetZaman.setFillColor(Color.BLUE);
            datasetZaman.setDrawFilled(true);
            datasetZaman.setHighLightColor(Color.CYAN);

            datasetZaman.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            datasetZaman.setDrawValues(false);
            // This later call overrides setDrawCircles(true) above, so the time line is drawn
            // without point circles.
            datasetZaman.setDrawCircles(false);
            LineData lineDataZaman = new LineData(datasetZaman);
            lineDataZaman.setValueTextColor(Color.CYAN);

            // Values are only turned back into time text for display, because the chart stores y
            // as a float in milliseconds.
            lineDataZaman.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return OkumaBaseActivity.miliSecToTime((long)value);
            }
            });

            lineChartZaman.setData(lineDataZaman);

            lineChartZaman.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    Toast.makeText(myContext, (String)e.getData(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNothingSelected() {

                }
            });

            XAxis xAxisZaman = lineChartZaman.getXAxis();
            xAxisZaman.setTextColor(ContextCompat.getColor(myContext, R.color.gri_android_night));
            // The x value is a day index; the label is that day's date counted from dtFirst.
            xAxisZaman.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {

                    return SessionActivity.dateVer(dtFirst,(int)value);
            }
            });



            YAxis leftAxisZaman=lineChartZaman.getAxis(YAxis.AxisDependency.LEFT);
            leftAxisZaman.setTextColor(ContextCompat.getColor(myContext, R.color.gri_android_night));
            // The time axis starts at 0 instead of the lowest cumulative value.
            leftAxisZaman.setAxisMinimum(0);
            leftAxisZaman.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return OkumaBaseActivity.miliSecToTime((long)value);
                }
            });


            YAxis rightAxisZaman=lineChartZaman.getAxis(YAxis.AxisDependency.RIGHT);
            rightAxisZaman.setEnabled(false);

            Description descriptionZaman = new Description();
            descriptionZaman.setText("Günler");
            lineChartZaman.setDescription(descriptionZaman);
            lineChartZaman.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            lineChartZaman.getXAxis().setLabelRotationAngle(70);
            lineChartZaman.animateX(1000);
            lineChartZaman.invalidate();


            // Formatted with the app's Turkish locale from OkumaBaseActivity.
            tvSure.setText(String.format(OkumaBaseActivity.localeGlobalTr, "Toplam Süre: %s", OkumaBaseActivity.miliSecToTime(toplamTime)));


            LineDataSet datasetSh = new LineDataSet(entriesSh, "Okunan Sayfa Sayısı");
            datasetSh.setColor(Color.RED);
            datasetSh.setValueTextColor(Color.CYAN);
            datasetSh.setDrawCircles(true);
            datasetSh.setHighlightEnabled(true);
            datasetSh.setDrawHighlightIndicators(true);
            datasetSh.setFillColor(Color.RED);
            datasetSh.setDrawFilled(true);
            datasetSh.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            datasetSh.setHighLightColor(Color.CYAN);

            datasetSh.setDrawValues(false);
            // As on the time chart, the later false wins, so no circles are drawn on the page
            // line.
            datasetSh.setDrawCircles(false);

            LineData lineDataSh = new LineData(datasetSh);

            // Page values are cut to whole numbers with the "sh." suffix, both in value labels and
            // on the left axis.
            lineDataSh.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return (int)value +"sh.";
                }
            });

            lineChartSh.setData(lineDataSh);


            lineChartSh.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            lineChartSh.getXAxis().setLabelRotationAngle(70);

            lineChartSh.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    Toast.makeText(myContext, (String)e.getData(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNothingSelected() {

                }
            });

            XAxis xAxisSh = lineChartSh.getXAxis();
            xAxisSh.setTextColor(ContextCompat.getColor(myContext, R.color.gri_android_night));
            xAxisSh.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return SessionActivity.dateVer(dtFirst,(int)value);
            }
            });


            YAxis leftAxisSh=lineChartSh.getAxis(YAxis.AxisDependency.LEFT);
            leftAxisSh.setTextColor(ContextCompat.getColor(myContext, R.color.gri_android_night));
            leftAxisSh.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return (int)value+" sh.";
                }
            });
            leftAxisSh.setAxisMinimum(0);
            // Forces exactly one label per day on the page axis, evenly spaced between the axis
            // bounds, so with many days the labels can crowd together.
            leftAxisSh.setLabelCount(entriesSh.size(),true);

            YAxis rightAxisSh=lineChartSh.getAxis(YAxis.AxisDependency.RIGHT);
            rightAxisSh.setEnabled(false);

            Description descriptionSh = new Description();
            descriptionSh.setText("Günler");
            lineChartSh.setDescription(descriptionSh);
            lineChartSh.animateX(1000);
            lineChartSh.invalidate();

            tvSh.setText(String.format(OkumaBaseActivity.localeGlobalTr, "Toplam Sayfa: %d", toplamSh));
        }
    }
}
