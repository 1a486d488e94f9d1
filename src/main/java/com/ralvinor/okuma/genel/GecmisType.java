/*
 * A reading-history entry with a timestamp, an index number, a file name, a fihrist string, and a
 * book name looked up when it is built. KayitlariCek builds the entries from a SharedPreferences
 * store whose keys are millisecond timestamps and whose values are "@"-separated triples. The
 * three formatting methods turn the timestamp into local calendar fields and day names from the
 * gun_array resource.
 */
package com.ralvinor.okuma.genel;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvinor.okuma.OkumaBaseActivity;
import com.ralvinor.okuma.R;
import com.ralvinor.okuma.statikler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GecmisType {
    private final Context context;
    public String fihrist, fName, kName;
    public int indNo;
    public long timeInMillis;

    public GecmisType(Context context, long timeInMillis, int indNo, String fName, String fihrist) {
        this.context = context;
        this.indNo = indNo;
        this.fihrist = fihrist;
        this.fName = fName;
        // The book name comes from the static table at the group number held by OkumaBaseActivity
        // when the entry is built, so it depends on that group being set first.
        int no = OkumaBaseActivity.fileNoDon(fName);
        kName = statikler.butunKitaplarKA[OkumaBaseActivity.groupNo][no];
        this.timeInMillis = timeInMillis;
    }

    public String gunuVer() {
        // A zero timestamp gives the placeholder "00" instead of a date.
        if (timeInMillis == 0) return "00";
        Calendar c = Calendar.getInstance();
        int _dt1 = c.get(Calendar.DAY_OF_MONTH);
        int _mt1 = c.get(Calendar.MONTH) + 1;
        int _yr1 = c.get(Calendar.YEAR);
        // DAY_OF_WEEK runs from 1 to 7, so subtracting one gives an index from 0 to 6 into
        // gun_array, which needs at least seven entries.
        int _dy1 = c.get(Calendar.DAY_OF_WEEK) - 1;
        String[] mGnMerkez = context.getResources().getStringArray(R.array.gun_array);

        // Today's date is built in the same year:MM:DD:day format as the entry's date, so a plain
        // string comparison finds an entry from today, and that entry shows the bugun text.
        String gunUnix = String.format("%s:%s:%s:%s", _yr1, OkumaBaseActivity.basaSifirKoy(_mt1), OkumaBaseActivity.basaSifirKoy(_dt1), mGnMerkez[_dy1]);
        // The same Calendar is reused, which is safe only because today's fields were already
        // read.
        c.setTimeInMillis(timeInMillis);
        int _dt2 = c.get(Calendar.DAY_OF_MONTH);
        int _mt2 = c.get(Calendar.MONTH) + 1;
        int _yr2 = c.get(Calendar.YEAR);
        int _dy2 = c.get(Calendar.DAY_OF_WEEK) - 1;
        String gun = String.format("%s:%s:%s:%s", _yr2, OkumaBaseActivity.basaSifirKoy(_mt2), OkumaBaseActivity.basaSifirKoy(_dt2), mGnMerkez[_dy2]);
        if (gun.equals(gunUnix)) {
            gun = context.getResources().getString(R.string.bugun);
        }
        return gun;

    }

    public String gunAyYilSaatDakikaVer() {
        if (timeInMillis == 0) return "";
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        int _dt1 = c.get(Calendar.DAY_OF_MONTH);
        int _mt1 = c.get(Calendar.MONTH) + 1;
        int _yr1 = c.get(Calendar.YEAR);
        int _saat1 = c.get(Calendar.HOUR_OF_DAY);
        int _dk1 = c.get(Calendar.MINUTE);
        int _dy1 = c.get(Calendar.DAY_OF_WEEK) - 1;
        String[] mGnMerkez = context.getResources().getStringArray(R.array.gun_array);

        // Gives a leading space and then day:month:year, the day name, and hour:minute in
        // parentheses, all inside brackets.
        return String.format(" [%s:%s:%s %s (%s:%s)]", OkumaBaseActivity.basaSifirKoy(_dt1), OkumaBaseActivity.basaSifirKoy(_mt1), _yr1, mGnMerkez[_dy1], OkumaBaseActivity.basaSifirKoy(_saat1), OkumaBaseActivity.basaSifirKoy(_dk1));
    }

    public String saatDakikaVer() {
        if (timeInMillis == 0) return "";
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        int _s1 = c.get(Calendar.HOUR_OF_DAY);
        int _dk = c.get(Calendar.MINUTE);
        return String.format(" (%s:%s)", OkumaBaseActivity.basaSifirKoy(_s1), OkumaBaseActivity.basaSifirKoy(_dk));
    }

    public static List<GecmisType> KayitlariCek(SharedPreferences shPref, final Context context) {
        Map<String, ?> shPrefMap = shPref.getAll();
        List<GecmisType> recentList = new ArrayList<>();
        if (shPrefMap.size() > 0) {
            for (String key : shPrefMap.keySet()) {
                // Every key must parse as a long and every value must be a String, or this throws.
                // Each value needs at least three "@" parts, in the order file name, index number,
                // fihrist.
                long tarihInMillis = Long.parseLong(key);
                String val = (String) shPrefMap.get(key);
                if (val != null) {
                    String[] vals = val.split("@");
                    recentList.add(new GecmisType(context, tarihInMillis, Integer.parseInt(vals[1]), vals[0], vals[2]));
                }
            }
            // Sorts oldest first. The comparator never returns 0, which works here because keys,
            // and therefore timestamps, are unique.
            Collections.sort(recentList, (o1, o2) -> (o1.timeInMillis > o2.timeInMillis) ? 1 : -1);
        }
        return recentList;
    }
}
