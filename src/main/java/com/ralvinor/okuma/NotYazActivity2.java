/*
 * Runs a note screen that loads one text file, shows it read-only in a TextView, lets the user
 * switch to an EditText to edit it, and writes it back as UTF-16 HTML. Loading decodes either HTML
 * or a plain body followed by a separator and span records, then arapcaInit puts typeface, size,
 * colour and style spans on each run that textFuncs judges Arabic, and removeArapcaSpans takes
 * them off again before saving or re-styling. Selections from either view pass through
 * StyleCallback into vurguSelStart and vurguSelEnd, which bicimle reads to add highlight,
 * underline, bold/italic or line-alignment spans. Which view is visible decides the active buffer,
 * the options menu and the title, and every format setting round-trips through the OkumaPrefs
 * SharedPreferences, with AlertFormatDialog editing temporary copies until OK.
 */
package com.ralvinor.okuma;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.colorpicker.ColorPickerDialogFragment;
import com.colorpicker.OnColorPickerSelect;
import com.ralvinor.okuma.alerts.AlertDosyaKlasorSecDialog;
import com.ralvinor.okuma.genel.AramaKelimeType;
import com.ralvinor.okuma.genel.CustomTypefaceSpan;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

/**
 * Receives picker results through the DosyaSecCommunicator callbacks, which route on whichever
 * picker dialog field is currently visible, and acts as the click listener for the buttons inside
 * the highlight/format popup.
 */
public class NotYazActivity2 extends OkumaBaseActivity implements DosyaSecCommunicator, View.OnClickListener
{
    /**
     * Options-menu item ids, only compared against item ids in onOptionsItemSelected. The
     * selection action mode builds its own separate menu with ids 1 and 2, so MENU_FORMAT sharing
     * the value 1 does not collide with it.
     */
    private static final int MENU_BUYUT_KUCULT = 12;
    private static final int MENU_SAVE = 7;
    private static final int MENU_FORMAT = 1;
    private static final int MENU_AKTAR = 3;

    /**
     * MENU_EDIT switches to the EditText; MENU_EDIT_OK and MENU_EDIT_CANCEL are the only items
     * built while editing.
     */
    private static final int MENU_EDIT = 17;
    private static final int MENU_EDIT_OK=117;
    private static final int MENU_EDIT_CANCEL=118;
    private static final int MENU_EDIT_OSM_CEVIR = 128;
    /**
     * Separator in the plain-text file format: text before it is the note body, and each line
     * after it is a comma-separated span record whose fields 4 and 5 are start and end offsets
     * into the body and field 6 a colour, style or alignment code. The trailing newline is part of
     * the match.
     */
    final String ARA_STR="@-@-@-@-@-@-@-@-@-@\n";

    TextView tvKatib;
    EditText edKatib;
    ScrollView sv_katib;

    /**
     * Current note file; save may swap it for a sibling whose name has .html appended.
     */
    File dosya;
    String dosyaName;
    ZoomControls zoomControls;
    Typeface typefaceLatin, typefaceArab;
    /**
     * Static so the nested static AlertFormatDialog can read them; set from the default display in
     * each onCreate.
     */
    static float metricsDensityF;
    /**
     * Rounded density; font sizes and margins are stored and applied multiplied by this integer
     * rather than by the exact density.
     */
    static int metricsDensityInt;
    static int screenW;

    MenuItem mmBuyutKucult;
    /**
     * Formatting state filled by setFormat from OkumaPrefs; latinFontNo selects a latinFontInit
     * case 0–7 and formatNo a style 0–3 (normal, bold, italic, bold-italic).
     */
    int latinFontColor, arabFontColor, latinFontNo, backColor, backDesenNo;
    /**
     * latinFontSize goes to setTextSize in sp while arabFontSize is an AbsoluteSizeSpan pixel
     * size; both hold a unit count times metricsDensityInt. The three margins are dp units,
     * multiplied by the same integer when applied as padding.
     */
    int latinFontSize, arabFontSize, formatNo, solMesafe, sagMesafe, ustMesafe;
    float satirArasi;
    boolean backDesenMi;
    /**
     * Range of the most recent non-empty selection; bicimle formats exactly this range, so an
     * empty selection reuses the previous one. The offsets only mean something for the text that
     * was shown when they were taken.
     */
    int vurguSelStart, vurguSelEnd;
    SharedPreferences shf;
    int vurgulaRenk; //highlight rengi
    /**
     * Palette buttons of the current highlight popup, rebuilt each time that panel is shown; while
     * null, onClick ignores palette and underline clicks.
     */
    ImageButton[] imbsVurguRenkSec;

    /**
     * At most one highlight/format popup exists at a time, while geriAlPopupWindow is created once
     * and reused.
     */
    PopupWindow vurguRenkSecPopupWindow, geriAlPopupWindow;
    /**
     * Kept so secimTamamlandi can tell which picker produced a result by checking which dialog is
     * visible.
     */
    AlertDosyaKlasorSecDialog alertKlasorSecDialog, alertDosyaSecDialog;
    /**
     * genelHizalama is the whole-note alignment (0 left, 1 right, 2 centre) while
     * selectionHizalama uses the popup order (0 left, 1 centre, 2 right); selectionSitil cycles
     * 0–3 like formatNo.
     */
    int genelHizalama, selectionHizalama, selectionSitil;
    /**
     * Whether highlighting adds an underline and whether it adds a background colour; both persist
     * in OkumaPrefs.
     */
    boolean altCizgiVar, vurguRenklendir;
    int[] vurguRenks, sitilResources; //sitilResources = ImageButton resources
    /**
     * Alignment icons indexed by selectionHizalama, in popup order.
     */
    int[] hizalamaResources;
    ImageButton imbSitil,imbHizalama;
    ActionBar actionBar;
    /**
     * Time of the last ACTION_UP that did not complete a double tap; the touch listener measures
     * new taps against it.
     */
    long doubleCounter=0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Density and width are read first because setFormat, vurguRenkSecDialog and the format
        // dialog all scale by them.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        metricsDensityF = metrics.density;
        metricsDensityInt = Math.round(metrics.density);
        screenW = metrics.widthPixels;

        setContentView(R.layout.not_yaz_katib2);
        tvKatib = findViewById(R.id.tv_katib2);
        edKatib = findViewById(R.id.ed_katib);
        sv_katib = findViewById(R.id.sv_katib2);
        // Arabic runs always use this bundled font; the Latin typeface assigned next is replaced
        // by setFormat, from the saved font choice, when initDosya runs.
        typefaceArab = ResourcesCompat.getFont(this, R.font.klasik_android_souvenir);
        typefaceLatin = ResourcesCompat.getFont(this, R.font.souvenir2);
        actionBar = getSupportActionBar();

        if(actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // dosyaName is still null at this point; initDosya sets the real title once the path
            // is known.
            actionBar.setTitle(dosyaName);
        }

        // Highlight palette: index i is painted on button imbVurguRenkSec(i+1), whose tag must be
        // i for onClick to match it.
        vurguRenks = new int[]{ContextCompat.getColor(this, R.color.keep_sari), ContextCompat.getColor(this, R.color.keep_kirmizi),
            ContextCompat.getColor(this, R.color.keep_turuncu), ContextCompat.getColor(this, R.color.keep_eflatun),
            ContextCompat.getColor(this, R.color.keep_magenta), ContextCompat.getColor(this, R.color.keep_yesil), ContextCompat.getColor(this, R.color.keep_pembe)};

        sitilResources = new int[]{R.drawable.vector_a_normal, R.drawable.vector_a_bold, R.drawable.vector_a_italic,
            R.drawable.vector_a_bolditalic};

        hizalamaResources = new int[]{R.drawable.vector_align_left, R.drawable.vector_align_center_siyah, R.drawable.vector_align_right};

        // Defaults when nothing is saved: first palette colour, no underline, colouring on.
        shf = getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE);
        vurgulaRenk = shf.getInt("dosyaVurguRenk", vurguRenks[0]);
        altCizgiVar = shf.getBoolean("dosyaVurguUnderline", false);
        vurguRenklendir = shf.getBoolean("dosyaVurguBoyamaVar", true); // vurgu boyamalı mı

        // Double tap toggles full screen: an ACTION_DOWN 50–300 ms after the stored up time is
        // consumed, and an ACTION_UP in that window toggles without updating doubleCounter. Ups at
        // 1000 and 1200 ms toggle (200 ms gap); a further up at 1500 ms is 500 ms after the stored
        // 1000, so it only stores 1500. Everything else returns false so the TextView still
        // handles selection.
        tvKatib.setOnTouchListener((v, event) -> {
            long time=System.currentTimeMillis();
            if(event.getAction()==MotionEvent.ACTION_DOWN)
            {
                return time - doubleCounter > 50 && time - doubleCounter < 300;
            }
            if(event.getAction()==MotionEvent.ACTION_UP)
            {
                if(time - doubleCounter > 50 && time - doubleCounter < 300)
                {
                    tamEkranYap();
                    return true;
                }
                doubleCounter = time;
            }
            return false;
        });

        // One callback serves both views, so the highlight and format items appear whether reading
        // or editing.
        NotYazActivity2.StyleCallback actionModeCallback = new NotYazActivity2.StyleCallback();
        tvKatib.setCustomSelectionActionModeCallback(actionModeCallback);
        edKatib.setCustomSelectionActionModeCallback(actionModeCallback);

        // With editMi true and a non-empty "metin" extra, initDosya switches to editing and
        // appends that text to the note.
        initDosya(getIntent().getStringExtra("pathName"), getIntent().getStringExtra("metin"), true);
        zoomControls = findViewById(R.id.zoomCont);

        // Zoom keeps the Arabic-to-Latin size ratio: with 20 and 40 the ratio is 2.0, so one step
        // in gives 22 and 44. The Arabic size lives in AbsoluteSizeSpans, so arapcaInit has to
        // re-create them; ignored while editing.
        zoomControls.setOnZoomInClickListener(v -> {
            if(tvKatib.getVisibility() != View.VISIBLE) return;
            float oran = arabFontSize * 1f / latinFontSize;
            latinFontSize += 2;
            arabFontSize = (int) (latinFontSize * oran);
            shf.edit().putInt("dosyaFontSize", latinFontSize).putInt("dosyaArabFontSize2", arabFontSize).apply();
            tvKatib.setTextSize(latinFontSize);
            arapcaInit((SpannableString) tvKatib.getText());
        });

        zoomControls.setOnZoomOutClickListener(v -> {
            if(tvKatib.getVisibility() != View.VISIBLE) return;
            // The lower bound is min_lat_size2 units times metricsDensityInt, and a step that
            // would fall below it is refused; zooming in has no upper bound here.
            if(latinFontSize - 2 < getResources().getInteger(R.integer.min_lat_size2) * metricsDensityInt) return;
            float oran = arabFontSize * 1f / latinFontSize;
            latinFontSize -= 2;
            // The int cast truncates: 22 and 45 (ratio about 2.045) step down to 20 and 40, since
            // 40.9 becomes 40.
            arabFontSize = (int) (latinFontSize * oran);
            shf.edit().putInt("dosyaFontSize", latinFontSize).putInt("dosyaArabFontSize2", arabFontSize).apply();
            tvKatib.setTextSize(latinFontSize);
            arapcaInit((SpannableString)tvKatib.getText());
        });

        // Hidden until the MENU_BUYUT_KUCULT item toggles it.
        zoomControls.setVisibility(View.GONE);
    }

    /**
     * Sets the window full-screen flag and sticky immersive flags on the scroll view, so hidden
     * bars reappear only transiently on a swipe.
     */
    void hideSystemUI()
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        @SuppressLint("InlinedApi")
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        sv_katib.setSystemUiVisibility(uiOptions);
    }
    void showSystemUI()
    {
        // Replaces the immersive and hide-navigation flags, keeping only layout-fullscreen.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        sv_katib.setSystemUiVisibility(uiOptions);
    }

    /**
     * The action bar's visibility is the only full-screen state: a hidden bar means full screen.
     * Without an action bar nothing happens.
     */
    void tamEkranYap()
    {
        ActionBar bar = getSupportActionBar();
        if(bar != null)
        {
            if(bar.isShowing())
            {
                bar.hide();
                hideSystemUI();
            }
            else
            {
                bar.show();
                showSystemUI();
            }
        }
    }

    /**
     * Builds a fresh popup on each call, dismissing any showing one; sel 0 shows the highlight
     * palette and underline toggle, any other value the bold/italic and alignment buttons. The
     * popup is only built here; popupVurguRenkSecMenuGoster shows it.
     */
    void vurguRenkSecDialog(int sel)
    {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.vurgu_sec_dialog_dosya, sv_katib, false);

        if(vurguRenkSecPopupWindow != null && vurguRenkSecPopupWindow.isShowing())
            vurguRenkSecPopupWindow.dismiss();

        vurguRenkSecPopupWindow =  new PopupWindow(view);
        vurguRenkSecPopupWindow.setBackgroundDrawable (new ColorDrawable (ContextCompat.getColor(getApplicationContext(),
            android.R.color.transparent)));
        vurguRenkSecPopupWindow.setOutsideTouchable(true);
        vurguRenkSecPopupWindow.setFocusable(true);
        vurguRenkSecPopupWindow.setAnimationStyle(R.style.fade_in_out_anim);

        // 480 dp capped at the screen width: at density 2 that is 960 px, so on a 720 px wide
        // screen the popup is 720 px wide.
        int width = (int)(480.0f * metricsDensityF);

        if(width > screenW) width = screenW;

        vurguRenkSecPopupWindow.setWidth(width);
        vurguRenkSecPopupWindow.setHeight((int) getResources().getDimension(R.dimen.altpanelHeight));
        View vurguPanel = view.findViewById(R.id.ll_vurgu_panel);
        View bicimPanel = view.findViewById(R.id.ll_bicim_panel);
        if(sel == 0)
        {
            vurguPanel.setVisibility(View.VISIBLE);
            bicimPanel.setVisibility(View.GONE);

            // Seven buttons, one per vurguRenks entry; the array is replaced every time the
            // palette opens.
            imbsVurguRenkSec = new ImageButton[7];
            imbsVurguRenkSec[0] = view.findViewById(R.id.imbVurguRenkSec1);
            imbsVurguRenkSec[1] = view.findViewById(R.id.imbVurguRenkSec2);
            imbsVurguRenkSec[2] = view.findViewById(R.id.imbVurguRenkSec3);
            imbsVurguRenkSec[3] = view.findViewById(R.id.imbVurguRenkSec4);
            imbsVurguRenkSec[4] = view.findViewById(R.id.imbVurguRenkSec5);
            imbsVurguRenkSec[5] = view.findViewById(R.id.imbVurguRenkSec6);
            imbsVurguRenkSec[6] = view.findViewById(R.id.imbVurguRenkSec7);

            // Each button background must be a GradientDrawable because the loop casts it to set
            // the colour; only the button whose colour equals vurgulaRenk gets the check mark.
            for (int i = 0; i < imbsVurguRenkSec.length; i++)
            {   imbsVurguRenkSec[i].setOnClickListener(this);

                ((GradientDrawable) imbsVurguRenkSec[i].getBackground()).setColor(vurguRenks[i]);
                imbsVurguRenkSec[i].setImageDrawable(vurguRenks[i] == vurgulaRenk ? ContextCompat.getDrawable(this, R.drawable.vector_accept_gri_kucuk) : null);
            }

            ImageButton imbVurguUnderline = view.findViewById(R.id.imbVurguRenkSecUnderline);
            imbVurguUnderline.setOnClickListener(this);
            // Underline state is shown by whether the button has a background at all; onClick
            // toggles on getBackground() being null, and resource 0 removes it.
            imbVurguUnderline.setBackgroundResource(altCizgiVar ? R.color.beyaz_android_trans_night : 0);
        }
        else
        {
            vurguPanel.setVisibility(View.GONE);
            bicimPanel.setVisibility(View.VISIBLE);

            imbSitil = view.findViewById(R.id.imbVurguBoldItalic);
            imbSitil.setOnClickListener(this);
            // Style and alignment restart at 0 each time the panel opens, not from spans already
            // on the selection, so the first taps give bold and centre.
            selectionSitil = 0;
            imbSitil.setImageResource(sitilResources[selectionSitil]);

            imbHizalama = view.findViewById(R.id.imbVurguHizalama);
            imbHizalama.setOnClickListener(this);
            selectionHizalama = 0;
            imbHizalama.setImageResource(hizalamaResources[selectionHizalama]);
        }
    }

    /**
     * Both callers pass 0,0, placing the popup at the top-left of the window holding sv_katib.
     */
    void popupVurguRenkSecMenuGoster(int px, int py, int sel)
    {
        vurguRenkSecDialog(sel);
        vurguRenkSecPopupWindow.showAtLocation(sv_katib, Gravity.NO_GRAVITY, px, py);
    }

    @SuppressWarnings("NonStrictComparisonCanBeEquality")
    @Override
    public void onClick(View v)
    {
        // Palette and underline buttons share one branch and are told apart by their tag.
        if(v.getId() == R.id.imbVurguRenkSec1 || v.getId() == R.id.imbVurguRenkSec2 || v.getId() == R.id.imbVurguRenkSec3
            || v.getId() == R.id.imbVurguRenkSec4 || v.getId() == R.id.imbVurguRenkSec5 || v.getId() == R.id.imbVurguRenkSec6
            || v.getId() == R.id.imbVurguRenkSec7 || v.getId() == R.id.imbVurguRenkSecUnderline) // vurgu = highlight
        {
            if(imbsVurguRenkSec != null)
            {
                // Tags 0–6 select a palette index and 7 means the underline button; a button
                // without a numeric tag makes this parse throw.
                int secId = Integer.parseInt(v.getTag().toString());
                if(secId != 7)
                {
                    for (int i = 0; i < imbsVurguRenkSec.length; i++)
                    {
                        if (i == secId)
                        {
                            // Tapping the checked colour unchecks it and turns background
                            // colouring off while vurgulaRenk keeps its value; tapping another
                            // colour moves the check and turns colouring on.
                            if (imbsVurguRenkSec[i].getDrawable() == null)
                            {
                                imbsVurguRenkSec[i].setImageResource(R.drawable.vector_accept_gri_kucuk); // küçük v
                                vurguRenklendir = true;
                                vurgulaRenk = vurguRenks[i];
                            }
                            else
                            {
                                imbsVurguRenkSec[i].setImageDrawable(null);
                                vurguRenklendir = false;
                            }
                        }
                        else imbsVurguRenkSec[i].setImageDrawable(null);
                    }
                }
                else
                {
                    if (v.getBackground() == null)
                    {
                        v.setBackgroundResource(R.drawable.vector_koyu);
                        altCizgiVar = true;
                    }
                    else
                    {
                        v.setBackgroundResource(0);
                        altCizgiVar = false;
                    }
                }

                // Choices are persisted before vurgula re-applies both span kinds to the stored
                // range, so the change shows at once.
                SharedPreferences.Editor editor = shf.edit();

                editor.putInt("dosyaVurguRenk", vurgulaRenk).putBoolean("dosyaVurguUnderline", altCizgiVar);
                editor.putBoolean("dosyaVurguBoyamaVar", vurguRenklendir); // vurgu boyamalı mı
                editor.apply();
                vurgula();
            }
        }
        else if(v.getId() == R.id.imbVurguBoldItalic)
        {
            // Each tap cycles normal, bold, italic, bold-italic and restyles the stored range
            // immediately.
            selectionSitil = (selectionSitil + 1) % 4;
            imbSitil.setImageResource(sitilResources[selectionSitil]);
            bicimle(BicimTypes.BICIM_BOLD_ITALIC);
        }
        else if(v.getId() == R.id.imbVurguHizalama)
        {
            // Cycles left, centre, right in popup codes and re-aligns the lines touched by the
            // stored range.
            selectionHizalama = (selectionHizalama + 1) % 3;
            imbHizalama.setImageResource(hizalamaResources[selectionHizalama]);
            bicimle(BicimTypes.BICIM_HIZALAMA);
        }
    }

    /**
     * Background goes before underline; each call first clears existing spans of its kind over the
     * range.
     */
    void vurgula()
    {
        bicimle(NotYazActivity2.BicimTypes.BICIM_BACKGROUND);
        bicimle(NotYazActivity2.BicimTypes.BICIM_UNDERLINE);
    }

    /**
     * Kinds of formatting bicimle applies to vurguSelStart..vurguSelEnd.
     */
    enum BicimTypes
    {
        BICIM_BACKGROUND, BICIM_UNDERLINE, BICIM_BOLD_ITALIC, BICIM_HIZALAMA
    }

    //BICIM_BACKGROUND, BICIM_UNDERLINE, BICIM_BOLD_ITALIC, BICIM_HIZALAMA
    void bicimle(NotYazActivity2.BicimTypes type)
    {
        // Works on tvKatib's SpannableString while reading and on the EditText's Editable while
        // editing; the other buffer is left untouched.
        Editable editable= edKatib.getText();
        SpannableString spannableString = null;
        if(tvKatib.getVisibility() == View.VISIBLE)
            spannableString = (SpannableString) tvKatib.getText();

        int st, end;
        int style;

        switch (type)
        {
            case BICIM_BACKGROUND:
                // getSpans returns every span overlapping the range, so a highlight reaching past
                // the selection is removed entirely, including its part outside.
                BackgroundColorSpan[] backgroundColorSpans;
                if(spannableString != null)
                    backgroundColorSpans = spannableString.getSpans(vurguSelStart, vurguSelEnd, BackgroundColorSpan.class);
                else
                    backgroundColorSpans = editable.getSpans(vurguSelStart, vurguSelEnd, BackgroundColorSpan.class);
                for(BackgroundColorSpan b: backgroundColorSpans)
                {
                    if(spannableString != null) spannableString.removeSpan(b); else editable.removeSpan(b);
                }
                if(vurguRenklendir)
                {
                    if (spannableString != null)
                        spannableString.setSpan(new BackgroundColorSpan(vurgulaRenk), vurguSelStart, vurguSelEnd, 0);
                    else editable.setSpan(new BackgroundColorSpan(vurgulaRenk), vurguSelStart, vurguSelEnd, 0);
                }
            break;
            case BICIM_UNDERLINE:
                UnderlineSpan[] underlineSpans;
                if(spannableString != null)
                    underlineSpans = spannableString.getSpans(vurguSelStart, vurguSelEnd, UnderlineSpan.class);
                else
                    underlineSpans = editable.getSpans(vurguSelStart, vurguSelEnd, UnderlineSpan.class);
                for(UnderlineSpan b: underlineSpans)
                {
                    if(spannableString != null) spannableString.removeSpan(b); else editable.removeSpan(b);
                }
                // The underline is only re-added when the toggle is on; with it off this case just
                // clears.
                if(altCizgiVar)
                {
                    if (spannableString != null)
                        spannableString.setSpan(new UnderlineSpan(), vurguSelStart, vurguSelEnd, 0);
                    else editable.setSpan(new UnderlineSpan(), vurguSelStart, vurguSelEnd, 0);
                }
            break;
            case BICIM_BOLD_ITALIC:
                StyleSpan[] styleSpans;
                if(spannableString != null)
                    styleSpans = spannableString.getSpans(vurguSelStart, vurguSelEnd, StyleSpan.class);
                else
                    styleSpans = editable.getSpans(vurguSelStart, vurguSelEnd, StyleSpan.class);
                for(StyleSpan b: styleSpans)
                {if(spannableString != null) spannableString.removeSpan(b); else editable.removeSpan(b);}

                // No StyleSpan is added when the chosen style equals formatNo, so the text falls
                // back to the whole-note typeface.
                if(selectionSitil != formatNo)
                {
                    // Values 1, 2 and 3 coincide with Typeface.BOLD, ITALIC and BOLD_ITALIC, so
                    // the popup index is passed straight through.
                    style = selectionSitil == 1 ? 1 : selectionSitil == 2 ? 2 : selectionSitil == 3 ? 3 : 0;
                    if (spannableString != null)
                        spannableString.setSpan(new StyleSpan(style), vurguSelStart, vurguSelEnd, 0);
                    else editable.setSpan(new StyleSpan(style), vurguSelStart, vurguSelEnd, 0);
                }
                break;
            case BICIM_HIZALAMA:
                // Alignment is widened to whole lines: st walks back to just after the previous
                // newline and end forward to the next one. With 'ab', newline, 'cd', newline, 'ef'
                // (newlines at 2 and 5), a selection 4..5 becomes 3..5, the whole 'cd'; on the
                // last line end stops at length-1, so a selection inside 'ef' gives 6..7.
                st = vurguSelStart-1;
                end = vurguSelEnd;
                AlignmentSpan[] alignmentSpans;
                if(spannableString != null)
                {
                    while(st >= 0 && spannableString.charAt(st) != '\n') st--;
                    st++;
                    while (end < spannableString.length() && spannableString.charAt(end) != '\n') end++;
                    if (end >= spannableString.length()) end--;
                    alignmentSpans = spannableString.getSpans(st, end, AlignmentSpan.class);
                }
                else
                {
                    while(st >= 0 && editable.charAt(st) != '\n') st--;
                    st++;
                    while (end < editable.length() && editable.charAt(end) != '\n') end++;
                    if (end >= editable.length()) end--;
                    alignmentSpans = editable.getSpans(st, end, AlignmentSpan.class);
                }

                for(AlignmentSpan b: alignmentSpans)
                {if(spannableString != null) spannableString.removeSpan(b); else editable.removeSpan(b);}

                // No span is added when the chosen index matches genelHizalama mapped to the
                // popup's codes, so the line falls back to the gravity set in setFormat.
                if(selectionHizalama != (genelHizalama == 1 ? 2 : genelHizalama == 2 ? 1 : 0))
                {
                    // ALIGN_NORMAL and ALIGN_OPPOSITE follow the paragraph direction, so left and
                    // right hold only for left-to-right text.
                    Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL; // left
                    if(selectionHizalama == 1)
                        alignment = Layout.Alignment.ALIGN_CENTER;
                    else if(selectionHizalama == 2)
                        alignment = Layout.Alignment.ALIGN_OPPOSITE; // right

                    if (spannableString != null)
                        spannableString.setSpan(new AlignmentSpan.Standard(alignment), st, end, 0);
                    else editable.setSpan(new AlignmentSpan.Standard(alignment), st, end, 0);
                }
                break;
        }
    }

    /**
     * Loads path into the reading view: applies saved formatting, decodes the file as UTF-16 and
     * picks HTML or the plain body-plus-records format by the .html extension. Any IOException,
     * including a missing file, leaves the view empty.
     */
    void initDosya(String path, String metin, boolean editMi)
    {
        // The part after the last '/' becomes the title and the base name for exports.
        dosyaName = path.substring(path.lastIndexOf('/') + 1);
        if(getSupportActionBar() != null) getSupportActionBar().setTitle(dosyaName);
        setFormat();

        dosya = new File(path);

        String gelenStr = null;
        try
        {
            FileInputStream ins = new FileInputStream (dosya);
            // available() is taken as the whole file length for the buffer size.
            int boyut = ins.available();
            byte[] bytes = new byte[boyut];
            // Reads repeat until the buffer is full; if the file ends early, a message is shown.
            int okunan = 0, n;
            while (okunan < boyut && (n = ins.read(bytes, okunan, boyut - okunan)) > 0) okunan += n;
            if (okunan < boyut)
            {
                Toast.makeText(this, R.string.namaz_vakit_no_dosya, Toast.LENGTH_SHORT).show();
            }
            // UTF-16 decoding reads a byte-order mark if present and otherwise assumes big-endian,
            // which matches what save writes.
            gelenStr = new String (bytes, StandardCharsets.UTF_16);
            ins.close();
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }

        tvKatib.setText("");
        if(gelenStr != null && dosya.getName().endsWith(".html")) //html file
        {
            tvKatib.setText(Html.fromHtml(gelenStr), TextView.BufferType.SPANNABLE);
            arapcaInit((SpannableString)tvKatib.getText());
        }
        else if(gelenStr != null)
        {
            // Without the separator the whole string is the body and no span records are read.
            int araIdx = gelenStr.indexOf(ARA_STR);
            String katibStr;
            if(araIdx >= 0)
                katibStr = gelenStr.substring(0, araIdx);
            else
                katibStr = gelenStr;

            StringBuilder arapMiStringBuilder = new StringBuilder();
            char c;
            // Characters in 0xFB2C..0xFF14 are passed one at a time through
            // textFuncs.fromUnicodeToAutoUnicode; every other character is copied unchanged.
            for (int i = 0; i < katibStr.length(); i++)
            {
                c = katibStr.charAt(i);
                if (c >= (char) 0xfb2c && c <= (char) 0xff14)
                    arapMiStringBuilder.append(textFuncs.fromUnicodeToAutoUnicode(c));
                else
                    arapMiStringBuilder.append(c);
            }

            String arapMiStr = arapMiStringBuilder.toString();
            // arapcaInit also sets this string on tvKatib, which is the final text when no records
            // follow.
            SpannableString spannableString = arapcaInit(new SpannableString(arapMiStr));

            // Records are read only when the separator follows some body text; each span kind is
            // searched on its own from just after the separator.
            if(araIdx > 0)
            {
                int idx = araIdx + ARA_STR.length();
                int underScoreIdx = gelenStr.indexOf("UnderlineSpan", idx);
                String[] strs;
                int st, end;
                // Each record runs from its keyword to the next newline, which must exist; it is
                // used only when 0 <= start < end < araIdx, and the first failing record ends the
                // loop for this kind. A line 'UnderlineSpan,x,x,x,12,30' underlines 12..30 when
                // the body is longer than 30.
                while (underScoreIdx > 0)
                {
                    int newLineIdx = gelenStr.indexOf('\n', underScoreIdx);
                    strs = gelenStr.substring(underScoreIdx, newLineIdx).split(",");
                    st = Integer.parseInt(strs[4]);
                    end = Integer.parseInt(strs[5]);
                    if (st >= 0 && end > 0 && st < end && end < araIdx) //kayıt sağlam mı
                    {
                        spannableString.setSpan(new UnderlineSpan(), st, end, 0);
                    } else break;
                    underScoreIdx = gelenStr.indexOf("UnderlineSpan", newLineIdx);
                }

                int boyaIdx = gelenStr.indexOf("BackgroundColorSpan", idx);
                int renk;
                while (boyaIdx > 0)
                {
                    int newLineIdx = gelenStr.indexOf('\n', boyaIdx);
                    strs = gelenStr.substring(boyaIdx, newLineIdx).split(",");
                    st = Integer.parseInt(strs[4]);
                    end = Integer.parseInt(strs[5]);
                    // Field 6 here is the highlight colour as an int.
                    renk = Integer.parseInt(strs[6]);
                    if (st >= 0 && end > 0 && st < end && end < araIdx) //kayıt sağlam mı
                    {
                        spannableString.setSpan(new BackgroundColorSpan(renk), st, end, 0);
                    } else break;
                    boyaIdx = gelenStr.indexOf("BackgroundColorSpan", newLineIdx);
                }

                int styleIdx = gelenStr.indexOf("StyleSpan", idx);
                int format;
                Layout.Alignment alignment;
                while (styleIdx > 0)
                {
                    int newLineIdx = gelenStr.indexOf('\n', styleIdx);
                    strs = gelenStr.substring(styleIdx, newLineIdx).split(",");
                    st = Integer.parseInt(strs[4]);
                    end = Integer.parseInt(strs[5]);
                    // Field 6 is a StyleSpan style passed through unchanged.
                    format = Integer.parseInt(strs[6]);
                    if (st >= 0 && end > 0 && st < end && end < araIdx) //kayıt sağlam mı
                    {
                        spannableString.setSpan(new StyleSpan(format), st, end, 0);
                    } else break;
                    styleIdx = gelenStr.indexOf("StyleSpan", newLineIdx);
                }

                int hizalamaIdx = gelenStr.indexOf("AlignmentSpan", idx);
                while (hizalamaIdx > 0)
                {
                    int newLineIdx = gelenStr.indexOf('\n', hizalamaIdx);
                    strs = gelenStr.substring(hizalamaIdx, newLineIdx).split(",");
                    st = Integer.parseInt(strs[4]);
                    end = Integer.parseInt(strs[5]);
                    format = Integer.parseInt(strs[6]);

                    // Stored alignment codes are 0 normal, 1 opposite and anything else centre,
                    // which differs from the popup's 0/1/2 order.
                    alignment = Layout.Alignment.ALIGN_NORMAL; //0
                    if(format == 1)
                        alignment = Layout.Alignment.ALIGN_OPPOSITE; //right
                    else if(format != 0)
                        alignment = Layout.Alignment.ALIGN_CENTER; //center
                    if (st >= 0 && end > 0 && st < end && end < araIdx) //kayıt sağlam mı
                        spannableString.setSpan(new AlignmentSpan.Standard(alignment), st, end, 0);
                    else break;
                    hizalamaIdx = gelenStr.indexOf("AlignmentSpan", newLineIdx);
                }
                // Only here does the string carrying the records replace the text arapcaInit
                // already set.
                tvKatib.setText(spannableString, TextView.BufferType.SPANNABLE);
            }
        }

        // Edit mode opens at once; the append, scroll and selection run 800 ms later through a
        // Handler on the current thread's looper.
        if(editMi && metin != null && !metin.equals(""))
        {
            editYap();

            new android.os.Handler().postDelayed(() -> {
                        sv_katib.fullScroll(ScrollView.FOCUS_DOWN);
                        // The bottom bar offers switching to another note file or cutting the
                        // selection.
                        geriAlPopup();
                        int baslangicIdx;
                        // The "html" extra marks metin as HTML to parse; otherwise it is appended
                        // as plain text.
                        boolean htmlMi = getIntent().getBooleanExtra("html", false);
                        if(htmlMi)
                        {
                            Spanned htmlSpanned = Html.fromHtml(metin);
                            edKatib.append("\n\n");
                            edKatib.append(htmlSpanned);
                            edKatib.append("\n\n");
                            // baslangicIdx is the first of the two leading newlines: with 100
                            // chars before and 10 appended the length is 114, and 114-10-4 = 100.
                            baslangicIdx = edKatib.length() - htmlSpanned.length() - 4;
                        }
                        else
                        {
                            edKatib.append("\n\n" + metin + "\n\n");
                            baslangicIdx = edKatib.length() - metin.length() - 4;
                        }
                        int end = edKatib.length();

                        String edStr = edKatib.getText().toString();
                        int b = edStr.lastIndexOf('-'), i;
                        for(i=b+1; i<edStr.length(); i++)
                        {
                            if(edStr.charAt(i) == ' ' || (edStr.charAt(i) >= '0' && edStr.charAt(i) <= '9'));
                            else break;
                        }
                        for(i=b-1; i>=0; i--)
                            if(edStr.charAt(i) == '\n') break;

                        // arapcaInit styles Arabic runs from baslangicIdx onward on this copy and,
                        // since tvKatib is hidden, sets it into edKatib before the new block is
                        // selected.
                        SpannableString ss = new SpannableString(edKatib.getText());
                        arapcaInit(ss, baslangicIdx);
                        edKatib.setSelection(baslangicIdx, end);
                    }, 800);
        }
    }

    /**
     * Bar pinned near the bottom of the screen; its views and listeners are set up only on the
     * first call, and later calls just show the existing window again.
     */
    void geriAlPopup()
    {
        @SuppressLint("InflateParams") View geriAlView = View.inflate(getApplicationContext(), R.layout.not_yaz_gerial_popup, null);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        if(geriAlPopupWindow == null)
        {
            // Width is the screen minus 20 dp and height 45 dp; it is shown 10 dp from the left
            // and 50 dp above the bottom.
            geriAlPopupWindow = new PopupWindow(geriAlView,
                (int)(metrics.widthPixels - 20 * metrics.density),
                (int)(45 * metrics.density));
            geriAlPopupWindow.setBackgroundDrawable (new ColorDrawable (ContextCompat.getColor(this, android.R.color.transparent)));
            geriAlPopupWindow.setOutsideTouchable(true);
            geriAlPopupWindow.setOnDismissListener(() -> geriAlPopupWindow.dismiss());

            Button btm1 = geriAlView.findViewById(R.id.bt_notyazDosyaDegistir);
            btm1.setOnClickListener( v -> {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Mode 0 picker kept in alertDosyaSecDialog; its result comes back through
                // secimTamamlandi, which reloads the chosen file.
                alertDosyaSecDialog = AlertDosyaKlasorSecDialog.newInstance(0, true);
                alertDosyaSecDialog.show(fragmentManager, "notlar_kartta_fragment");
                geriAlPopupWindow.dismiss();
            });

            Button btm2 = geriAlView.findViewById(R.id.bt_notYazYerDegistir);
            btm2.setOnClickListener( v -> {

                if(edKatib.getSelectionStart() >= 0)
                {
                    // Cuts the selection: copies it to the clipboard, then deletes it from the
                    // edit buffer; with an empty selection the copy is empty and nothing is
                    // deleted.
                    int removeStartIdx = edKatib.getSelectionStart(), removeEndIdx = edKatib.getSelectionEnd();
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("", edKatib.getText().subSequence(removeStartIdx, removeEndIdx));
                    if(clipboard != null) clipboard.setPrimaryClip(clip);

                    edKatib.getText().delete(removeStartIdx, removeEndIdx);
                }
                geriAlPopupWindow.dismiss();
            });

            TextView tv = geriAlView.findViewById(R.id.tv_notYazGeriAl);
            tv.setText(String.format("%s \"%s\" %s", getString(R.string.notlar_actitivty_16), dosyaName, getString(R.string.notlar_actitivty_17)));
        }

        geriAlPopupWindow.showAtLocation(edKatib, Gravity.NO_GRAVITY, (int)(10 * metrics.density), (int)(metrics.heightPixels - 50 * metrics.density));
    }

    /**
     * For each run that starts with a letter textFuncs accepts and extends while
     * unicodeCharArabicMi holds, removes the typeface, size, style and colour spans overlapping
     * it, but only if the run carries a CustomTypefaceSpan. Any user StyleSpan overlapping such a
     * run goes with them; runs without the typeface span are left alone.
     */
    void removeArapcaSpans(SpannableString spannableString)
    {
        int i, j;
        StyleSpan[] styleSpans;
        ForegroundColorSpan[] foregroundColorSpans;
        AbsoluteSizeSpan[] absoluteSizeSpans;
        CustomTypefaceSpan[] typefaceSpans;

        for(i=0; i<spannableString.length(); i++)
        {
            if(textFuncs.unicodeCharArabicMiSadeceHarf(spannableString.charAt(i)))
            {
                for(j=i+1; j<spannableString.length(); j++)
                {
                    if(textFuncs.unicodeCharArabicMi(spannableString.charAt(j)));
                    else break;
                }
                typefaceSpans = spannableString.getSpans(i, j, CustomTypefaceSpan.class);
                if(typefaceSpans.length > 0)
                {
                    for(CustomTypefaceSpan s: typefaceSpans)
                        spannableString.removeSpan(s);
                    absoluteSizeSpans = spannableString.getSpans(i, j, AbsoluteSizeSpan.class);
                    for(AbsoluteSizeSpan s: absoluteSizeSpans)
                        spannableString.removeSpan(s);
                    styleSpans = spannableString.getSpans(i, j, StyleSpan.class);
                    for(StyleSpan s: styleSpans)
                        spannableString.removeSpan(s);
                    foregroundColorSpans = spannableString.getSpans(i, j, ForegroundColorSpan.class);
                    for(ForegroundColorSpan s: foregroundColorSpans)
                        spannableString.removeSpan(s);
                }
                i = j;
            }
        }
    }

    /**
     * Styles the whole text from offset 0.
     */
    SpannableString arapcaInit(SpannableString spannableString)
    {
        return arapcaInit(spannableString, 0);
    }

    /**
     * Clears old Arabic styling across the whole string, then adds four spans per run from idx on
     * and puts the string into whichever view is visible. The same object is modified and
     * returned.
     */
    SpannableString arapcaInit(SpannableString spannableString, int idx)
    {
        int j;
        removeArapcaSpans(spannableString);
        for(int i=idx; i<spannableString.length(); i++)
        {
            if(textFuncs.unicodeCharArabicMiSadeceHarf(spannableString.charAt(i)))
            {
                for(j=i+1; j<spannableString.length(); j++)
                {
                    if(textFuncs.unicodeCharArabicMi(spannableString.charAt(j)));
                    else break;
                }
                // Typeface, pixel size, normal style and colour; removeArapcaSpans finds these
                // runs again by the CustomTypefaceSpan.
                spannableString.setSpan(new CustomTypefaceSpan("", typefaceArab), i, j, 0);
                spannableString.setSpan(new AbsoluteSizeSpan(arabFontSize), i, j, 0);
                spannableString.setSpan(new StyleSpan(Typeface.NORMAL), i, j, 0);
                spannableString.setSpan(new ForegroundColorSpan(arabFontColor), i, j, 0);
                // Continues after the run; the loop's i++ also skips the character that ended it.
                i = j;
            }
        }
        if(tvKatib.getVisibility() == View.VISIBLE)
            tvKatib.setText(spannableString, TextView.BufferType.SPANNABLE);
        else
            edKatib.setText(spannableString, TextView.BufferType.SPANNABLE);
        return spannableString;
    }

    /**
     * Maps latinFontNo (0–7, the order of the format dialog's font list) and formatNo (0–3) to a
     * typeface; case 4 ignores formatNo, and any number outside the tables returns null, which
     * setTypeface treats as the default.
     */
    Typeface latinFontInit()
    {
        switch (latinFontNo)
        {
            case 0: //times new roman
                switch (formatNo)
                {
                    case 0: return ResourcesCompat.getFont(this, R.font.times2);
                    case 1: return ResourcesCompat.getFont(this, R.font.timesbd2);
                    case 2: return ResourcesCompat.getFont(this, R.font.timesi2);
                    case 3: return ResourcesCompat.getFont(this, R.font.timesbi2);
                }
            break;
            case 1: //serif
                switch (formatNo)
                {
                    case 0: return Typeface.SERIF;
                    case 1: return Typeface.create(Typeface.SERIF, Typeface.BOLD);
                    case 2: return Typeface.create(Typeface.SERIF, Typeface.ITALIC);
                    case 3: return Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC);
                }
            break;
            case 2: //arial
                switch (formatNo)
                {
                    case 0: return ResourcesCompat.getFont(this, R.font.arial2);
                    case 1: return ResourcesCompat.getFont(this, R.font.arialbd2);
                    case 2: return ResourcesCompat.getFont(this, R.font.ariali2);
                    case 3: return ResourcesCompat.getFont(this, R.font.arialbi2);
                }
            break;
            case 3: //verdana
                switch (formatNo)
                {
                    case 0: return ResourcesCompat.getFont(this, R.font.verdana);
                    case 1: return ResourcesCompat.getFont(this, R.font.verdanab);
                    case 2: return ResourcesCompat.getFont(this, R.font.verdanai);
                    case 3: return ResourcesCompat.getFont(this, R.font.verdanaz);
                }
            break;
            case 4: //monotype corsiva
                return ResourcesCompat.getFont(this, R.font.mtcorsva);
            case 5: //sans_serif
                switch (formatNo)
                {
                    case 0: return Typeface.SANS_SERIF;
                    case 1: return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
                    case 2: return Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC);
                    case 3: return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
                }
                break;
            case 6: //light
                switch (formatNo)
                {
                    // Bold variants of this choice use the condensed family.
                    case 0: return Typeface.create("sans-serif-light", Typeface.NORMAL);
                    case 1: return Typeface.create("sans-serif-condensed", Typeface.BOLD);
                    case 2: return Typeface.create("sans-serif-light", Typeface.ITALIC);
                    case 3: return Typeface.create("sans-serif-condensed", Typeface.BOLD_ITALIC);
                }
                break;
            case 7: //condensed
                switch (formatNo)
                {
                    case 0: return Typeface.create("sans-serif-condensed", Typeface.NORMAL);
                    case 1: return Typeface.create("sans-serif-condensed", Typeface.BOLD);
                    case 2: return Typeface.create("sans-serif-condensed", Typeface.ITALIC);
                    case 3: return Typeface.create("sans-serif-condensed", Typeface.BOLD_ITALIC);
                }
                break;
        }
        return null;
    }

    /**
     * Reads every display setting from OkumaPrefs and applies it to both views, so reading and
     * editing look alike; sizes default to 10 and 20 units times metricsDensityInt.
     */
    void setFormat()
    {
        latinFontColor = shf.getInt("dosyaFontRenk", Color.BLACK);
        latinFontNo = shf.getInt("dosya_latin_font_no2", 5);
        arabFontColor = shf.getInt("dosyaArabFontRenk", Color.RED);
        backColor = shf.getInt("dosyaArkaRenk", Color.WHITE);
        backDesenNo = shf.getInt("dosyaArkaDesenNo", 0);
        latinFontSize = shf.getInt("dosyaFontSize", 10 * metricsDensityInt);
        arabFontSize = shf.getInt("dosyaArabFontSize2", 20 * metricsDensityInt);
        formatNo = shf.getInt("dosyaFormatNo", Typeface.NORMAL);
        backDesenMi = shf.getBoolean("dosya_back_desen_mi",false);
        tvKatib.setTextColor(latinFontColor);
        edKatib.setTextColor(latinFontColor);
        tvKatib.setTextSize(latinFontSize);
        edKatib.setTextSize(latinFontSize);
        // Either a pattern drawable or a plain colour fills the scroll view behind the text.
        if(backDesenMi)
            sv_katib.setBackgroundResource(backDesenResourceAl(backDesenNo));
        else
            sv_katib.setBackgroundColor(backColor);
        typefaceLatin = latinFontInit();
        tvKatib.setTypeface(typefaceLatin);
        edKatib.setTypeface(typefaceLatin);
        genelHizalama = shf.getInt("dosya_hizalama", 0);
        int hizalama = genelHizalama; //0: Left, 1: Right, 2: Center
        // Codes 0 left, 1 right, 2 centre map to START, END and CENTER gravity.
        int gravity = hizalama == 1 ? Gravity.END : hizalama == 2 ? Gravity.CENTER : Gravity.START;
        tvKatib.setGravity(gravity);
        edKatib.setGravity(gravity);
        // getFloat throws ClassCastException when the key holds another type, so the spacing falls
        // back to 1.
        try
        {
            satirArasi = shf.getFloat("dosya_satir_arasi", 1f);
        }
        catch (Exception e)
        {
            satirArasi = 1;
        }
        tvKatib.setLineSpacing(0, satirArasi);
        edKatib.setLineSpacing(0, satirArasi);
        solMesafe = shf.getInt("dosya_sol", 5);
        sagMesafe = shf.getInt("dosya_sag", 5);
        ustMesafe = shf.getInt("dosya_ust", 5);
        // Margins are dp units times metricsDensityInt; the bottom padding is always 0.
        tvKatib.setPadding(solMesafe * metricsDensityInt, ustMesafe * metricsDensityInt, sagMesafe * metricsDensityInt, 0);
        edKatib.setPadding(solMesafe * metricsDensityInt, ustMesafe * metricsDensityInt, sagMesafe * metricsDensityInt, 0);
    }

    /**
     * Picker callbacks this screen does not act on.
     */
    @Override
    public void dialogCancelEt()
    {

    }

    @Override
    public void secimTamamlandi(File dir0, File dir1)
    {

    }

    /**
     * dialogClass carries the chosen path; which dialog is visible decides whether it is an export
     * folder or a note file to open.
     */
    @Override
    public void secimTamamlandi(String dialogClass)
    {
        if(alertKlasorSecDialog != null && alertKlasorSecDialog.isVisible())
        {
            alertKlasorSecDialog.dismiss();
            alertKlasorSecDialog = null;
            try
            {
                // Export writes only the characters of the visible text, since toString drops
                // spans, under the note name with .html appended; the toast appears even if
                // writing failed.
                FileOutputStream os = new FileOutputStream(dialogClass + "/" + dosyaName + ".html");
                try {
                    os.write(tvKatib.getText().toString().getBytes(StandardCharsets.UTF_16));
                } finally {
                    os.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            Toast.makeText(this, getString(R.string.metin) + " (" + dialogClass + "/" + dosyaName + ".html) " + getString(R.string.kulli_arama_neticeler_aktarildi), Toast.LENGTH_SHORT).show();
        }
        else if(alertDosyaSecDialog != null && alertDosyaSecDialog.isVisible())
        {
            // Reloading re-runs initDosya with the original "metin" extra, so that text is
            // appended to the newly chosen note as well.
            initDosya(dialogClass, getIntent().getStringExtra("metin"), true);
            Toast.makeText(this, getString(R.string.metin) + " (" + dosyaName + ") " + getString(R.string.notlar_actitivty_17), Toast.LENGTH_SHORT).show();
            alertDosyaSecDialog.dismiss();
        }
    }
    /**
     * Reading mode offers format, zoom, conversion, edit, save and export; editing mode offers
     * only OK and cancel. readEditSwitch calls invalidateOptionsMenu, so this runs again on every
     * mode change.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuItem menuItem;
        if(tvKatib.getVisibility() == View.VISIBLE)
        {
            menuItem = menu.add(0, MENU_FORMAT, 0, R.string.bicim);
            menuItem.setIcon(R.drawable.vector_format_color);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            mmBuyutKucult = menu.add(0, MENU_BUYUT_KUCULT, 0, "Büyült");
            mmBuyutKucult.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            mmBuyutKucult.setIcon(R.drawable.vector_size);

            menuItem = menu.add(0, MENU_EDIT_OSM_CEVIR, 0, R.string.osm_lat_cevir);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menuItem.setIcon(R.drawable.ic_action_osm_lat);

            menuItem = menu.add(0, MENU_EDIT, 0, R.string.duzenle);
            menuItem.setIcon(R.drawable.vector_edit_beyaz);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            menuItem = menu.add(0, MENU_SAVE, 0, R.string.text_entry_kaydet);
            menuItem.setIcon(R.drawable.vector_save);

            menu.add(0, MENU_AKTAR, 0, R.string.aktar);
        }
        else
        {
            menuItem = menu.add(0, MENU_EDIT_OK, 0, R.string.tamam);
            menuItem.setIcon(R.drawable.vector_accept);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            menuItem = menu.add(0, MENU_EDIT_CANCEL, 0, R.string.iptal);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menuItem.setIcon(R.drawable.vector_cancel_white);
        }
        return true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    /**
     * Saves without asking before closing; used by the up button and by back in reading mode.
     */
    void bitir()
    {
        save();
        finish();
    }

    /**
     * Always saves tvKatib's text as UTF-16 HTML. A file not ending in .html is replaced by one
     * with .html appended, and the old file is deleted only after the write succeeds; on
     * IOException dosya points back to the old file.
     */
    void save()
    {
        File eskiDosya = null;
        if(!dosya.getName().endsWith(".html"))
        {
            eskiDosya = dosya;
            dosya = new File(dosya.getAbsolutePath() + ".html");
        }
        try
        {
            // The notes folder may not exist yet when the search sends its results here.
            dosya.getParentFile().mkdirs();
            FileOutputStream os = new FileOutputStream(dosya);
            SpannableString ss = (SpannableString) tvKatib.getText();
            // Arabic-run spans are stripped so only user formatting reaches the HTML, and
            // arapcaInit rebuilds them on the next load; this changes the spans of the displayed
            // text too.
            removeArapcaSpans(ss);
            String str = toHtmlInner(ss);
            // OutputStreamWriter with UTF_16 writes a byte-order mark, which the decoder in
            // initDosya reads.
            OutputStreamWriter streamWriter = new OutputStreamWriter(os, StandardCharsets.UTF_16);
            try {
                streamWriter.write(str);
            } finally {
                streamWriter.close();
            }
            os.close();
            if(eskiDosya != null) eskiDosya.delete();
        }
        catch (IOException e)
        {
            if(eskiDosya != null) dosya = eskiDosya;
            e.printStackTrace();
        }
    }

    /**
     * On API 24 and later each line becomes its own paragraph; the div alignment wrappers from
     * Html.toHtml are then folded into CSS text-align styles.
     */
    String toHtmlInner(Spanned spanned)
    {
        String str;
        str = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.toHtml(spanned, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE): Html.toHtml(spanned);
        StringBuilder sb = new StringBuilder(str);

        toHtmlInnerParser(sb, "center", "center");
        toHtmlInnerParser(sb, "left", "start");
        toHtmlInnerParser(sb, "right", "end");

        return sb.toString();
    }

    /**
     * For each '<div align="X"  >' (two spaces, matched exactly) inserts a text-align style into
     * the next '<p ' tag, removes the first following </div>, then the opening div. '<div
     * align="center"  ><p dir="ltr">x</p></div>' becomes '<p style="text-align: center"
     * dir="ltr">x</p>'. Each pass removes one opening tag, so the loop ends.
     */
    void toHtmlInnerParser(StringBuilder sb, String str1, String str2)
    {
        int iS, iE, iEu;
        String strT = "<div align=\"" + str1 + "\"  >";
        iS = sb.indexOf(strT);
        while(iS >= 0)
        {
            iEu = sb.indexOf("<p ", iS); // p den hemen sonra tag gelecek
            if(iEu > 0)
                sb.insert(iEu + 3, "style=\"text-align: " + str2 + "\" ");
            iE = sb.indexOf("</div>", iS);
            if(iE > 0)
                sb.delete(iE, iE + 6);
            // The opening tag is deleted last so iS stays valid for the two earlier edits, which
            // both lie after it.
            sb.delete(iS, iS + strT.length());
            iS = sb.indexOf(strT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Up saves and closes; the up arrow is hidden while editing.
        if (item.getItemId() == android.R.id.home)
        {
            bitir();
        }
        else if(item.getItemId() == MENU_FORMAT)
        {
            FragmentManager fm = getSupportFragmentManager();
            // genelMi true with an empty range: the dialog edits the whole-note settings.
            AlertFormatDialog alertFormatDialog = AlertFormatDialog.newInstance(true, 0, 0);
            alertFormatDialog.show(fm, "AlertFormatDialog");
        }
        else if(item.getItemId() == MENU_AKTAR)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Mode 1 folder picker; secimTamamlandi exports into the chosen folder.
            alertKlasorSecDialog = AlertDosyaKlasorSecDialog.newInstance(1, false);
            alertKlasorSecDialog.show(fragmentManager, "notlar_kartta_fragment");
        }
        else if(item.getItemId() == MENU_SAVE)
        {
            FragmentManager fm = getSupportFragmentManager();
            // Action 2 makes the confirmation call save on OK.
            EvetHayirDialog evetHayirDialog = EvetHayirDialog.newInstance(2);
            evetHayirDialog.show(fm, "notlar_kartta_fragment");
        }
        else if(item.getItemId() == MENU_BUYUT_KUCULT)
        {
            if (zoomControls.getVisibility() == View.VISIBLE)
            {
                mmBuyutKucult.setIcon(R.drawable.vector_size);
                zoomControls.setVisibility(View.GONE);
            } else
            {
                mmBuyutKucult.setIcon(R.drawable.vector_size2);
                zoomControls.setVisibility(View.VISIBLE);
            }
        }
        else if(item.getItemId() == MENU_EDIT)
        {
            editYap();
        }
        else if(item.getItemId() == MENU_EDIT_OK)
        {
            // Confirming copies the edited text, spans included, back to tvKatib and rebuilds the
            // Arabic styling; nothing is written to disk until save.
            edKatib.setVisibility(View.GONE);
            tvKatib.setVisibility(View.VISIBLE);
            tvKatib.setText(edKatib.getText(), TextView.BufferType.SPANNABLE);
            SpannableString ss = (SpannableString)tvKatib.getText();
            removeArapcaSpans(ss);
            arapcaInit(ss);
            // Keeps the reader at the same scroll offset the editor had.
            tvKatib.setScrollY(edKatib.getScrollY());

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
            {
                imm.hideSoftInputFromWindow(edKatib.getWindowToken(), 0);
            }
            readEditSwitch();
        }
        else if(item.getItemId() == MENU_EDIT_OSM_CEVIR)
        {
            if(tvKatib.getSelectionEnd() > tvKatib.getSelectionStart()) //selection varsa selection çevrilsin
            {
                String selStr = tvKatib.getText().toString().substring(tvKatib.getSelectionStart(), tvKatib.getSelectionEnd());
                osmLatCevir(selStr);
            }
            else
            {
                osmLatCevir(tvKatib.getText().toString());

            }
        }
        else if(item.getItemId() == MENU_EDIT_CANCEL)
        {
            degisikliklerIptal();
        }
        return (true);
    }

    /**
     * Changes are detected only by a length difference between the two buffers, so an edit that
     * keeps the same length is discarded without asking. Discarding just hides edKatib; tvKatib
     * still holds the last confirmed text.
     */
    void degisikliklerIptal()
    {
        if(tvKatib.getText().length() != edKatib.getText().length()) //kaydedilecek değişiklik var
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Değişiklikler iptal edilsin mi?");
            builder.setPositiveButton(getResources().getString(R.string.tamam) , (dialog, i) -> {
                edKatib.setVisibility(View.GONE);
                tvKatib.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                {
                    imm.hideSoftInputFromWindow(edKatib.getWindowToken(), 0);
                }
                readEditSwitch();
                dialog.cancel();
            });
            builder.setNegativeButton(getResources().getString(R.string.iptal), (dialog, i) -> dialog.cancel());
            builder.create().show();
        }
        else
        {
            edKatib.setVisibility(View.GONE);
            tvKatib.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
            {
                imm.hideSoftInputFromWindow(edKatib.getWindowToken(), 0);
            }
            readEditSwitch();
        }
    }

    /**
     * Title and up arrow reflect the mode: a '*' before the name and no up arrow while editing, so
     * editing is left through OK, cancel or back.
     */
    void readEditSwitch()
    {
        if(tvKatib.getVisibility() == View.VISIBLE)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(dosyaName);
        }
        else
        {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle("*" + dosyaName);
        }
        invalidateOptionsMenu();
    }

    /**
     * Copies the reading text with its spans into the EditText, keeps the scroll position and asks
     * for the keyboard only if focus was granted.
     */
    void editYap()
    {
        edKatib.setVisibility(View.VISIBLE);
        tvKatib.setVisibility(View.GONE);
        edKatib.setText(tvKatib.getText(), TextView.BufferType.SPANNABLE);
        edKatib.setScrollY(tvKatib.getScrollY());
        if (edKatib.requestFocus())
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(edKatib, InputMethodManager.SHOW_IMPLICIT);
        }
        readEditSwitch();
    }
    /**
     * Back while editing goes through the cancel flow and is consumed; in reading mode it saves
     * and finishes, then passes on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(tvKatib.getVisibility() == View.GONE)
            {
                degisikliklerIptal();
                return true;
            }
            else
            {
                bitir();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Converts each word of osmStr, taken line by line and split on single spaces, and inserts the
     * results into the edit buffer. Words latinMiBul accepts go through osmKelimeleriBul, others
     * through osmLatinceYazilisiInner; no match writes '???? ', one match the word, several a
     * bracketed list such as '[a, b] '. Each input line ends with a newline in the output.
     */
    void osmLatCevir(String osmStr)
    {
        // The selection is read before editYap hides tvKatib; the offsets still fit edKatib
        // because editYap copies the same text.
        int selStartEv0 = tvKatib.getSelectionStart();
        int selEndEv0 = tvKatib.getSelectionEnd();

        editYap();

        StringBuffer cevBuff = new StringBuffer();
        String[] strs = osmStr.split("\n");
        String tmpStr;
        for(String s: strs)
        {
            for (String s0 : s.split(" "))
            {
                tmpStr = lugatStringYapInner(s0, localeGlobalTr).trim();
                if(tmpStr.equals("")) continue;

                if(latinMiBul(tmpStr)) //latin ise osmanlıya çevrilsin
                {
                    // Each lookup starts with a fresh one-element array in the inherited field.
                    aramaKelimeleriSearch = new AramaKelimeType[1];
                    aramaKelimeleriSearch[0] = new AramaKelimeType();
                    List<String> osmKelimeA = osmKelimeleriBul(tmpStr, false);
                    if(osmKelimeA.size() == 0) cevBuff.append("???? ");
                    else if(osmKelimeA.size() == 1)
                    {
                        cevBuff.append(osmKelimeA.get(0)).append(" ");
                    }
                    else
                    {
                        cevBuff.append("[");
                        for(int i=0; i<osmKelimeA.size(); i++)
                            cevBuff.append(osmKelimeA.get(i)).append(", ");
                        // Drops the final ', ' before closing the bracket.
                        cevBuff.delete(cevBuff.length()-2, cevBuff.length());
                        cevBuff.append("] ");
                    }
                }
                else //arapsa latine çevrilsin
                {
                    aramaKelimeleriLugat = new AramaKelimeType[1];
                    aramaKelimeleriLugat[0] = new AramaKelimeType();
                    List<String> latinceA = osmLatinceYazilisiInner(arapTrimByte(textFuncs.autoUnicodeToByte(tmpStr)), true, false);
                    // If the byte form finds nothing and the word starts with that two-character
                    // prefix, the lookup is retried on the rest, with the last argument true.
                    if(latinceA.size() == 0 && tmpStr.startsWith("\u0083\u0099"))
                        latinceA = osmLatinceYazilisiInner(tmpStr.substring(2), true, true);

                    if(latinceA.size() == 0) cevBuff.append("???? ");
                    else if(latinceA.size() == 1)
                    {
                        cevBuff.append(latinceA.get(0)).append(" ");
                    }
                    else
                    {
                        cevBuff.append("[");
                        for(int i=0; i<latinceA.size(); i++)
                            cevBuff.append(latinceA.get(i)).append(", ");
                        cevBuff.delete(cevBuff.length()-2, cevBuff.length());
                        cevBuff.append("] ");
                    }
                }

            }
            cevBuff.append("\n");
        }

        // Without a usable selection the result is appended: with 50 chars and a 12-char result,
        // stEv is 49, the length becomes 62, endEv 61, and 50..61 is selected. Otherwise it is
        // inserted after the selection, wrapped in newlines, and selected from just past the
        // leading newline.
        int stEv = edKatib.length() - 1, endEv;
        if(selStartEv0 == selEndEv0 || selEndEv0 >= edKatib.length() - 1) //selection yoksa
            edKatib.append(cevBuff);
        else
        {
            stEv = selEndEv0;
            edKatib.getText().insert(stEv, String.format("\n%s\n", cevBuff));
        }
        endEv = stEv + cevBuff.length();
        endEv = endEv >= edKatib.length() ? edKatib.length() - 1 : endEv;
        edKatib.setSelection(stEv + 1, endEv);
    }

    /**
     * Asks a question: action 1 about undoing, any other value about saving; OK on action 2 saves.
     */
    public static class EvetHayirDialog extends DialogFragment
    {
        public static EvetHayirDialog newInstance(int action) //1: geri al, 2: kaydet
        {
            EvetHayirDialog e = new EvetHayirDialog();
            Bundle args = new Bundle();
            args.putInt("action", action);
            e.setArguments(args);
            return e;
        }

        /**
         * Only action 2 acts on OK; the host must be a NotYazActivity2 because OK casts the
         * activity to call save.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            AppCompatActivity activity = (AppCompatActivity) requireActivity();
            int action = requireArguments().getInt("action");
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.ikaz)
                .setMessage(action == 1 ? activity.getString(R.string.not_geri_alinsin) : activity.getString(R.string.degisiklik_kayit_edilsin))
                .setPositiveButton(R.string.tamam, (dialog1, which) -> {
                    if(action == 2) ((NotYazActivity2) activity).save();
                    dismiss();
                })
                .setNegativeButton(R.string.vazgec, (dialog1, which) -> dismiss());
            return dialog.create();
        }
    }

    /**
     * Adds highlight and format items to the standard text-selection menu of both views and routes
     * them to the popup.
     */
    private class StyleCallback implements ActionMode.Callback
    {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu)
        {
            menu.add(0, 1, 0, R.string.dialog_qlugat_vurgu).setIcon(R.drawable.highlight_metin_r);
            menu.add(0, 2, 0, R.string.bicim).setIcon(R.drawable.vector_format_color);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu)
        {
            // False: the menu is never changed after creation.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item)
        {
            int selStart, selEnd;
            // The selection comes from whichever view is visible; only a non-empty one replaces
            // the stored range.
            if(tvKatib.getVisibility() == View.VISIBLE)
            {
                selStart = tvKatib.getSelectionStart();
                selEnd = tvKatib.getSelectionEnd();
            }
            else
            {
                selStart = edKatib.getSelectionStart();
                selEnd = edKatib.getSelectionEnd();
            }
            if(selEnd > selStart)
            {
                vurguSelStart = selStart;
                vurguSelEnd = selEnd;
            }
            // Highlight applies the saved colour and underline at once, then opens the palette so
            // the choice can be changed, and closes the action mode.
            if(item.getItemId() == 1)
            {
                vurgula();

                popupVurguRenkSecMenuGoster(0, 0, 0); // vurgu = highlight

                mode.finish();
                return true;
            }
            else if(item.getItemId() == 2)
            {
                // Format opens the style/alignment popup and leaves the selection menu open.
                popupVurguRenkSecMenuGoster(0,0, 1);
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode)
        {

        }
    }

    /**
     * Edits temporary copies of the activity's format fields; nothing changes until OK writes them
     * all to OkumaPrefs and has the activity re-read them, while cancel just dismisses.
     */
    public static class AlertFormatDialog extends DialogFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener
    {
        /**
         * Set by newInstance directly on the instance rather than through arguments.
         */
        boolean genelMi;
        int selBas, selSon;
        NotYazActivity2 activity;
        int latinFontRenkTmp, latinFontSizeTmp, arabFontRenkTmp, arabFontSizeTmp;
        int backRenkTmp, satirBasiTmp, satirSonuTmp, ustMesafeTmp, formatNoTmp, hizalamaTmp;
        boolean backDesenMiTmp;
        View alertDialogFormat;
        ImageButton imbLatinStyle;
        /**
         * Size limits from resources in units, before multiplying by metricsDensityInt; the size
         * seek bars count up from the minimum.
         */
        static int MAXLATINSIZE, MINLATINSIZE, MAXARABSIZE, MINARABSIZE;

        public static AlertFormatDialog newInstance(boolean genelMi, int selBas, int selSon)
        {
            AlertFormatDialog dialog = new AlertFormatDialog();
            dialog.genelMi = genelMi;
            dialog.selBas = selBas;
            dialog.selSon = selSon;
            return dialog;
        }

        @SuppressWarnings("ResultOfMethodCallIgnored")
        @Override
        public void onStart()
        {
            super.onStart();
            Dialog dialog = getDialog();
            // Fixes the dialog width at 400 dp once its window exists.
            if (dialog != null)
            {   if(dialog.getWindow() != null)
                dialog.getWindow().setLayout((int)(400.0f * metricsDensityF), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        /**
         * Stores the style number and shows its icon; a value outside 0–3 keeps the previous icon.
         */
        void sitilButon(int no)
        {
            formatNoTmp = no;
            switch (formatNoTmp)
            {
                case 0:
                    imbLatinStyle.setImageResource(R.drawable.vector_a_normal);
                    break;
                case 1:
                    imbLatinStyle.setImageResource(R.drawable.vector_a_bold);
                    break;
                case 2:
                    imbLatinStyle.setImageResource(R.drawable.vector_a_italic);
                    break;
                case 3:
                    imbLatinStyle.setImageResource(R.drawable.vector_a_bolditalic);
                    break;
            }
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
        {
            alertDialogFormat = layoutInflater.inflate(R.layout.katib_format2, viewGroup);
            activity = (NotYazActivity2) requireActivity();

            MAXLATINSIZE = getResources().getInteger(R.integer.max_lat_size2);
            MAXARABSIZE = getResources().getInteger(R.integer.max_arab_size2);
            MINLATINSIZE = getResources().getInteger(R.integer.min_lat_size2);
            MINARABSIZE = getResources().getInteger(R.integer.min_arab_size2);

            Spinner fontNameSpinner = alertDialogFormat.findViewById(R.id.font_name_spinner);
            // Order must match the latinFontInit cases, because OK stores the selected position as
            // the font number.
            String[] fontNames = {"TimesNewRoman", "Serif", "Arial", "Verdana", "Corsiva", "SanSerif", "SanSerif-İnceltilmiş", "SanSerif-Sıklaştırılmış"};
            ArrayAdapter<String> adapter = new ArrayAdapter(requireContext(), R.layout.spinner_item, fontNames);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            fontNameSpinner.setAdapter(adapter);
            fontNameSpinner.setSelection(activity.latinFontNo);

            imbLatinStyle = alertDialogFormat.findViewById(R.id.imb_latin_font_sitil);
            sitilButon(activity.formatNo);
            imbLatinStyle.setOnClickListener(v -> sitilButon(formatNoTmp = (formatNoTmp+1)%4));

            latinFontRenkTmp = activity.latinFontColor;
            arabFontRenkTmp = activity.arabFontColor;
            backRenkTmp = activity.backColor;
            ImageButton imb1 = alertDialogFormat.findViewById(R.id.imbDosyaLatinFontRenk);
            imb1.setBackgroundColor(latinFontRenkTmp);
            imb1.setOnClickListener(this);
            ImageButton imb2 = alertDialogFormat.findViewById(R.id.imbDosyaArabiFontRenk);
            imb2.setBackgroundColor(arabFontRenkTmp);
            imb2.setOnClickListener(this);

            latinFontSizeTmp = activity.latinFontSize;
            arabFontSizeTmp = activity.arabFontSize;
            SeekBar seekBar = alertDialogFormat.findViewById(R.id.SeekBarLatinSize);
            seekBar.setMax(MAXLATINSIZE - MINLATINSIZE);
            // Stored sizes are units times metricsDensityInt, so they are divided back and offset
            // by the minimum, then clamped to the bar: 24 px at density 2 is 12 units, giving
            // progress 12 − MINLATINSIZE.
            int lsSize = (int) (1f * latinFontSizeTmp / metricsDensityInt) - MINLATINSIZE;
            lsSize = lsSize < 0 ? 0: lsSize;
            lsSize = lsSize > seekBar.getMax() ? seekBar.getMax(): lsSize;
            seekBar.setProgress(lsSize);
            TextView textViewLatinSize = alertDialogFormat.findViewById(R.id.TextViewLatinSize);
            String str = String.format(localeGlobalTr,"%s = %d", getResources().getString(R.string.genel_ayarlar_activity_buyukluk),
                lsSize + MINLATINSIZE);
            textViewLatinSize.setText(str);
            seekBar.setOnSeekBarChangeListener(this);

            seekBar = alertDialogFormat.findViewById(R.id.SeekBarArabSize);
            seekBar.setMax(MAXARABSIZE - MINARABSIZE);
            int asSize = (int) (1f * arabFontSizeTmp / metricsDensityInt) - MINARABSIZE;
            asSize = asSize < 0 ? 0: asSize;
            asSize = asSize > seekBar.getMax() ? seekBar.getMax(): asSize;
            seekBar.setProgress(asSize);
            TextView textViewArabSize = alertDialogFormat.findViewById(R.id.TextViewArabSize);
            str = String.format(localeGlobalTr,"%s = %d", getResources().getString(R.string.genel_ayarlar_activity_buyukluk),
                asSize + MINARABSIZE);
            textViewArabSize.setText(str);
            seekBar.setOnSeekBarChangeListener(this);

            //arka renk
            CheckBox checkBox = alertDialogFormat.findViewById(R.id.CheckBoxArkaPlanDesen);
            TextView textViewArkaRenk = alertDialogFormat.findViewById(R.id.TextViewArkaAlanDesenRenk);
            backDesenMiTmp = activity.backDesenMi;

            Spinner spinner = alertDialogFormat.findViewById(R.id.SpinnerArkaRenk);
            spinner.setAdapter(new DesenAdapter(getActivity(), getResources().getStringArray(R.array.desen_names), getLayoutInflater()));
            spinner.setSelection(activity.backDesenNo);

            ImageButton imb3 = alertDialogFormat.findViewById(R.id.imbDosyaArkaRenk);
            imb3.setBackgroundColor(backRenkTmp);
            imb3.setOnClickListener(this);

            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                backDesenMiTmp = isChecked;
                if(isChecked)
                {
                    spinner.setVisibility(View.VISIBLE);
                    imb3.setVisibility(View.GONE);
                    textViewArkaRenk.setText(R.string.kitap_sayfa_actitivty_5);
                }
                else
                {
                    spinner.setVisibility(View.GONE);
                    imb3.setVisibility(View.VISIBLE);
                    textViewArkaRenk.setText(R.string.kitap_sayfa_actitivty_6);
                }
            });
            // setChecked only fires the listener when the state changes, so the visibilities are
            // also set directly below.
            checkBox.setChecked(backDesenMiTmp);
            if(backDesenMiTmp)
            {
                spinner.setVisibility(View.VISIBLE);
                imb3.setVisibility(View.GONE);
                textViewArkaRenk.setText(R.string.kitap_sayfa_actitivty_5);
            }
            else
            {
                spinner.setVisibility(View.GONE);
                imb3.setVisibility(View.VISIBLE);
                textViewArkaRenk.setText(R.string.kitap_sayfa_actitivty_6);
            }

            //hizalama
            Spinner spinner2 = alertDialogFormat.findViewById(R.id.SpinnerHizalama);
            ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(requireActivity(), R.array.gorunum_ayar2, R.layout.spinner_item);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinner2.setAdapter(adapter2);
            hizalamaTmp = activity.genelHizalama;
            // Positions must follow setFormat's codes: 0 left, 1 right, 2 centre.
            spinner2.setSelection(hizalamaTmp);

            //satır arası orta
            Spinner spinnerSatirArasiOrta = alertDialogFormat.findViewById(R.id.spinnerSatirArasi);
            ArrayAdapter<CharSequence> satirArasiOrtaAdapter = ArrayAdapter.createFromResource(requireActivity(), R.array.satir_parag_arasi, R.layout.spinner_item);
            satirArasiOrtaAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinnerSatirArasiOrta.setAdapter(satirArasiOrtaAdapter);
            // Position is (spacing − 1) × 4, the inverse of what OK stores: position 2 gives 1.5
            // and back.
            spinnerSatirArasiOrta.setSelection((int)((activity.satirArasi - 1f) * 4));

            satirBasiTmp = activity.solMesafe;
            satirSonuTmp = activity.sagMesafe;
            ustMesafeTmp = activity.ustMesafe;

            seekBar = alertDialogFormat.findViewById(R.id.SeekBarSatirBasi);
            // Margin bars hold raw dp values with no offset or density factor.
            seekBar.setProgress(satirBasiTmp);
            seekBar.setOnSeekBarChangeListener(this);
            TextView textViewSatirBas = alertDialogFormat.findViewById(R.id.TextViewSatirBas);
            str = String.format(localeGlobalTr,"%s = %d dp", getResources().getString(R.string.gorunum_ayar_activity_1), satirBasiTmp);
            textViewSatirBas.setText(str);

            seekBar = alertDialogFormat.findViewById(R.id.SeekBarSatirSonu);
            seekBar.setProgress(satirSonuTmp);
            seekBar.setOnSeekBarChangeListener(this);
            TextView textViewSatirSon = alertDialogFormat.findViewById(R.id.TextViewSatirSon);
            str = String.format(localeGlobalTr, "%s = %d dp", getResources().getString(R.string.gorunum_ayar_activity_2), satirSonuTmp);
            textViewSatirSon.setText(str);

            seekBar = alertDialogFormat.findViewById(R.id.SeekBarUstMesafe);
            seekBar.setProgress(ustMesafeTmp);
            seekBar.setOnSeekBarChangeListener(this);
            TextView textViewEnUst = alertDialogFormat.findViewById(R.id.TextViewEnUst);
            str = String.format(localeGlobalTr, "%s = %d dp", getResources().getString(R.string.gorunum_ayar_activity_3), ustMesafeTmp);
            textViewEnUst.setText(str);

            Objects.requireNonNull(getDialog()).setTitle(R.string.bicim_ayarlar);

            Button bTamam = alertDialogFormat.findViewById(R.id.bt_katibOK);
            bTamam.setOnClickListener(v -> {
                // Writes every temporary value plus the spinner positions read now; setFormat then
                // re-reads them and arapcaInit rebuilds the Arabic spans with the new size and
                // colour.
                SharedPreferences.Editor editor = activity.shf.edit();
                editor.putInt("dosyaFontRenk", latinFontRenkTmp).putInt("dosyaArkaRenk", backRenkTmp).putInt("dosyaArkaDesenNo", spinner.getSelectedItemPosition())
                    .putBoolean("dosya_back_desen_mi", backDesenMiTmp).putInt("dosyaArabFontRenk", arabFontRenkTmp).
                    putInt("dosyaFontSize", latinFontSizeTmp).putInt("dosyaArabFontSize2", arabFontSizeTmp).
                    putInt("dosyaFormatNo", formatNoTmp)
                    .putInt("dosya_latin_font_no2", fontNameSpinner.getSelectedItemPosition())
                    .putInt("dosya_hizalama", spinner2.getSelectedItemPosition())
                    .putFloat("dosya_satir_arasi", spinnerSatirArasiOrta.getSelectedItemPosition() * 1.0f / 4 + 1)
                    .putInt("dosya_sol", satirBasiTmp).putInt("dosya_sag", satirSonuTmp).putInt("dosya_ust", ustMesafeTmp);
                editor.apply();
                activity.setFormat();
                activity.arapcaInit((SpannableString) activity.tvKatib.getText());
                dismiss();
            });

            Button bIptal = alertDialogFormat.findViewById(R.id.bt_katibCancel);
            bIptal.setOnClickListener(v -> dismiss());
            return alertDialogFormat;
        }

        /**
         * Opens a colour picker seeded with the current temporary colour; onOk updates only that
         * temporary value and the button's background.
         */
        @Override
        public void onClick(View v)
        {
            if(v.getId() == R.id.imbDosyaLatinFontRenk || v.getId() == R.id.imbDosyaArabiFontRenk || v.getId() == R.id.imbDosyaArkaRenk)
            {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                int color = v.getId() == R.id.imbDosyaLatinFontRenk ? latinFontRenkTmp: v.getId() == R.id.imbDosyaArkaRenk ? backRenkTmp: arabFontRenkTmp;
                ColorPickerDialogFragment fragment = ColorPickerDialogFragment.newInstance(color);
                fragment.setOnAmbilWarnaListener(new OnColorPickerSelect()
                {
                    @Override
                    public void onOk(ColorPickerDialogFragment dialog, int color)
                    {
                        if(v.getId() == R.id.imbDosyaLatinFontRenk)
                            latinFontRenkTmp = color;
                        else if(v.getId() == R.id.imbDosyaArabiFontRenk)
                            arabFontRenkTmp = color;
                        else
                            backRenkTmp = color;
                        v.setBackgroundColor(color);
                    }

                    @Override
                    public void onCancel(ColorPickerDialogFragment dialog)
                    {
                    }
                });
                fragment.show(transaction, "color_picker_dialog");
            }
        }

        /**
         * Only refreshes the labels while dragging; the values themselves are taken in
         * onStopTrackingTouch.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            if(alertDialogFormat != null)
            {
                TextView textView;
                if(seekBar.getId() == R.id.SeekBarArabSize)
                {
                    textView = alertDialogFormat.findViewById(R.id.TextViewArabSize);
                    String str = String.format(localeGlobalTr,"%s = %d", getResources().getString(R.string.genel_ayarlar_activity_buyukluk), progress + MINARABSIZE);
                    textView.setText(str);
                }
                else if(seekBar.getId() == R.id.SeekBarLatinSize)
                {
                    textView = alertDialogFormat.findViewById(R.id.TextViewLatinSize);
                    String str = String.format(localeGlobalTr,"%s = %d", getResources().getString(R.string.genel_ayarlar_activity_buyukluk), progress + MINLATINSIZE);
                    textView.setText(str);
                }
                else if(seekBar.getId() == R.id.SeekBarSatirBasi)
                {
                    textView = alertDialogFormat.findViewById(R.id.TextViewSatirBas);
                    String str = String.format(localeGlobalTr, "%s = %d dp", getResources().getString(R.string.gorunum_ayar_activity_1), progress);
                    textView.setText(str);
                }
                else if(seekBar.getId() == R.id.SeekBarSatirSonu)
                {
                    textView = alertDialogFormat.findViewById(R.id.TextViewSatirSon);
                    String str = String.format(localeGlobalTr, "%s = %d dp", getResources().getString(R.string.gorunum_ayar_activity_2), progress);
                    textView.setText(str);
                }
                else if(seekBar.getId() == R.id.SeekBarUstMesafe)
                {
                    textView = alertDialogFormat.findViewById(R.id.TextViewEnUst);
                    String str = String.format(localeGlobalTr, "%s = %d dp", getResources().getString(R.string.gorunum_ayar_activity_3), progress);
                    textView.setText(str);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        /**
         * Sizes become (progress + minimum) × metricsDensityInt, matching how the activity stores
         * them; margins stay raw dp.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            if(seekBar.getId() == R.id.SeekBarLatinSize)
            {
                latinFontSizeTmp = seekBar.getProgress() + MINLATINSIZE;
                latinFontSizeTmp *= metricsDensityInt;
            }
            else if(seekBar.getId() == R.id.SeekBarArabSize)
            {
                arabFontSizeTmp = seekBar.getProgress() + MINARABSIZE;
                arabFontSizeTmp *= metricsDensityInt;
            }
            else if(seekBar.getId() == R.id.SeekBarSatirBasi)
            {
                satirBasiTmp = seekBar.getProgress();
            }
            else if(seekBar.getId() == R.id.SeekBarSatirSonu)
            {
                satirSonuTmp = seekBar.getProgress();
            }
            else if(seekBar.getId() == R.id.SeekBarUstMesafe)
            {
                ustMesafeTmp = seekBar.getProgress();
            }
        }
    }
}
