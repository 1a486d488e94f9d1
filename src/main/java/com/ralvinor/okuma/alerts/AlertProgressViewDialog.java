/*
 * Builds its AlertDialog in code. Each ShowProgressDialog makes a new bar and text view after
 * closing any dialog still showing. setMax and setText act on the current views and do nothing to
 * the screen before the first show, although max is remembered for the next bar. The handler is
 * bound to the main looper, so updates posted through sendMessage2 reach the views on the UI
 * thread.
 */
package com.ralvinor.okuma.alerts;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * A progress dialog with a bar and a text line. Background threads report through sendMessage2:
 * "val0" (optional) is the text, "val1" the bar's progress.
 */
public class AlertProgressViewDialog {
    private final Activity activity;
    private final boolean iptalEdilebilir;
    private AlertDialog dialog;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Defaults to 100 and is applied to every new bar.
     */
    private int max = 100;

    /**
     * val0 changes the text only when it is non-null; val1 moves the bar only when the key is
     * present and a bar exists. Returning true marks the message as handled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        Bundle bundle = msg.getData();
        if (bundle.getString("val0") != null) setText(bundle.getString("val0"));
        if (bundle.containsKey("val1") && progressBar != null) progressBar.setProgress(bundle.getInt("val1"));
        return true;
    });

    private AlertProgressViewDialog(Activity activity, boolean iptalEdilebilir) {
        this.activity = activity;
        this.iptalEdilebilir = iptalEdilebilir;
    }

    public static AlertProgressViewDialog newInstance(Activity activity, boolean iptalEdilebilir) {
        return new AlertProgressViewDialog(activity, iptalEdilebilir);
    }

    public void ShowProgressDialog(String baslik) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // Converts 16 dp to pixels; a density of 2 gives 32.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setPadding(pad, pad, pad, pad);
        // The horizontal style gives a bar that shows progress, not a spinner.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(max);
        textView = new TextView(activity);
        ll.addView(progressBar);
        ll.addView(textView);
        dialog = new AlertDialog.Builder(activity).setTitle(baslik).setView(ll)
                .setCancelable(iptalEdilebilir).create();
        dialog.show();
    }

    public void HideProgressDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void setMax(int max) {
        this.max = max;
        if (progressBar != null) progressBar.setMax(max);
    }

    public void setText(String text) {
        if (textView != null) textView.setText(text);
    }

    /** Safe from any thread: the message is handled on the main thread. */
    public void sendMessage2(Message msg) {
        // The values are read from the message's data Bundle.
        handler.sendMessage(msg);
    }
}
