/*
 * Posts a reminder notification for one reading program whose name arrives as the intent's data
 * string. It loads that program through PBilgiClass and acts only if the program is computed, not
 * marked _okundu and not finished. A custom RemoteViews layout then shows the app name, the
 * program name and the due book/page range. Its button opens ProgramWidgetSecildiActivity with
 * action code 500, and a tap on the notification body opens it with code 200. On API 26+ a
 * high-importance channel is created before posting. The service keeps no state between starts.
 */
package com.ralvinor.okuma;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ralvinor.okuma.appwidgets.ProgramWidgetSecildiActivity;

public class AlarmServisi extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// After a START_STICKY restart the system can call onStartCommand with a null intent, so
		// every later step depends on this check.
		if (null != intent) {
			if(intent.getDataString()!=null){
				String prgName = intent.getDataString();
				// An empty program name posts nothing.
				if(!prgName.equals("")){
					PBilgiClass pbc=new PBilgiClass(getBaseContext(), prgName);
					
					// If any of these three conditions fails, the service returns without touching
					// an existing notification.
					if(pbc.programHesaplandi && !pbc._okundu && !pbc.programBitti){
						String okunacakKitaplar;
						// Within one book only the start page is shown: book "A", page 12 becomes
						// "A-12". Across books both ends are shown: "A-12 B-30".
						if(pbc.olmasiGerekenBasKitapName.equals(pbc.olmasiGerekenSonKitapName)){
							okunacakKitaplar=pbc.olmasiGerekenBasKitapName+"-"+pbc.olmasiGerekenBasSayfaNo;
						} else {
							okunacakKitaplar=pbc.olmasiGerekenBasKitapName+"-"+pbc.olmasiGerekenBasSayfaNo+" "+pbc.olmasiGerekenSonKitapName+"-"+pbc.olmasiGerekenSonSayfaNo;
						}
						
						int actionNo=500; //Okundu
						Intent intentUntilActivity = new Intent(this, ProgramWidgetSecildiActivity.class);
						// The action string carries the program name and the code, for example
						// "prog___500". Both PendingIntents use request code 0, so this is what
						// keeps them distinct per program and per button. FLAG_UPDATE_CURRENT then
						// refreshes a matching one instead of creating another.
						intentUntilActivity.setAction(prgName+"___"+actionNo);
						intentUntilActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						
						PendingIntent pendingIntentUntilActivity = PendingIntent.getActivity(getApplicationContext(), 0, intentUntilActivity, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

						RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.program_notification);

						// Bugun okundu
						notificationView.setOnClickPendingIntent(R.id.bt_program_notif_okundu, pendingIntentUntilActivity);
						
						actionNo=200; // Programa git
						Intent intentToActivity = new Intent(this, ProgramWidgetSecildiActivity.class);
						// Code 200 is the same "name___code" form, used for the content click set
						// on the builder below.
						intentToActivity.setAction(prgName+"___"+actionNo);
						int requestCode = 0;
						
						intentToActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						PendingIntent pendingIntentToActivity = PendingIntent.getActivity(getApplicationContext(), requestCode, intentToActivity, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

						String tickerText = getString(R.string.app_name);
						notificationView.setTextViewText(R.id.tv_program_notif_ticker, tickerText);
						notificationView.setTextViewText(R.id.tv_prog_notif_prg_adi, pbc._programAdi);
						
						notificationView.setTextViewText(R.id.tv_prog_notif_kitap_adi, okunacakKitaplar);

						NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
						
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							// This channel id must equal the id passed to the builder below, or
							// the notification has no channel on API 26+.
							String appName="risale_channel_id_02";

							NotificationChannel channel = new NotificationChannel(appName, getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
							channel.setDescription(getResources().getString(R.string.alarm));
							channel.enableLights(true);
							channel.setLightColor(Color.RED);
							// Starts at once, vibrates 1000 ms, pauses 500 ms, then vibrates 1000
							// ms.
							channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
							channel.enableVibration(true);

							if (notificationManager != null) {
								notificationManager.createNotificationChannel(channel);
							}
						}
						
						NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "risale_channel_id_02")
														.setCustomContentView(notificationView)
														.setCustomBigContentView(notificationView)
														.setSmallIcon(R.drawable.vector_book_white)
														.setContentTitle(pbc._programAdi)
														.setContentIntent(pendingIntentToActivity)
														.setAutoCancel(true);
						
						// The ID is the same for every program. The tag passed to notify is the
						// program name, so each program keeps its own notification, and reposting
						// for the same program replaces it.
						int notificationID=552233;
						
						// Her program icin ayri bildirim: tag olarak program adi kullaniliyor
						if (notificationManager != null) {
							notificationManager.notify(prgName, notificationID, builder.build());
						}
					}
				}
			}
		}
		return START_STICKY;
	}
	

}
