/*
 * Lets the user edit a list of text entries stored in the SharedPreferences file "WidgetPrefs" and
 * shown by the app's VecizeWidget and StackWidgetProvider home-screen widgets. onCreate loads four
 * parallel lists with vecizeleriAl and may put one entry from the launching intent at the top. It
 * then builds the list with adapterDuzenle and wires controls for background color, font color,
 * font size and alignment, each of which saves its preference as soon as it changes. Tapping a row
 * records its position in itemUzunPos and opens secDialog, whose actions all work on that row.
 * List edits stay in memory until bitir writes them back, adjusts WidgetSira, refreshes both
 * widget kinds and finishes; bitir runs on Up and on Back.
 */
package com.ralvinor.okuma.appwidgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Telephony;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import com.colorpicker.ColorPickerDialogFragment;
import com.colorpicker.OnColorPickerSelect;
import com.ralvinor.okuma.GenelVars;
import com.ralvinor.okuma.KopyaMetinActivity;
import com.ralvinor.okuma.OkumaBaseActivity;
import com.ralvinor.okuma.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WidgetDuzenleActivity extends OkumaBaseActivity {

    ListView lView;

    /**
     * Index i of vecizeler, mehazler, mehazYeri and checked describes one entry, so every insert
     * and remove must touch all four lists at the same index.
     */
    List<String> vecizeler;
    List<String> mehazler;
    /**
     * Each value is either empty or three parts joined by "___"; the second and third parts are
     * parsed as ints when the "show on page" action runs.
     */
    List<String> mehazYeri;

    /**
     * Saved per entry as WidgetChecked; onCreate also uses it to shift the scroll position past
     * unchecked entries.
     */
    List<Boolean> checked;

    Spinner arkaRenk;
    Spinner fontSizeSpin;
    /**
     * Made visible only when the adapter has no rows.
     */
    View tv;

    /**
     * Widget position, taken from the intent extra when it is 0 or more, otherwise from
     * WidgetSira.
     */
    int seciliSira;
    /**
     * Position of the last tapped row. Every secDialog action reads it, and so does activityResult
     * when the edit screen returns, so the edited text lands on the row tapped before launch.
     */
    int itemUzunPos;
    /**
     * Spinner index 0 to 9, turned into a color by widgetBackColorDon.
     */
    int backColorNo;
    int fontSize;
    /**
     * Holds the color int returned by the picker, not an index; defaults to Color.BLACK.
     */
    int fontColor;
    String vecize;

    SharedPreferences wPref;

    Typeface trado_nur;
    ArrayAdapter<String> lv_adapt;
    /**
     * Set just before the font size spinner's selection is set in code, so the listener ignores
     * the callback that selection triggers.
     */
    boolean fontSizeIlkSecim;
    ImageButton imb;
    ActivityResultLauncher<Intent> activityResultInputRequest;
    private static final int MENU_AKTAR = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_duzenle);
        // Widget list and appearance settings live here; nothing in the list is written back until
        // bitir.
        wPref = getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
        // Fills the GenelVars flags that secDialog reads later when copying and sharing.
        GenelVars.genelSettingleriAl(getSharedPreferences("OkumaPrefs", MODE_PRIVATE));
        tv = findViewById(R.id.textViewVecizeler);
        // Must run before the intent entry is prepended, because it replaces all four lists with
        // new ones.
        vecizeleriAl();

        vecize=getIntent().getStringExtra("vecize");

        // Registered in onCreate because an activity result launcher has to be registered before
        // the activity starts; duzenle launches it later.
        activityResultInputRequest = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> activityResult(result));

        // A non-empty "vecize" extra means the screen was opened to add an entry. It goes in at
        // index 0 of all four lists, checked, so the lists stay aligned.
        if (vecize != null && !vecize.equals("")) {
            vecizeler.add(0, vecize);
            mehazler.add(0, getIntent().getStringExtra("mehaz"));
            checked.add(0, true);
            mehazYeri.add(0, getIntent().getStringExtra("mehazYeri"));
        }

        lView = findViewById(R.id.listViewWidgetDuzenle);
        lView.setItemsCanFocus(false);
        // Multiple choice mode; the tick state shown comes from each row's CheckBox bound to
        // checked.
        lView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Background defaults to color number 1 and text color to black when nothing is stored
        // yet.
        backColorNo = wPref.getInt("WidgetTextBackColorNo", 1);
        fontColor = wPref.getInt("WidgetTextColorNo", Color.BLACK);

        //region Widget arka renk spinner
        arkaRenk = findViewById(R.id.sp_widgetBackRenk);
        // Only the count of ten matters; getCustomView draws a swatch from the position and never
        // shows these labels.
        String renkAdlari[] = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        arkaRenk.setAdapter(new KeepRenkAdapter(this, R.layout.renkler_spinner_kare, renkAdlari, getLayoutInflater()));

        // The spinner position is the color number itself, so the stored number is used directly.
        arkaRenk.setSelection(backColorNo);

        arkaRenk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Saved at once and the list is redrawn with the new card color.
                backColorNo = i;
                wPref.edit().putInt("WidgetTextBackColorNo", backColorNo).apply();
                adapterDuzenle();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //endregion

        //region vecize font renk seçici
        imb = findViewById(R.id.imb_vecizeFontRenkSec);
        imb.setBackgroundColor(fontColor);
        // The lambda's view is this button, so onOk recolors the button to preview the chosen text
        // color.
        imb.setOnClickListener(view -> {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            ColorPickerDialogFragment colorPickerDialogFragment = ColorPickerDialogFragment.newInstance(fontColor);

            colorPickerDialogFragment.setOnAmbilWarnaListener(new OnColorPickerSelect() {
                @Override
                public void onCancel(ColorPickerDialogFragment dialog) {
                }

                @Override
                public void onOk(ColorPickerDialogFragment dialog, int color) {
                    // The picker returns a full color int. It is stored, previewed on the button
                    // and applied to every row by rebuilding the adapter.
                    fontColor = color;
                    wPref.edit().putInt("WidgetTextColorNo", fontColor).apply();
                    view.setBackgroundColor(color);
                    adapterDuzenle();
                }
            });

            colorPickerDialogFragment.show(fragmentTransaction, "color_picker_dialog");
        });

        //endregion

        trado_nur = ResourcesCompat.getFont(this, R.font.klasik_android_souvenir);

        adapterDuzenle();

        int stackSeciliSira = getIntent().getIntExtra("stackSeciliSira", -1);
        if (stackSeciliSira >= 0)
            seciliSira = stackSeciliSira;
        else
            seciliSira = wPref.getInt("WidgetSira", 0);

        // The position is pushed down by one for every unchecked quote before it. For
        // example, seciliSira 2 with checked [T,F,T,T,F] gives 2 + 1 = 3. Scrolling is skipped if
        // the result falls past the end.
        int seciliSira2 = seciliSira;
        // Both k and seciliSira2 advance, so every unchecked entry met widens the scan by one.
        for (int k = 0; k < checked.size() && k <= seciliSira2; k++) {
            if (!checked.get(k)) {
                seciliSira2++;
            }
        }

        // A newly added entry sits at index 0, so the list shows the top instead of the widget
        // position.
        if (vecize != null && !vecize.equals("")) {
            lView.setSelection(0);
        } else if (seciliSira2 < checked.size()) {
            lView.setSelection(seciliSira2);
        }

        //region Font Size
        fontSize = wPref.getInt("WidgetTextSize4", getResources().getInteger(R.integer.widgetFontSize));
        fontSizeSpin = findViewById(R.id.sp_widgetFontBuyuklugu);

        ArrayAdapter<CharSequence> fontSizeAdapter = ArrayAdapter.createFromResource(this, R.array.widget_font_size, android.R.layout.simple_spinner_item);
        fontSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSizeSpin.setAdapter(fontSizeAdapter);
        // The same string array feeds the spinner and is parsed with Integer.parseInt, so each
        // item must be a plain integer.
        final String fontSizes[] = getResources().getStringArray(R.array.widget_font_size);

        fontSizeSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The first callback after setSelection in code only clears the flag. Later user
                // picks save the size, refresh the widgets and redraw the list.
                if (!fontSizeIlkSecim) {
                    fontSize = Integer.parseInt(fontSizes[arg2]);

                    SharedPreferences.Editor edit = wPref.edit();
                    edit.putInt("WidgetTextSize4", fontSize);
                    edit.apply();

                    widgetGuncelle();
                    adapterDuzenle();
                } else {
                    fontSizeIlkSecim = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Linear search for the spinner index whose parsed value equals the stored size; for
        // example, size 18 in an array "14","16","18" gives index 2.
        int secInd = 0;
        for (; Integer.parseInt(fontSizes[secInd]) != fontSize; secInd++){}
        // Raised just before setSelection so the callback that selection triggers does not save
        // again or refresh the widgets.
        fontSizeIlkSecim = true;
        fontSizeSpin.setSelection(secInd);
        //endregion

        //region Widget Yazının Hizalaması
        findViewById(R.id.imb_vecizeAlignment).setOnClickListener(view -> new AlertDialog.Builder(WidgetDuzenleActivity.this)
                .setTitle(R.string.hizalama)
                .setItems(R.array.sag_sol_orta, (dialog2, which2) -> {
                    // Menu index 0 keeps START, 1 gives CENTER and 2 gives END. The Gravity value
                    // itself is stored.
                    int huiz = Gravity.START;
                    switch (which2) {
                        case 1:
                            huiz = Gravity.CENTER;
                            break;

                        case 2:
                            huiz = Gravity.END;
                            break;
                    }

                    // Saved under widgetAlignment, which adapterDuzenle reads with END as its
                    // default.
                    SharedPreferences.Editor veditor = wPref.edit();
                    veditor.putInt("widgetAlignment", huiz);
                    veditor.apply();


                    widgetGuncelle();
                    adapterDuzenle();
                }).create().show());
        //endregion
    }//OnCreate sonu

    //region içerik metot ve sınıflar
    static class ViewHolder {
        /**
         * Caches a row's child views in the row's tag so recycled rows skip findViewById.
         */
        LinearLayout ll_vecizeler_item;
        TextView textViewVecizeMetin;
        TextView textViewVecizeMehaz;
        CheckBox checkBoxVecize;
        CardView cv;
    }

    /**
     * Spinner adapter that draws a color swatch in both the closed spinner and the drop-down. The
     * color number is the item's position.
     */
    private static class KeepRenkAdapter extends ArrayAdapter<String> {
        Context context;
        LayoutInflater inflater;

        KeepRenkAdapter(Context context, int resourceId, String[] array, LayoutInflater inflater) {
            super(context, resourceId, array);
            this.context = context;
            this.inflater = inflater;
        }

        @Override
        public View getDropDownView(int position, View cnvtView, @NonNull ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        @NonNull
        @Override
        public View getView(int pos, View cnvtView, @NonNull ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        /**
         * Reuses the recycled row when there is one. A positive value from widgetBackColorDon is
         * used as a color resource id; anything else shows the transparent drawable.
         */
        View getCustomView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if(row == null) {
                row = inflater.inflate(R.layout.renkler_spinner_kare, parent, false);
            }

            View colorViewKare = row.findViewById(R.id.view_renk);
            int rc = widgetBackColorDon(position);
            if (rc>0) colorViewKare.setBackgroundColor(ContextCompat.getColor(getContext(), rc));
            else colorViewKare.setBackgroundResource(R.drawable.transp);

            return row;
        }
    }

    /**
     * Redraws placed VecizeWidget instances by calling onUpdate on a new provider object, and
     * tells stack widgets to reload their collection. Widgets read WidgetPrefs, so they only show
     * list edits after bitir has saved them.
     */
    void widgetGuncelle() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        ComponentName thisWidget = new ComponentName(getApplicationContext(), VecizeWidget.class);
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        // onUpdate is skipped when no VecizeWidget is placed.
        if (allWidgetIds.length > 0) {
            VecizeWidget myWidget = new VecizeWidget();
            myWidget.onUpdate(getApplicationContext(), appWidgetManager, allWidgetIds);
        }

        //-------
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                new ComponentName(getApplicationContext(), StackWidgetProvider.class));

        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.stack_view);
        //-------
    }

    /**
     * Builds a new adapter on every call, so changes to fontSize, fontColor, backColorNo or
     * alignment reach all rows. The first visible position is kept so the list does not jump back
     * to the top.
     */
    void adapterDuzenle() {
        int lvpos = lView.getFirstVisiblePosition();

        // Read on each rebuild, so a new alignment shows as soon as this runs.
        int gravity = wPref.getInt("widgetAlignment", Gravity.END);

        // Backed directly by vecizeler, so edits and removals in that list show after the next
        // rebuild.
        lv_adapt = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, vecizeler) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View convertView_;
                ViewHolder holder;
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView_ = inflater.inflate(R.layout.vecizeler_item, parent, false);
                    holder = new ViewHolder();

                    holder.ll_vecizeler_item = convertView_.findViewById(R.id.ll_vecizeler_item);
                    holder.textViewVecizeMetin = convertView_.findViewById(R.id.textViewVecizeMetin);
                    holder.textViewVecizeMehaz = convertView_.findViewById(R.id.textViewVecizeMehaz);
                    holder.checkBoxVecize = convertView_.findViewById(R.id.checkBoxVecize);
                    holder.cv = convertView_.findViewById(R.id.cv_vecizeler_item);

                    convertView_.setTag(holder);
                } else {
                    convertView_ = convertView;
                    holder = (ViewHolder) convertView.getTag();
                }

                // Both listeners are set again on every bind because a recycled row can hold a
                // different position. Each records the position and opens the action dialog.
                convertView_.setOnLongClickListener(view -> {
                    itemUzunPos = position;
                    secDialog();
                    return true;
                });

                convertView_.setOnClickListener(view -> {
                    itemUzunPos = position;
                    secDialog();
                });

                // Same color mapping as the spinner swatches: a positive result is a color
                // resource, anything else means transparent.
                int cbn = widgetBackColorDon(backColorNo);

                if (cbn>0) {
                    holder.cv.setCardBackgroundColor(ContextCompat.getColor(getContext(), cbn));
                }
                else holder.cv.setBackgroundResource(R.drawable.transp);

                String s = getItem(position);

                SpannableString span = new SpannableString(s);

                // 1500 üstü karakter dizileri (Arapça metin) büyütülür
                int j;
                // Each run of characters above code 1500, plus the spaces that follow it, is
                // enlarged 1.8 times. For "ab XY c" with X and Y above 1500, the run starts at 3
                // and j2 stops at 6, so the span covers X, Y and the following space.
                if (s != null) {
                    for (j = 0; j < s.length(); j++) {
                        if (s.charAt(j) > 1500) {
                            int j2 = j;
                            while (j2 < s.length() && (s.charAt(j2) > 1500 || s.charAt(j2) == ' ')) {
                                j2++;
                            }

                            span.setSpan(new RelativeSizeSpan(1.8f), j, j2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            // Jumping to j2 skips the run already handled; the loop's own
                            // increment then steps past the character that ended the run.
                            j = j2;
                        }
                    }
                }


                holder.textViewVecizeMetin.setTextSize(fontSize);
                holder.textViewVecizeMetin.setText(span, TextView.BufferType.SPANNABLE);

                holder.textViewVecizeMetin.setTypeface(trado_nur);
                holder.textViewVecizeMetin.setTextColor(fontColor);
                holder.textViewVecizeMetin.setGravity(gravity);

                // Integer math: size 20 gives 12 and size 18 gives 10 (54 / 5).
                holder.textViewVecizeMehaz.setTextSize(fontSize * 3 / 5);
                holder.textViewVecizeMehaz.setText(mehazler.get(position));
                holder.textViewVecizeMehaz.setTextColor(fontColor);

                final ViewHolder finalHolder = holder;
                // A click listener is used instead of a change listener, so setChecked during
                // rebinding does not write back into checked.
                holder.checkBoxVecize.setChecked(checked.get(position));
                holder.checkBoxVecize.setOnClickListener(view -> {
                    // Changes only the in-memory flag; it reaches WidgetPrefs in bitir.
                    checked.set(position, finalHolder.checkBoxVecize.isChecked());
                });

                return convertView_;
            }
        };

        lView.setAdapter(lv_adapt);

        // Restores the scroll position only when it is still within the new item count, for
        // example after a deletion.
        if (lvpos >= 0 && lvpos < lView.getCount()) lView.setSelection(lvpos);

        if (lv_adapt.isEmpty()) tv.setVisibility(View.VISIBLE);
        else tv.setVisibility(View.GONE);
    }

    /**
     * Asks before removing the entry at itemUzunPos; only the positive button deletes.
     */
    void yesNoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.vector_warning)
                .setTitle(getResources().getString(R.string.widget_duzenle_actitivty_1))
                .setPositiveButton(getResources().getString(R.string.tamam), (dialog, id) -> {
                    vecizeSil(itemUzunPos);
                    dialog.cancel();
                })
                .setNegativeButton(getResources().getString(R.string.iptal), (dialog, id) -> dialog.cancel())
                .setCancelable(true);
        builder.create().show();
    }

    /**
     * Item index order follows the widget_duzenle_menu array. Each case uses itemUzunPos, which
     * was set by the row tap that opened this dialog.
     */
    void secDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("").setCancelable(true)
                .setItems(getResources().getStringArray(R.array.widget_duzenle_menu), (dialog, which) -> {
                    switch (which) {
                        case 0://Düzenle
                            duzenle(itemUzunPos);
                            break;

                        case 1://Sil
                            yesNoDialog();
                            break;

                        case 2://Sayfada göster.
                            Intent self = new Intent();

                            // The stored place is split on "___" into a file name and two ints.
                            // These go back to the caller with actType 8755 and the screen ends
                            // with finish(), so bitir does not run on this path.
                            String mYeri = mehazYeri.get(itemUzunPos);

                            if (!mYeri.equals("")) {
                                String irca[] = mYeri.split("___");
                                self.putExtra("fName", irca[0]);//fileName
                                self.putExtra("pIndx1", Integer.parseInt(irca[1]));//pagenum
                                self.putExtra("pIndx2", Integer.parseInt(irca[2]));//pageindex
                                self.putExtra("actType", 8755);
                                setResult(RESULT_OK, self);
                                finish();
                            } else {
                                Toast.makeText(this, R.string.vecize_yeri_kaydedilmemis, Toast.LENGTH_SHORT).show();
                            }

                            break;

                        case 3://Kopyala
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            if (clipboard != null) {
                                // The mehazler line is added after a newline only when
                                // copyMehazVar is set.
                                ClipData clip = ClipData.newPlainText("", (GenelVars.copyMehazVar) ? vecizeler.get(itemUzunPos) + "\n" + mehazler.get(itemUzunPos) : vecizeler.get(itemUzunPos));
                                clipboard.setPrimaryClip(clip);
                            }

                            Toast.makeText(this, getResources().getString(R.string.widget_duzenle_actitivty_2),Toast.LENGTH_SHORT).show();
                            break;

                        case 4://paylaş
                            String metinn = (GenelVars.copyMehazVar) ? vecizeler.get(itemUzunPos) + "\n" + mehazler.get(itemUzunPos) : vecizeler.get(itemUzunPos);

                            // Circumflex vowels are replaced with plain ones before any other
                            // cleaning.
                            metinn = metinn.replaceAll("â", "a").
                                        replaceAll("Â", "A").
                                        replaceAll("û", "u").
                                        replaceAll("Û", "U").
                                        replaceAll("Î", "I").
                                        replaceAll("î", "i").
                                        replaceAll("ê", "e").
                                        replaceAll("Ê", "E");

                            // Without copyArabicVar, each run of characters at code 1000 or above,
                            // plus the spaces after it, becomes one "$". For example, "ab XY c"
                            // with X and Y above 1000 becomes "ab $c".
                            if (!GenelVars.copyArabicVar) {
                                int a = 0;
                                StringBuilder cleanedText = new StringBuilder();

                                while (a < metinn.length()) {
                                    if (metinn.charAt(a) < 1000) {
                                        cleanedText.append(metinn.charAt(a));
                                        a++;
                                    } else {
                                        cleanedText.append("$");
                                        while (a < metinn.length() && (metinn.charAt(a) >= 1000 || metinn.charAt(a) == ' ')) {
                                            a++;
                                        }
                                    }
                                }

                                metinn = cleanedText.toString();
                            }

                            // Newlines become spaces unless enterSecim is set.
                            if (!GenelVars.enterSecim) {
                                metinn = metinn.replace('\n', ' ');
                            }

                            // Eight punctuation marks are turned into spaces unless
                            // copyNoktalamaVar is set.
                            if (!GenelVars.copyNoktalamaVar) {
                                metinn = metinn.replace('.', ' ')
                                        .replace(',', ' ')
                                        .replace('(', ' ')
                                        .replace(':', ' ')
                                        .replace(';', ' ')
                                        .replace(')', ' ')
                                        .replace('!', ' ')
                                        .replace('?', ' ');
                            }

                            // Mode 1 replaces all twelve listed letters with plain ones, mode 2
                            // only the six ğ, Ğ, İ, ı, ş, Ş, and any other value keeps them.
                            if (GenelVars.kopyaSecim == 1) {
                                metinn = metinn.replaceAll("ö", "o").
                                        replaceAll("Ö", "O").
                                        replaceAll("ç", "c").
                                        replaceAll("Ç", "C").
                                        replaceAll("ğ", "g").
                                        replaceAll("Ğ", "G").
                                        replaceAll("İ", "I").
                                        replaceAll("ı", "i").
                                        replaceAll("ş", "s").
                                        replaceAll("Ş", "S").
                                        replaceAll("ü", "u").
                                        replaceAll("Ü", "U");

                            } else if (GenelVars.kopyaSecim == 2) {
                                metinn = metinn.replaceAll("ğ", "g").
                                        replaceAll("Ğ", "G").
                                        replaceAll("İ", "I").
                                        replaceAll("ı", "i").
                                        replaceAll("ş", "s").
                                        replaceAll("Ş", "S");
                            }

                            // The share targets the default SMS app when the system reports one;
                            // with null, no package is set and the system resolves the intent
                            // itself.
                            String smsUygulamasiPacadi = Telephony.Sms.getDefaultSmsPackage(getApplicationContext());
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, metinn);

                            if (smsUygulamasiPacadi != null) {
                                shareIntent.setPackage(smsUygulamasiPacadi);
                            }

                            startActivity(shareIntent);

                            break;

                        case 5://gönder
                            // The message/rfc822 type steers the chooser toward mail apps. When no
                            // app can handle it, a toast is shown.
                            Intent mailIntent = new Intent(Intent.ACTION_SEND);
                            mailIntent.setType("message/rfc822");

                            mailIntent.putExtra(Intent.EXTRA_TEXT, (GenelVars.copyMehazVar) ? vecizeler.get(itemUzunPos) + "\n" + mehazler.get(itemUzunPos) : vecizeler.get(itemUzunPos));

                            try {
                                startActivity(Intent.createChooser(mailIntent, getResources().getString(R.string.widget_duzenle_actitivty_3)));
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(this, getResources().getString(R.string.widget_duzenle_actitivty_4),Toast.LENGTH_LONG).show();
                            }
                            break;

                        case 6://paylaş
                            // A plain text share through a chooser, with none of the cleaning
                            // steps applied in the SMS case.
                            String metin = (GenelVars.copyMehazVar) ? vecizeler.get(itemUzunPos) + "\n" + mehazler.get(itemUzunPos) : vecizeler.get(itemUzunPos);

                            Intent shareIntent2 = new Intent(Intent.ACTION_SEND);
                            shareIntent2.setType("text/plain");
                            shareIntent2.putExtra(Intent.EXTRA_TEXT, metin);

                            startActivity(Intent.createChooser(shareIntent2, getResources().getString(R.string.widget_duzenle_actitivty_5)));
                            break;
                    }
                });
        builder.create().show();
    }

    //------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The single menu item exports the list to a file, handled through MENU_AKTAR in
        // onOptionsItemSelected.
        menu.add(Menu.NONE, MENU_AKTAR, Menu.NONE, getString(R.string.kulli_arama_neticeler_dosyaya));

        return true;
    }

    /**
     * Sends the entry text under "metin" to KopyaMetinActivity; the edited text comes back through
     * activityResult.
     */
    void duzenle(int itemUzunPos) {
        Intent intentKopyaMetin = new Intent(this, KopyaMetinActivity.class);
        intentKopyaMetin.putExtra("metin", vecizeler.get(itemUzunPos));
        activityResultInputRequest.launch(intentKopyaMetin);
    }

    /**
     * Vecize düzenlemek için.
     * Kopya metin aktivitesi tarafından çağırılıyor.
     *
     * @param result dönen düzenlenmiş metin
     */
    private void activityResult(ActivityResult result) {
        // Acts only on RESULT_OK with data present. It replaces the text at itemUzunPos and leaves
        // that entry's other three values as they were.
        int resultCode = result.getResultCode();
        Intent data = result.getData();

        if (data == null) return;

        if (resultCode == Activity.RESULT_OK) {
            String metin = data.getStringExtra("metin");//metin alınıyor.

            vecizeler.set(itemUzunPos, metin);

            adapterDuzenle();
        }
    }

    /**
     * Reads WidgetCount entries from keys with the index appended; a missing key gives "" or
     * false. A count of 0 leaves all four lists empty.
     */
    void vecizeleriAl() {
        int vecizeSayisi = wPref.getInt("WidgetCount", 0);

        vecizeler = new ArrayList<>();
        mehazler = new ArrayList<>();
        checked = new ArrayList<>();
        mehazYeri = new ArrayList<>();

        for (int j = 0; j < vecizeSayisi; j++) {
            vecizeler.add(wPref.getString("WidgetVecize" + j, ""));
            mehazler.add(wPref.getString("WidgetMehaz" + j, ""));
            boolean b = wPref.getBoolean("WidgetChecked" + j, false);
            checked.add(b);
            mehazYeri.add(wPref.getString("WidgetVecizeYeri" + j, ""));
        }
    }

    /**
     * Removes the index from all four lists together; the removal is saved only when bitir runs.
     */
    void vecizeSil(int pos) {
        vecizeler.remove(pos);
        mehazler.remove(pos);
        checked.remove(pos);
        mehazYeri.remove(pos);

        adapterDuzenle();

        Toast.makeText(this, getResources().getString(R.string.widget_duzenle_actitivty_6), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up and Back both save through bitir; the export item only shares and does not save.
        if (item.getItemId() == android.R.id.home) {
            bitir();
        } else if (item.getItemId() == MENU_AKTAR) {
            paylas();
        }

        return true;
    }

    /**
     * Vecize ve mehazları alarak aktarma amacıyla bir metin hazırlar.
     *
     * @return döner metin
     */
    String neticeMetniOlustur() {
        // Returns null when there is nothing to export, which paylas treats as "do nothing". Each
        // entry gives "* text", a newline and tab, the mehazler line, and a blank line.
        if (vecizeler.isEmpty() || mehazler.isEmpty()) return null;

        StringBuilder sb = new StringBuilder();

        // The adapter wraps vecizeler, so its count is the list size.
        for (int k = 0; k < lv_adapt.getCount(); k++) {
            sb.append("* ").append(vecizeler.get(k)).append("\n\t").append(mehazler.get(k)).append("\n\n");
        }

        return sb.toString();
    }

    /**
     * Listedeki vecizeleri dosyaya kaydederek paylaşma ekranına gönderir.
     */
    void paylas() {
        // The file is written into the app's external Downloads folder as vecizeler.txt and
        // overwritten on each export. UTF_16 output starts with a byte order mark.
        String metin = neticeMetniOlustur();

        if (metin == null) return;

        String outputFileName = Objects.requireNonNull(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).getPath() + "/vecizeler.txt";

        try {
            try (FileOutputStream fos = new FileOutputStream(outputFileName)) {
                fos.write(metin.getBytes(StandardCharsets.UTF_16));
            }

            File outputFile = new File(outputFileName);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The authority string must match a FileProvider declared for the app. The
            // read-permission flag lets the receiving app open the content URI.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.ralvinor.okuma.provider", outputFile));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Widget dosyasını paylaş....");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Widget Dosyasını Paylaş."));

        } catch (IOException e) {
            // On a write failure the stack trace is printed and no share sheet opens.
            e.printStackTrace();
        }

    }

    /**
     * Saves every entry under keys with its index appended. Keys above the new count stay in
     * WidgetPrefs, but vecizeleriAl never reads past WidgetCount. After saving it refreshes both
     * widget kinds, shows a toast when an added entry is checked, and finishes.
     */
    void bitir() {
        SharedPreferences.Editor editor = wPref.edit();

        // The adapter count equals the size of vecizeler, so all four lists are written with the
        // same indexes.
        int vecizeSayisi = lv_adapt.getCount();
        int checkedVecizeler = 0;
        for (int j = 0; j < vecizeSayisi; j++) {
            editor.putString("WidgetVecize" + j, vecizeler.get(j));
            editor.putString("WidgetMehaz" + j, mehazler.get(j));
            boolean b = checked.get(j);
            editor.putBoolean("WidgetChecked" + j, b);
            // Counts checked entries; the toasts below appear only when at least one is checked.
            if (b) checkedVecizeler++;
            editor.putString("WidgetVecizeYeri" + j, mehazYeri.get(j));
        }

        editor.apply();

        SharedPreferences.Editor editor2 = wPref.edit();
        editor2.putInt("WidgetCount", vecizeSayisi);
        int seciliSira2 = wPref.getInt("WidgetSira", 0);

        // A quote prepended at index 0 shifts every stored quote down by one. Raising WidgetSira
        // by one keeps the widget on the same quote. With none stored before (WidgetCount still
        // reads the old count here) there is nothing to keep, and it is left as it is.
        if (vecize != null && !vecize.equals("") && wPref.getInt("WidgetCount", 0) > 0) editor2.putInt("WidgetSira", seciliSira2 + 1);
        else editor2.putInt("WidgetSira", seciliSira2);

        editor2.apply();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        ComponentName thisWidget = new ComponentName(getApplicationContext(), VecizeWidget.class);
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        if (allWidgetIds.length > 0) {
            VecizeWidget myWidget = new VecizeWidget();
            myWidget.onUpdate(getApplicationContext(), appWidgetManager, allWidgetIds);

            // The toasts appear only when the screen was opened to add an entry. Which message
            // shows depends on whether any VecizeWidget is placed.
            if (checkedVecizeler > 0 && (vecize != null && !vecize.equals("")))
                Toast.makeText(this, getResources().getString(R.string.widget_duzenle_actitivty_7), Toast.LENGTH_SHORT).show();
        } else if (checkedVecizeler > 0 && (vecize != null && !vecize.equals("")))
            Toast.makeText(this, getResources().getString(R.string.widget_duzenle_actitivty_8), Toast.LENGTH_SHORT).show();

        //-------
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                new ComponentName(getApplicationContext(), StackWidgetProvider.class));
        // Stack widgets reload their collection from the saved data whether or not a VecizeWidget
        // exists.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.stack_view);
        //-------

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves and finishes through bitir; the key is then still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            bitir();
        }
        return super.onKeyDown(keyCode, event);
    }
    //endregion
}
