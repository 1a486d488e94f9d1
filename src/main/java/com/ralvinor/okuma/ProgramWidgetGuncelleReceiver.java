/*
 * Runs the same checks as NotAlarmReceiver on the program named in the intent data, but only
 * starts AlarmServisi to post the notification. It never re-arms the alarm. It cancels the
 * program's alarm when reminders are off or the stored entry is empty.
 */
package com.ralvinor.okuma;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class ProgramWidgetGuncelleReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {	
		if (null != intent) {
			if(intent.getDataString()!=null){

				SharedPreferences settings = context.getSharedPreferences("GunlukProgramPrefs2", Context.MODE_PRIVATE);
				String prgName = intent.getDataString();
				
				// A missing entry for this program name yields "", which leads to the cancel
				// branch.
				String programKitaplar = settings.getString(prgName, "");
				
				if(programKitaplar!=null && !programKitaplar.equals("")){
					PBilgiClass pbc=new PBilgiClass(context,prgName);
					if(pbc._uyariGoster==0){
						
						Intent alarmServiceIntent = new Intent(context, AlarmServisi.class);
						alarmServiceIntent.setData(Uri.parse(prgName));
						
						// bildirim var servisi cagir
						context.startService(alarmServiceIntent);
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
