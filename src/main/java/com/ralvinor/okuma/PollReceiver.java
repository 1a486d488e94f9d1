/*
 * Sets and cancels per-program reminder alarms that deliver to NotAlarmReceiver. scheduleAlarms
 * runs at boot and walks the space-separated program list stored under "OkumaProgramKitaplar2",
 * calling alarmKur for each program. alarmKur sets a one-shot exact alarm, and NotAlarmReceiver
 * re-arms it after every firing. Alarms are told apart only by the data URI holding the program
 * name, so cancelAlarm must build an intent equal to the one alarmKur uses.
 */
package com.ralvinor.okuma;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.AlarmManagerCompat;

import java.util.Calendar;
import java.util.Date;

public class PollReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// on Boot icin
		if (action != null) {
			// Only the boot broadcast is handled; any other action is ignored.
			if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
				// Alarms do not survive a reboot, so nothing needs cancelling here and false is
				// passed.
				scheduleAlarms(context, false);
				Log.d("abc", "Schedule çağrıldı");
			}
		}
	}
	
	/**
	 * When iptalEtmeli is true, each program's existing alarm is cancelled before it is set again.
	 */
	static void scheduleAlarms(Context context, boolean iptalEtmeli ) {
		SharedPreferences programPrefs = context.getSharedPreferences("GunlukProgramPrefs2", Context.MODE_PRIVATE);
		String programKitaplar = programPrefs.getString("OkumaProgramKitaplar2", "");
		
		// Bu alarmkur fonksiyonu hem açarken hem de güncelleme işlemlerinde çağrılabilir.
		
		// Önceki alarmları iptal et yeniden kur ve güncelle
		if(programKitaplar!=null){
			String[] prgIsimleri = programKitaplar.split(" ");
		
			// Splitting "" on a space gives [""], so this check skips an empty program list.
			if(!prgIsimleri[0].equals("")){
				
				for(String prgIsim : prgIsimleri){
					
					if(iptalEtmeli==true) { // eğer güncelleme işlemiyle çağrılmışsa önce varolanları temizle. 
						// alarmKur returns early when reminders are off, so this cancel is what
						// removes a stale alarm for such a program.
						cancelAlarm(context, prgIsim);
					}
					
					alarmKur(context, prgIsim); // Alarmı kur
					
					Log.d("abc","Alarm kur çağrıldı");
				}
				
			}
		}
	}

	/**
	 * Cancellation matches on component and data, not extras. Request code 0 and a data URI equal
	 * to alarmKur's select the same PendingIntent.
	 */
	static void cancelAlarm(Context context, String programName){
		
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (alarmManager != null) {
			
			Intent cancelAlarmServisIntent = new Intent(context, NotAlarmReceiver.class);
			cancelAlarmServisIntent.putExtra("prgName", programName);
			cancelAlarmServisIntent.setData(Uri.parse(programName));
			
			// alarmKur'daki broadcast PendingIntent ile eşleşmeli
			PendingIntent pi = PendingIntent.getBroadcast(context, 0, cancelAlarmServisIntent, PendingIntent.FLAG_IMMUTABLE);
			alarmManager.cancel(pi);
		}
	}	
	
	static void alarmKur(Context context, String programName){

		Intent alarmIntent = new Intent(context, NotAlarmReceiver.class);
		alarmIntent.putExtra("prgName", programName);
		alarmIntent.setData(Uri.parse(programName));
		
		// There is one PendingIntent per program, separated by the data URI. Setting it again
		// replaces that program's pending alarm.
		final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
		
		final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		if (alarmManager != null) {
			
			Calendar calendar = Calendar.getInstance();
			// This day number is compared directly with _baslangicTarihiGunBased, so the two share
			// one scale.
			int suankiGun=PBilgiClass.dateToGunBasedInt(calendar);
	        
	        PBilgiClass pbc=new PBilgiClass(context,programName);
	        if (pbc._uyariGoster==1){ // Uyarı istenmiyorsa alarm kurulmaz
	        	return;
	        } else if(pbc._baslangicTarihiGunBased<=suankiGun){
	        	calendar.setTimeInMillis(System.currentTimeMillis());
	        	
	        	int simdikiDakikaSaat = calendar.get(Calendar.HOUR_OF_DAY);
	        	int simdikiDakikaMin = calendar.get(Calendar.MINUTE);
	        	int simdikiDakika = simdikiDakikaSaat*60+simdikiDakikaMin;
	        	
	        	int alarmSaati = pbc._uyariSaat;
	        	int alarmDakika = pbc._uyariMin;
	        	// This is the alarm time in minutes since midnight. For 7:30 it is 450. At 8:00
	        	// the current value is 480; since 450 <= 480, the date moves to tomorrow. An
	        	// exactly equal time also moves to tomorrow.
	        	int alarmSaniye = alarmDakika + alarmSaati*60;
	        	
	        	if (alarmSaniye <= simdikiDakika){  // Eğer bugün alarmın saatini geçmişsek yarından başla
	        		calendar.add(Calendar.DAY_OF_YEAR, 1);
	        	}

	        }else{
	        	
	        	// Start time in ms is the day number × 86,400,000 plus the base from
	        	// baseTimeVerMsec; day 10 is 864,000,000 ms past the base. Only its date fields
	        	// are used.
	        	long baslangicZamani = pbc._baslangicTarihiGunBased*(1000*60*60*24L)+PBilgiClass.baseTimeVerMsec();
	    		Date dateBaslangic=new Date(baslangicZamani);
	    		
	    		Calendar baslangicTarihiCal = Calendar.getInstance(); // bizim başlangıç tarihimiz
	    		baslangicTarihiCal.setTime(dateBaslangic);
	    		
	    		// The calendar starts from the current clock and takes the start date; the time of
	    		// day is set afterwards.
	    		calendar.setTimeInMillis(System.currentTimeMillis());
	        	// Alarm günü başlangıç tarihinin günü olsun
	        	calendar.set(Calendar.DATE, baslangicTarihiCal.get(Calendar.DATE));
	        	calendar.set(Calendar.MONTH, baslangicTarihiCal.get(Calendar.MONTH));
	        	calendar.set(Calendar.YEAR, baslangicTarihiCal.get(Calendar.YEAR));
	        	
	        }
	
	        int uyariSaat = pbc._uyariSaat;
			int uyariMinute =pbc._uyariMin;
	
			// This time of day applies to whichever date was chosen above, with seconds zeroed.
			calendar.set(Calendar.HOUR_OF_DAY, uyariSaat);
			calendar.set(Calendar.MINUTE, uyariMinute); // Dakika bilgisi olmalı
			calendar.set(Calendar.SECOND, 0);
	
			// Exact, one-shot and allowed in idle mode. RTC_WAKEUP uses wall-clock time and wakes
			// the device.
			AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
		}
	}
}
