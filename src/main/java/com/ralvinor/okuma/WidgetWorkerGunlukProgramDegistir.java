/*
 * Work job that refreshes the list shown by each placed ProgramVecizeWidget: on each run it looks
 * up the widget ids, flags their list data as changed, and always reports success.
 */
package com.ralvinor.okuma;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ralvinor.okuma.appwidgets.ProgramVecizeWidget;

public class WidgetWorkerGunlukProgramDegistir extends Worker {

	Context context;

	public WidgetWorkerGunlukProgramDegistir(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
		this.context = context;
	}

	@NonNull
	@Override
	public Worker.Result doWork() {
		AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context);
		int[] widgetIds = mAppWidgetManager.getAppWidgetIds(new ComponentName(context, ProgramVecizeWidget.class));
		// Flagging the collection data as changed makes each widget's list service rebuild its
		// rows; with no widgets placed the id array is empty.
		mAppWidgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.lv_program_widget);
		return Result.success();
	}

}
