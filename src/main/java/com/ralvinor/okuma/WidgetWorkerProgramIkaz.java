/*
 * Posts a reminder notification for one program, whose key comes from the "prgName" input. doWork
 * goes on only if the GunlukProgramPrefs2 preferences hold a non-empty value under that key, then
 * loads the program through PBilgiClass; when _uyariGoster is 0 it calls showNotification and then
 * OkumaBaseActivity.PollReceiverAlarmKur for the same key. showNotification reloads the program
 * and posts only when programHesaplandi is true and _okundu and programBitti are false. The
 * notification's button and its body both open ProgramWidgetSecildiActivity, and the intent action
 * tells them apart.
 */
package com.ralvinor.okuma;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ralvinor.okuma.appwidgets.ProgramWidgetSecildiActivity;

public class WidgetWorkerProgramIkaz extends Worker {

	Context context;
	/**
	 * Program key read once from the input data; it picks the preferences entry and the
	 * PBilgiClass state, and it forms the intent actions and the notification tag.
	 */
	String prgName;

	public WidgetWorkerProgramIkaz(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
		Data inputData = getInputData();
		prgName = inputData.getString("prgName");
		this.context = context;
	}

	@NonNull
	@Override
	public Worker.Result doWork() {
		SharedPreferences prefs = context.getSharedPreferences("GunlukProgramPrefs2", Context.MODE_PRIVATE);
		// With no entry, or an empty one, nothing is done, yet the job still reports success, so
		// WorkManager does not retry it.
		if(!"".equals(prefs.getString(prgName,""))) {
			PBilgiClass pbilgi = new PBilgiClass(context, prgName);
			if (pbilgi._uyariGoster == 0) {
				showNotification();
				OkumaBaseActivity.PollReceiverAlarmKur(context,prgName);
			}
		}
		return Worker.Result.success();
	}

	void showNotification() {
		if(!prgName.equals("")) {
			PBilgiClass pbilgi = new PBilgiClass(context, prgName);
			if (pbilgi.programHesaplandi) {
				if (!pbilgi._okundu) {
					if(!pbilgi.programBitti) {
						String gosterilecekSayfaMetni1 = "";
						// Text for the due pages: if start and end fall in one book only the start
						// shows, e.g. book A page 12 gives "A-12"; otherwise both ends show, as
						// "A-12 B-3".
						if (pbilgi.olmasiGerekenBasKitapName.equals(pbilgi.olmasiGerekenSonKitapName))
                            gosterilecekSayfaMetni1 = "" + pbilgi.olmasiGerekenBasKitapName + "-" + pbilgi.olmasiGerekenBasSayfaNo;
                        else
                            gosterilecekSayfaMetni1 = "" + pbilgi.olmasiGerekenBasKitapName + "-" + pbilgi.olmasiGerekenBasSayfaNo + " " + pbilgi.olmasiGerekenSonKitapName + "-" + pbilgi.olmasiGerekenSonSayfaNo;
                        Intent intent2 = new Intent(context, ProgramWidgetSecildiActivity.class);
						// The action joins the key and code 500 for the button; both
						// PendingIntents use request code 0, so the differing actions keep them
						// from overwriting each other.
						intent2.setAction(prgName + "___" + 500);
						intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						PendingIntent pIntent2;
						// API 31 and later demand an explicit mutability flag, hence
						// FLAG_IMMUTABLE only there.
						if (Build.VERSION.SDK_INT >= 31)
							pIntent2 = PendingIntent.getActivity(getApplicationContext(), 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
						else
							pIntent2 = PendingIntent.getActivity(getApplicationContext(), 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
						RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.program_notification);
						remoteViews.setOnClickPendingIntent(R.id.bt_program_notif_okundu, pIntent2);
						String NOTIFICATION_CHANNEL_ID = "risale_channel_id_02";
						Intent intent1 = new Intent(context, ProgramWidgetSecildiActivity.class);
						// Code 200 marks a tap on the notification body.
						intent1.setAction(prgName + "___" + 200);
						intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						PendingIntent pIntent1;
						if (Build.VERSION.SDK_INT < 31)
							pIntent1 = PendingIntent.getActivity(getApplicationContext(), 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
						else
							pIntent1 = PendingIntent.getActivity(getApplicationContext(), 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
						remoteViews.setTextViewText(R.id.tv_program_notif_ticker, context.getString(R.string.app_name));
						remoteViews.setTextViewText(R.id.tv_prog_notif_prg_adi, pbilgi._programAdi);
						remoteViews.setTextViewText(R.id.tv_prog_notif_kitap_adi, gosterilecekSayfaMetni1);
						NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						// since android Oreo notification channel is needed.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							// Re-creating an existing channel id leaves its importance, lights and
							// vibration unchanged, so these settings apply only when the channel
							// is first made.
							NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
									context.getResources().getString(R.string.app_name),
									NotificationManager.IMPORTANCE_HIGH);
							notificationChannel.setDescription(context.getResources().getString(R.string.alarm));
							notificationChannel.enableLights(true);
							notificationChannel.setLightColor(Color.RED);
							notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
							notificationChannel.enableVibration(true);
							if (notificationManager != null) {
								notificationManager.createNotificationChannel(notificationChannel);
							}
						}
						NotificationCompat.Builder _builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
								.setCustomContentView(remoteViews)
								.setCustomBigContentView(remoteViews)
								.setSmallIcon(R.drawable.vector_book_white)
								.setContentTitle(pbilgi._programAdi)
								.setContentIntent(pIntent1)
								.setAutoCancel(true);
						if (notificationManager != null) {
							// Tag prgName with the fixed id 552233 gives each program its own
							// notification, and a later run for the same program replaces it.
							notificationManager.notify(prgName, 552233, _builder.build());
						}
					}
				}
			}
		}
	}


}
