/*
 * Stand-in for com.swiperefresh.SwipyRefreshLayout, a bidirectional pull-to-refresh layout that no
 * registry serves. Built on androidx SwipeRefreshLayout: its own pull from the top reports TOP; a
 * drag upwards while the list cannot scroll further down reports BOTTOM.
 */
package com.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipyRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private OnRefreshListener listener;
    private float baslangicY;
    private final float esik;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        esik = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        super.setOnRefreshListener(() -> listener.onRefresh(SwipyRefreshLayoutDirection.TOP));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            baslangicY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null && isEnabled()
                && baslangicY - ev.getY() > esik) {
            // the list is the last child (SwipeRefreshLayout adds its spinner first)
            View liste = getChildAt(getChildCount() - 1);
            if (liste != null && !liste.canScrollVertically(1))
                listener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        }
        return super.dispatchTouchEvent(ev);
    }
}
