package com.ralvinor.okuma;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app with Robolectric as its Android host, as the launcher would: the launch activity with the
 * launcher's intent, or, given as arguments, an intent action and int extras as a launcher shortcut sends
 * ("-" for no action), e.g. {@code - com.ralvinor.shorcut_islemNo=10}. It follows each activity that the
 * started one starts, prints each screen's visible texts (and those of a dialog it shows) and saves a PNG of each
 * under target/screens/.
 * Run: see README ("Start the app").
 */
public class UygulamaBaslat {
    public static void main(String[] args) {
        // Robolectric loads the run in its own class loader: the arguments go over as a system property.
        System.setProperty("uygulamaBaslat.args", String.join("\n", args));
        Result r = new JUnitCore().run(Calisma.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Calisma {
        @Test
        public void baslat() throws Exception {
            // The host's part: a device creates the manifest's providers before the app runs (WorkManager).
            Robolectric.setupContentProvider(InitializationProvider.class, "com.ralvinor.okuma.androidx-startup");
            android.app.Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) throw new IllegalStateException("the manifest names no launcher activity");
            String arg = System.getProperty("uygulamaBaslat.args", "");
            String[] argumanlar = arg.isEmpty() ? new String[0] : arg.split("\n");
            if (argumanlar.length > 0) {
                intent.setAction("-".equals(argumanlar[0]) ? Intent.ACTION_MAIN : argumanlar[0]);
                for (int i = 1; i < argumanlar.length; i++) {
                    String[] kv = argumanlar[i].split("=", 2);
                    intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                }
            }
            File klasor = new File("target/screens");
            klasor.mkdirs();
            for (int adim = 1; intent != null && adim <= 6; adim++) {
                Class<? extends Activity> sinif = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity a = Robolectric.buildActivity(sinif, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                System.out.println("== " + adim + ": " + sinif.getSimpleName());
                View kok = a.getWindow().getDecorView();
                metinleriYaz(kok);
                resimKaydet(kok, new File(klasor, adim + "_" + sinif.getSimpleName() + ".png"));
                // a dialog the screen shows has a window of its own
                if (a instanceof FragmentActivity)
                    for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
                        if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                                && ((DialogFragment) f).getDialog().isShowing()) {
                            View dk = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                            System.out.println(" -- " + f.getClass().getSimpleName());
                            metinleriYaz(dk);
                            resimKaydet(dk, new File(klasor, adim + "_" + f.getClass().getSimpleName() + ".png"));
                        }
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null) intent = shadowOf(a).getNextStartedActivity();
            }
        }

        static void metinleriYaz(View v) {
            if (v.getVisibility() != View.VISIBLE) return;
            if (v instanceof TextView && ((TextView) v).getText().length() > 0)
                System.out.println("  " + ((TextView) v).getText());
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) metinleriYaz(((ViewGroup) v).getChildAt(i));
        }

        static void resimKaydet(View kok, File dosya) throws Exception {
            int w = Math.max(kok.getWidth(), 1), h = Math.max(kok.getHeight(), 1);
            Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            kok.draw(new Canvas(bm));
            try (FileOutputStream out = new FileOutputStream(dosya)) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  [" + dosya + "]");
        }
    }
}
