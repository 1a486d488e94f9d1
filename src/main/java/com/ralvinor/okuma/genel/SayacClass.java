/*
 * Shows a floating tap counter when the current position maps to a known counter, and keeps its
 * count between popups. The hosting activity must implement SayacInterface: it supplies a start
 * index when a popup is built and is called back on each counted tap. sayacPopupGoster picks the
 * timing, the inner method maps the position through getSayacSira and builds, swaps or dismisses
 * the single PopupWindow, and the dismiss listener clears the field and saves the counter id and
 * count.
 */
package com.ralvinor.okuma.genel;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvinor.okuma.GenelVars;
import com.ralvinor.okuma.R;

import java.util.Locale;

public class SayacClass {

    private final AppCompatActivity activity;
    private final String fileName;
    private final SharedPreferences sayacSettings;
    private final Vibrator vibrator;
    private final Locale locale;
    private final int envarRnkSozler;
    private final int ilkAcilis;
    /**
     * Start index the host returns for the current counter; a negative value stops the tap
     * callbacks.
     */
    private int ilk_yer_pIndx;
    private int sayacIlk;
    /**
     * Null whenever no popup is shown, since the dismiss listener and a failed show both reset it;
     * a new popup is built only while it is null.
     */
    public PopupWindow sayacPopup;
    private final LinearLayout mainLinearContainer;
    private final SayacInterface sayacInterface;

    /**
     * sayacInterfaceIlkPindxTesbit runs once per built popup with the counter id, and
     * sayacInterfaceAction runs on each tap that increments the count.
     */
    public interface SayacInterface {
        int sayacInterfaceIlkPindxTesbit(int ilk);
        void sayacInterfaceAction(int ilk_yer_pIndx);
    }

    public SayacClass(AppCompatActivity activity, String fileName, LinearLayout mainLinearContainer, int envarRnkSozler, int ilkAcilis) {
        this.activity = activity;
        this.fileName = fileName;
        this.mainLinearContainer = mainLinearContainer;
        this.envarRnkSozler = envarRnkSozler;
        this.ilkAcilis = ilkAcilis;
        sayacSettings = activity.getSharedPreferences("SayacSettingsNew", Context.MODE_PRIVATE);
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        locale = new Locale("tr");
        sayacInterface = (SayacInterface) activity;
    }

    /**
     * Maps a position to a counter id, or 0 for none. Only file names starting with hizbulhakaik
     * or tesbihat have counters. For hizbulhakaik with envarRnkSozler 0, positions up to 5 give 5
     * and 135 gives 134. With envarRnkSozler 1, 124 gives 120, 120 gives 116, and 140 or 141 give
     * 134.
     */
    private int getSayacSira(int sIlk) {
        int nSIlk = 0;
        if(fileName.startsWith("hizbulhakaik")) {//0(envar), 5, 116, 120, 134, 1(rnkSozler), 5, 120, 124, 140, 141
            if (envarRnkSozler == 0 && (sIlk <= 5 || sIlk == 116 || sIlk == 120 || sIlk == 134 || sIlk == 135)) {//envar
                if (sIlk == 135) nSIlk = 134;
                else nSIlk = Math.max(sIlk, 5);
            } else if (envarRnkSozler == 1 && (sIlk <= 5 || sIlk == 120 || sIlk == 124 || sIlk == 140 || sIlk == 141)) {//rengarenk sozler
                if (sIlk == 140 || sIlk == 141) nSIlk = 134;
                else if (sIlk <= 5) nSIlk = 5;
                else if (sIlk == 124) nSIlk = 120;
                else nSIlk = 116;
            }
        }
        else if(fileName.startsWith("tesbihat")) {
            if (sIlk == 7) {
                nSIlk = 7;
            }
        }
        return nSIlk;
    }

    /**
     * While ilkAcilis is below 2, the build waits one second on a Handler bound to the calling
     * thread's looper.
     */
    public void sayacPopupGoster(final int sIlk){
        if(ilkAcilis >= 2){
            sayacPopupGoster_inner(sIlk);
        }else
            new Handler().postDelayed(()-> sayacPopupGoster_inner(sIlk), 1000);
    }

    private void sayacPopupGoster_inner(final int sIlk) {
        if(GenelVars.sayacGoster){
            int sayacSira = getSayacSira(sIlk);
            if(sayacSira>0) {
                // A popup for another counter is dismissed first; its listener saves the count and
                // nulls sayacPopup, so the block below builds the new one. A popup for the same
                // counter is left showing.
                if(sayacPopup != null & sayacIlk != sayacSira) sayacPopup.dismiss();
                if(sayacPopup == null) {
                    sayacIlk = sayacSira;
                    ilk_yer_pIndx = sayacInterface.sayacInterfaceIlkPindxTesbit(sayacSira);
                    LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    @SuppressLint("InflateParams") View ekView = layoutInflater.inflate(R.layout.sayac_popup, mainLinearContainer, false);
                    int px = (int) (activity.getResources().getDimension(R.dimen.sayac_width));
                    int py = (int) (activity.getResources().getDimension(R.dimen.sayac_width));
                    sayacPopup = new PopupWindow(ekView, px, py);
                    sayacPopup.setBackgroundDrawable(null);
                    final Button button = ekView.findViewById(R.id.bt_sayac);
                    button.setTextColor(Color.BLACK);
                    // The saved count is restored only when the saved counter id matches this one;
                    // otherwise the layout's button text stays and must parse as an integer for
                    // the handlers below.
                    if (sayacSettings.getInt("SayacSettingsNew" + fileName + "1", 0) == sayacIlk) {
                        button.setText(String.format(locale, "%d", sayacSettings.getInt("SayacSettingsNew" + fileName + "2", 0)));
                    }
                    // The tap target depends on the counter: 19 for 134, 100 for 5, 33 for 7 and 3
                    // otherwise.
                    button.setOnClickListener((view) -> {
                        int sayacSon;
                        int buText = Integer.parseInt(button.getText().toString());
                        if (sayacIlk == 134) sayacSon = 19;//envar sozler
                        else if (sayacIlk == 5) sayacSon = 100;//hizbulhakaik
                        else if (sayacIlk == 7) sayacSon = 33;//tesbihat ilk
                        else sayacSon = 3;
                        // At or past the target, the count stays unchanged and the button turns
                        // red with a long vibration and a toast.
                        if (buText >= sayacSon) {
                            button.setTextColor(Color.RED);
                            vibrator.vibrate(1000);
                            Toast.makeText(activity, activity.getString(R.string.allah_kabul_etsin), Toast.LENGTH_SHORT).show();
                        } else {
                            button.setText(String.format(locale, "%d", Integer.parseInt(button.getText().toString()) + 1));
                            // Reaching the target on this tap gives red text and a longer buzz
                            // only for targets above 10. For example, target 33 with text 32 shows
                            // a red 33, while target 3 with text 2 shows 3 with a short buzz and
                            // the next tap gives the red finish.
                            if (buText == (sayacSon - 1) && sayacSon > 10) {
                                vibrator.vibrate(400);
                                button.setTextColor(Color.RED);
                            } else vibrator.vibrate(40);
                            if (ilk_yer_pIndx >= 0)
                                sayacInterface.sayacInterfaceAction(ilk_yer_pIndx);
                        }
                    });
                    // Item 0 resets the count to 0, and any other item undoes one step, doing
                    // nothing at 0. Returning true consumes the press so no click follows.
                    button.setOnLongClickListener((view) -> {
                        new AlertDialog.Builder(activity)
                                .setTitle("").setItems(R.array.sifirla_bir_geri_al, (dialog, secim) -> {
                                    if (secim == 0) {//siferla(hepsini)
                                        button.setTextColor(Color.BLACK);
                                        button.setText("0");
                                        Toast.makeText(activity, activity.getString(R.string.sayac_sifirlandi), Toast.LENGTH_SHORT).show();
                                    } else {//bir geri al
                                        int buTx = Integer.parseInt(button.getText().toString());
                                        if (buTx > 0) {
                                            button.setTextColor(Color.BLACK);
                                            button.setText(String.format(locale, "%d", buTx - 1));
                                            Toast.makeText(activity, activity.getString(R.string.sayac_geri_alindi), Toast.LENGTH_SHORT).show();
                                        } else
                                            Toast.makeText(activity, activity.getString(R.string.sayac_zaten_basta), Toast.LENGTH_SHORT).show();
                                    }
                                }).show();
                        return true;
                    });
                    // The count is saved only here, so it survives only through a dismiss; the id
                    // and the count are written together.
                    sayacPopup.setOnDismissListener(()->{
                        sayacPopup = null;
                        SharedPreferences.Editor editor = sayacSettings.edit();
                        editor.putInt("SayacSettingsNew"+fileName+"1",sayacIlk);
                        editor.putInt("SayacSettingsNew"+fileName+"2",Integer.parseInt(button.getText().toString()));
                        editor.apply();
                    });

                    // Exceptions from showing the popup are logged, and the popup is dropped so a
                    // later call can build it again.
                    try {
                        sayacPopup.setOutsideTouchable(false);
                        sayacPopup.setAnimationStyle(R.style.ders_not_popup_anim);
                        px = (int) (activity.getResources().getDimension(R.dimen.sayac_width));
                        // Places the popup one popup width in from the device width, at half the
                        // device height.
                        sayacPopup.showAtLocation(mainLinearContainer, Gravity.START | Gravity.TOP,
                                GenelVars.deviceWidht - px, GenelVars.deviceHeight / 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        sayacPopup = null;
                    }
                }
            } else{
                // A position without a counter closes any open popup, which also saves its count.
                if( sayacPopup != null){
                    sayacPopup.dismiss();
                }
            }
        }else{
            if( sayacPopup != null){
                sayacPopup.dismiss();
            }
        }
    }

}
