/*
 * Each static method forwards its arguments unchanged to one platform constructor or method and
 * returns the platform result.
 */
package com.ralvinor.okuma;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;

// Wrappers for platform calls that need a newer API level than the minimum supported one.
@SuppressWarnings("NewApi")
public final class NotYazApiHelper
{
    /**
     * The NewApi lint check is suppressed for the whole class, so callers have to check the SDK
     * level before calling these.
     */
    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance)
    {
        return new NotificationChannel(id, name, importance);
    }

    public static ComponentName startForegroundService(KitapSayfaActivityNew act, Intent intent)
    {
        return act.startForegroundService(intent);
    }

    public static Intent registerReceiver(KitapSayfaActivityNew act,
            BroadcastReceiver receiver, IntentFilter filter, int flags)
    {
        return act.registerReceiver(receiver, filter, flags);
    }

    public static ShortcutInfo.Builder createShortcutBuilder(Context ctx, String id)
    {
        return new ShortcutInfo.Builder(ctx, id);
    }

    /**
     * Has an empty body, as does noopSecond.
     */
    public static void noop()
    {
    }

    public static Object getSystemServiceOf(KitapSecMainActivity act, Class<?> cls)
    {
        return act.getSystemService(cls);
    }

    public static void noopSecond()
    {
    }
}
