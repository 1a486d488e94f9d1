/*
 * Shows the pref_copy_sms preference screen and keeps its values in the private "OkumaPrefs" file
 * rather than the default shared preferences.
 */
package com.ralvinor.okuma;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class KopyalamaAyarlarActivity extends PreferenceActivity{

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			PreferenceManager preferenceManager = getPreferenceManager();

			// Burada özel prefernce bildiriyoruz
			preferenceManager.setSharedPreferencesName("OkumaPrefs");
			preferenceManager.setSharedPreferencesMode(Activity.MODE_PRIVATE);

			// This runs after the name and mode are set, so the inflated preferences read and
			// write OkumaPrefs.
			addPreferencesFromResource(R.xml.pref_copy_sms);
		}
}
