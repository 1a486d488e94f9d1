// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
// the chart view. It draws its bars and lines plainly, scaled to the view, with the axes' labels
// and the description, and tells its listener the entry nearest to a tap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T> extends View {
    T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis leftAxis = new YAxis();
    private final YAxis rightAxis = new YAxis();
    private Description description = new Description();
    private OnChartValueSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float yazi;
    // the drawing area and the value ranges, as last laid out
    private float sol, ust, sag, alt, xMin, xMax, yMin, yMax;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        yazi = 10 * context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(yazi);
    }

    abstract BarData barData();

    abstract LineData lineData();

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? leftAxis : rightAxis;
    }

    public void setDescription(Description description) { this.description = description; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }

    /** The stand-in draws at once: the data is shown without the sweep. */
    public void animateX(int durationMillis) { invalidate(); }

    public void animateY(int durationMillis) { invalidate(); }

    private List<DataSet<? extends Entry>> setler() {
        List<DataSet<? extends Entry>> l = new ArrayList<>();
        if (data == null) return l;
        if (barData() != null) l.addAll(barData().getDataSets());
        if (lineData() != null) l.addAll(lineData().getDataSets());
        return l;
    }

    /** Lays the ranges out; false when there is nothing to draw. */
    private boolean olcekle() {
        xMin = Float.MAX_VALUE; xMax = -Float.MAX_VALUE;
        float enAz = Float.MAX_VALUE, enCok = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> s : setler()) {
            for (Entry e : s.getEntries()) {
                xMin = Math.min(xMin, e.getX()); xMax = Math.max(xMax, e.getX());
                enAz = Math.min(enAz, e.getY()); enCok = Math.max(enCok, e.getY());
            }
        }
        if (xMin > xMax) return false;
        yMin = leftAxis.getAxisMinimum(enAz);
        yMax = enCok > yMin ? enCok : yMin + 1;
        sol = leftAxis.isEnabled() ? yazi * 7 : yazi;
        sag = getWidth() - (rightAxis.isEnabled() ? yazi * 5 : yazi);
        ust = yazi * 2;
        alt = getHeight() - (xAxis.isEnabled() ? yazi * 6 : yazi);
        return sag > sol && alt > ust;
    }

    // each x value owns a slot of the width; its point sits in the middle of the slot
    private float px(float x) { return sol + (x - xMin + 0.5f) * (sag - sol) / (xMax - xMin + 1); }

    private float py(float y) { return alt - (y - yMin) * (alt - ust) / (yMax - yMin); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing at all, whereas MPAndroidChart draws its no-data
        // text in the middle of the view.
        if (!olcekle()) return;
        float slot = (sag - sol) / (xMax - xMin + 1);
        paint.setStyle(Paint.Style.FILL);
        if (barData() != null) {
            for (DataSet<? extends Entry> s : barData().getDataSets()) {
                paint.setColor(s.getColor());
                for (Entry e : s.getEntries())
                    canvas.drawRect(px(e.getX()) - slot * 0.4f, py(e.getY()), px(e.getX()) + slot * 0.4f, py(yMin), paint);
            }
        }
        if (lineData() != null) {
            for (LineDataSet s : lineData().getDataSets()) {
                if (s.getEntryCount() == 0) continue;
                Path p = new Path();
                for (Entry e : s.getEntries()) {
                    if (p.isEmpty()) p.moveTo(px(e.getX()), py(e.getY()));
                    else p.lineTo(px(e.getX()), py(e.getY()));
                }
                if (s.isDrawFilledEnabled()) {
                    Path dolgu = new Path(p);
                    dolgu.lineTo(px(s.getEntryForIndex(s.getEntryCount() - 1).getX()), py(yMin));
                    dolgu.lineTo(px(s.getEntryForIndex(0).getX()), py(yMin));
                    dolgu.close();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(s.getFillColor());
                    paint.setAlpha(85);
                    canvas.drawPath(dolgu, paint);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(yazi / 4);
                paint.setColor(s.getColor());
                canvas.drawPath(p, paint);
                if (s.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    for (Entry e : s.getEntries()) canvas.drawCircle(px(e.getX()), py(e.getY()), yazi / 3, paint);
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(Color.GRAY);
        canvas.drawLine(sol, alt, sag, alt, paint);
        canvas.drawLine(sol, ust, sol, alt, paint);
        // Only the left axis gets labels here, and the right axis just reserves margin, while in
        // MPAndroidChart an enabled right axis draws its own labels. No legend is drawn either,
        // unlike MPAndroidChart, which shows one by default.
        if (leftAxis.isEnabled()) {
            paint.setColor(leftAxis.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            int n = Math.max(2, leftAxis.getLabelCount());
            for (int i = 0; i < n; i++) {
                float v = yMin + (yMax - yMin) * i / (n - 1);
                canvas.drawText(leftAxis.getLabel(v), sol - yazi / 3, py(v) + yazi / 3, paint);
            }
        }
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int x = (int) Math.ceil(xMin); x <= xMax; x++) {
                canvas.save();
                canvas.rotate(-xAxis.getLabelRotationAngle(), px(x), alt + yazi / 2);
                canvas.drawText(xAxis.getLabel(x), px(x), alt + yazi, paint);
                canvas.restore();
            }
        }
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth() - yazi / 2, getHeight() - yazi / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only single taps are handled, whereas MPAndroidChart's line and combined charts also
        // drag and pinch-zoom by default.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null) return super.onTouchEvent(event);
        Entry enYakin = null;
        if (olcekle()) {
            float mesafe = Float.MAX_VALUE;
            List<DataSet<? extends Entry>> l = setler();
            for (int i = 0; i < l.size(); i++) {
                if (!l.get(i).isHighlightEnabled()) continue;
                for (Entry e : l.get(i).getEntries()) {
                    // the nearest x wins; among entries at that x, the nearest y
                    float d = Math.abs(px(e.getX()) - event.getX()) * getHeight() + Math.abs(py(e.getY()) - event.getY());
                    if (d < mesafe) { mesafe = d; enYakin = e; }
                }
            }
        }
        // The tapped value is only reported to the listener; unlike MPAndroidChart, the stub draws
        // no highlight on it.
        if (enYakin == null) listener.onNothingSelected();
        else listener.onValueSelected(enYakin, new Highlight());
        performClick();
        return true;
    }
}
