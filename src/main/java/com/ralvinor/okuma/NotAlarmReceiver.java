/*
 * Handles the reminder alarm broadcast for the program named in the intent data. If that program
 * still has a stored entry and _uyariGoster is 0, it starts AlarmServisi to post the notification
 * and calls PollReceiver.alarmKur again, because each alarm is one-shot. Otherwise it cancels the
 * program's alarm.
 */
package com.ralvinor.okuma;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class NotAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {	
		if (null != intent) {
			if(intent.getDataString()!=null){

				SharedPreferences settings = context.getSharedPreferences("GunlukProgramPrefs2", Context.MODE_PRIVATE);
				String prgName = intent.getDataString();
				
				// The preferences key is the program name itself. A missing key yields "", which
				// leads to cancellation below.
				String programKitaplar = settings.getString(prgName, "");
				
				if(programKitaplar!=null && !programKitaplar.equals("")){
					PBilgiClass pbc=new PBilgiClass(context,prgName);
					if(pbc._uyariGoster==0){
						
						Intent alarmServiceIntent = new Intent(context, AlarmServisi.class);
						// AlarmServisi reads the program name back from this data string.
						alarmServiceIntent.setData(Uri.parse(prgName));
						
						// bildirim var servisi cagir
						context.startService(alarmServiceIntent);
						
						// Hala bildirim var yarina tekrar materyal cagir
						PollReceiver.alarmKur(context, prgName);
					}else{
						// Hiç bildirim yok iptal et
						PollReceiver.cancelAlarm(context, prgName);
					}
					
				} else {
					// Hiç materyal yok artık iptal et.
					PollReceiver.cancelAlarm(context, prgName);
				}
				
			}
		}
	}
}
