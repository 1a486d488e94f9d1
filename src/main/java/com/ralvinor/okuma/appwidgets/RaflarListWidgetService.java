package com.ralvinor.okuma.appwidgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * Hands the shelf widget's list its rows: one RaflarListWidgetProvider for each widget's intent.
 */
public class RaflarListWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new RaflarListWidgetProvider(this.getApplicationContext(), intent);
    }
}
