/*
 * Builds the stack widget's row source: a StackRemoteViewsFactory made from the application
 * context and the binding intent that each widget's adapter sends.
 */
package com.ralvinor.okuma.appwidgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

/** Hands the stack widget its rows. */
public class StackWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new StackRemoteViewsFactory(getApplicationContext(), intent);
    }
}
