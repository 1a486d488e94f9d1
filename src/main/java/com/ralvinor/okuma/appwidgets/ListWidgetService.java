/*
 * Supplies the program widget's list rows by creating a ListWidgetProvider factory for each
 * request.
 */
package com.ralvinor.okuma.appwidgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class ListWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
         return new ListWidgetProvider(getApplicationContext(), intent);
    }
}
