/*
 * Runs book searches for the search screen and reports their results to a handler. aramaYap stores
 * the query and options in fields, shows a progress dialog and starts kulliAramaYap on a worker
 * thread. kulliAramaYap prepares the search terms and then calls a Latin or Arabic per-book search
 * for one book or for every checked book group. Each per-book pass loads the whole book into buff,
 * marks page starts from an index file and scans forward from one match end to the next. Progress
 * and totals go back as Bundle messages through handler, and neticeMetniOlustur re-runs the
 * searches later to build shareable text.
 */
package com.ralvinor.okuma;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.ralvinor.okuma.alerts.AlertProgressViewDialog;
import com.ralvinor.okuma.genel.AramaKelimeType;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AramaActivityBase extends OkumaBaseActivity implements SpeechComm, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    LinearLayout parentContainer;
    EditText auto_ed;
    /**
     * Holds the page-index asset stream only while rnkSayfaIndxOlustur reads it; it is null when
     * no index asset exists.
     */
    InputStream fis;
    AlertProgressViewDialog alertProgressViewDialog;
    ListView teferruatList, maziListView;
    String aramaKelime;
    boolean benzerHarfChecked, sertSessizChecked, takkeChecked, herhangiBirKelime, paragrafAramaVar, tamKelimeChecked,
            boslukChecked, kesmeChecked, kelimeBasChecked;
    /**
     * Holds the whole book loaded by aramaBasla or arapcaAramaBasla, and rnkSayfaIndxOlustur
     * writes page-start line breaks into it, so the book must be loaded before the index is built.
     */
    private byte[] buff;
    /**
     * Holds one start offset per page, decoded from three-byte records in the index file; it is
     * null when no index is used.
     */
    int[] rnkSayfaIndx;
    private int fileSize;
    boolean aramaKulliMi, ardisikMi, ardisikMiOzel;
    int secimNo;
    String tekFileName, tek_kName, kNameExtra, fileNameExtra;
    ArrayAdapter<String> adapt, adapt2;
    /**
     * A value of 0 in aramaLatinArapOsm selects the Latin search path, and any other value selects
     * the Arabic one. envarRnkSozler records which index was loaded: 0 for none, 1 for rnk and 2
     * for sozler. currentIndxNo is compared with match ends to compute currentSiraNo.
     */
    int aramaLatinArapOsm = 0, envarRnkSozler, currentIndxNo, currentSiraNo = 0;
    List<String> araKelimeler;
    /**
     * Indexed in parallel with the groups of statikler.butunKitaplarF, so a null or unchecked
     * entry skips that group in a multi-book search.
     */
    CheckBox[] kitapGrubuSecili;
    PopupWindow aramaQuickTavsiyePopup;
    int tavsiyePopUpTop;
    boolean popupTavsiyeRenklendir;
    Typeface times_trado;
    /**
     * Started on a new Thread by aramaYap, so kulliAramaYap never runs on the UI thread and
     * reports back only through handler messages.
     */
    final Runnable rn2 = this::kulliAramaYap;

    void kulliAramaYap() {
        PreAramaSonuclarClass[] pascs = null;
        // A parenthesis after the third character counts as a suffix: for "sabır (5)" the index is
        // 6, so the query becomes "sabır" and pre-search counts are fetched. A parenthesis at
        // index 0 to 2 leaves the query as is and pascs null.
        if (aramaKelime.indexOf('(') > 2) {
            int prantezIndx = aramaKelime.indexOf('(');
            aramaKelime = aramaKelime.substring(0, prantezIndx).trim();
            pascs = quickLugatPreAramalarBul(aramaKelime, localeGlobalTr);
        }
        // The Latin path builds the term array with the smart search, while the Arabic path always
        // searches for exactly one converted term.
        if (aramaLatinArapOsm == 0) {
            akilliAramaSearch(aramaKelime, ardisikMiOzel || ardisikMi);
        } else {
            aramaKelimeleriSearch = new AramaKelimeType[1];
            aramaKelimeleriSearch[0] = new AramaKelimeType();
            aramaKelimeleriSearch[0].setKelimeUni(lugatStringYapInner(aramaKelime, localeGlobalTr));
            arapcaAramaPreProcessing(aramaKelimeleriSearch[0], skipSearch, boslukChecked, true, true);
        }

        long aramaZamani = System.currentTimeMillis();
        int netice = 0;
        if (aramaLatinArapOsm == 0) {
            if (aramaKelimeleriSearch != null) {
                if (aramaKulliMi) {
                    // kulli aramada seçili kitap gruplarının hepsinde ara
                    for (int grup = 0; grup < kitapGrubuSecili.length; grup++) {
                        // Preprocessing repeats for each group because the locale comes from the
                        // group's first file, and different groups can need different letter
                        // rules.
                        if (kitapGrubuSecili[grup] != null && kitapGrubuSecili[grup].isChecked()) {
                            // locale belirlemek lazim
                            Locale localeGrup = langLocaleDon(statikler.butunKitaplarF[grup][0]);
                            // With "any word" on and more than one term, the OR-style
                            // preprocessing is used; a single term always takes the normal path.
                            if (herhangiBirKelime && aramaKelimeleriSearch.length != 1)
                                aramaPreProcessingVeya(aramaKelimeleriSearch, skipSearch, kesmeChecked, takkeChecked,
                                        benzerHarfChecked, sertSessizChecked, localeGrup);
                            else
                                aramaPreProcessing(aramaKelimeleriSearch, skipSearch, kesmeChecked, takkeChecked,
                                        benzerHarfChecked, sertSessizChecked, false, localeGrup, false);

                            // grubun kitaplarını teker teker ara
                            for (int kitap = 0; kitap < statikler.butunKitaplarF[grup].length; kitap++) {
                                // Books with an empty name, or that are not present on the device,
                                // are skipped and add nothing to the total.
                                if (!statikler.butunKitaplarKA[grup][kitap].equals("") && hariciKitapExistMi(this, statikler.butunKitaplarKA[grup][kitap])) {
                                    int bulunan;
                                    // ilk 6 kitap grubunda preSearch ile daha önce bulunmuşlarsa onları dikkate al, diğerlerini normal arama ile bul
                                    if (pascs == null || grup >= 6 || pascs[grup].listeYenidenAransinMi) {
                                        bulunan = latKitabiAra(statikler.butunKitaplarF[grup][kitap], statikler.butunKitaplarKA[grup][kitap]);
                                    } else {
                                        bulunan = pascs[grup].kitapSonuclari[kitap];
                                        // A reused count produces a progress message only when it
                                        // is positive; the book label gets the count appended, for
                                        // example "Kitap(3)".
                                        if (bulunan > 0) {
                                            Message msg1 = new Message();
                                            Bundle data1 = new Bundle();
                                            data1.putString("arananKitap", statikler.butunKitaplarKA[grup][kitap]);
                                            String kitapEt = statikler.butunKitaplarKA[grup][kitap] + "(" + bulunan + ")";
                                            data1.putString("kitapAdi", kitapEt);
                                            //Call to setData method
                                            msg1.setData(data1);
                                            //sending message with bundle to caller handler via handler msg
                                            handler.sendMessage(msg1);
                                        }

                                    }
                                    // The total is the sum of every per-book count, whether
                                    // scanned or reused.
                                    netice += bulunan;
                                }
                            }
                        }
                    }
                } // tek kitapta ara
                else {
                    // locale belirlemek lazim
                    Locale localeGrup = langLocaleDon(tekFileName);
                    if (herhangiBirKelime && aramaKelimeleriSearch.length != 1)
                        aramaPreProcessingVeya(aramaKelimeleriSearch, skipSearch, kesmeChecked, takkeChecked,
                                benzerHarfChecked, sertSessizChecked, localeGrup);
                    else
                        aramaPreProcessing(aramaKelimeleriSearch, skipSearch, kesmeChecked, takkeChecked,
                                benzerHarfChecked, sertSessizChecked, false, localeGrup, false);
                    // For a single book the total is that book's count alone.
                    netice = latKitabiAra(tekFileName, tek_kName);
                }
            }

        } else {
            if (aramaKulliMi) {
                for (int grup = 0; grup < kitapGrubuSecili.length; grup++) {
                    if (kitapGrubuSecili[grup] != null && kitapGrubuSecili[grup].isChecked()) {
                        // grubun kitaplarını teker teker ara
                        for (int kitap = 0; kitap < statikler.butunKitaplarF[grup].length; kitap++) {
                            // On the Arabic path, the progress message is sent before each book is
                            // searched, so the UI can show which book is in progress.
                            if (!statikler.butunKitaplarKA[grup][kitap].equals("")) {
                                Message msg1 = new Message();
                                Bundle data1 = new Bundle();
                                data1.putString("arananKitap", statikler.butunKitaplarKA[grup][kitap]);
                                //Call to setData method
                                msg1.setData(data1);
                                //sending message with bundle to caller handler via handler msg
                                handler.sendMessage(msg1);
                                netice += arabKitabiAra(statikler.butunKitaplarF[grup][kitap], statikler.butunKitaplarKA[grup][kitap]);
                            }
                        }

                    }
                }
            } // tek kitapta ara
            else
                netice = arabKitabiAra(tekFileName, tek_kName);
        }

        Message msg = new Message();
        Bundle data = new Bundle();
        // The final message carries the total and the elapsed milliseconds. For a single book it
        // also carries currentSiraNo, the number of the last match ending at or before
        // currentIndxNo.
        data.putInt("toplamBulunan", netice);
        long dif = System.currentTimeMillis() - aramaZamani;
        data.putLong("aramaSuresi", dif);
        if (!aramaKulliMi)
            data.putInt("geriBulunan", currentSiraNo);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    void aramaYap(String aramaKelime) {
        aramaYap(aramaKelime, false);
    }

    void aramaYap(String aramaKelime, boolean ardisikMi) {
        // A visible suggestion popup is closed first so it does not cover the results.
        if (aramaQuickTavsiyePopup != null)
            aramaQuickTavsiyePopup.dismiss();
        this.aramaKelime = aramaKelime;
        this.ardisikMiOzel = ardisikMi;
        alertProgressViewDialog.ShowProgressDialog(getResources().getString(R.string.kulli_arama_actitivty_3));
        // The worker starts before the adapters are cleared here on the UI thread; result rows
        // arrive later through handler messages.
        Thread worker = new Thread(rn2);
        worker.start();
        adapt.clear();
        adapt2.clear();
        // The soft keyboard is hidden only for Latin searches.
        if (aramaLatinArapOsm == 0) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(auto_ed.getWindowToken(), 0);
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    void rnkSayfaIndxOlustur(String fileNameArg) {
        rnkSayfaIndx = null;
        envarRnkSozler = 0;
        // An index is loaded only for a known edition: hizbulhakaik files need hHakaikNesriyatNo
        // equal to 1, and other files need nesriyatNo of at least 1.
        if ((fileNameArg.startsWith("hizbulhakaik") && GenelVars.hHakaikNesriyatNo == 1) ||
                (!fileNameArg.startsWith("hizbulhakaik") && GenelVars.nesriyatNo >= 1)) {
            // dosyayı aç
            try {
                AssetManager assetManager = getAssets();
                try {
                    // Edition 2 reads the sozler index and any other edition reads the rnk index;
                    // a missing asset resets both the stream and envarRnkSozler to 0 and skips
                    // decoding.
                    if (GenelVars.nesriyatNo == 2) {
                        fis = assetManager.open("sozler/" + fileNameArg + "SozlerIndx.ind");
                        envarRnkSozler = 2;
                    } else {
                        fis = assetManager.open("rnk/" + fileNameArg + "RnkIndx.ind");
                        envarRnkSozler = 1;
                    }
                } catch (IOException fnf) {
                    fis = null;
                    envarRnkSozler = 0;
                }
                if (fis != null) {
                    int size = fis.available();
                    byte[] buffer = new byte[size];
                    int sizeR = fis.read(buffer);
                    // A short read only shows a toast, and decoding still walks the full reported
                    // size.
                    if (sizeR < size)
                        Toast.makeText(this, R.string.namaz_vakit_no_dosya, Toast.LENGTH_SHORT).show();
                    rnkSayfaIndx = new int[size / 3];
                    int i = 0, adet = 0;
                    // Each page offset is a three-byte little-endian value, and the array gets one
                    // entry per three bytes.
                    while (i < size) {
                        int b0 = buffer[i], b1 = buffer[i + 1], b2 = buffer[i + 2];
                        // Java bytes are signed, so negative values are shifted into 0 to 255; for
                        // example -1 becomes 255.
                        if (b0 < 0) b0 += 256;
                        if (b1 < 0) b1 += 256;
                        if (b2 < 0) b2 += 256;
                        // For example, bytes 16, 2 and 1 give 16 + 2*256 + 65536 = 66064.
                        int deger = (b0 + b1 * 256 + b2 * 65536);
                        rnkSayfaIndx[adet] = deger;
                        // sayfa başlangıcından önceki byte'ı satır sonu yap
                        if (deger > 0)
                            buff[deger - 1] = 10;
                        i += 3;
                        adet++;
                    }
                    fis.close();
                }
            } catch (IOException e) {
                fis = null;
                envarRnkSozler = 0;
            }
        }
    }

    // sayfalarda arama
    int aramaBasla(String fileName, String kName, boolean aramaSonuclariYaz) {
        // A book missing from the device yields 0 without loading anything.
        if (!hariciKitapExistMi(this, kName))
            return 0;
        int toplamBulunan = 0;
        // currentSiraNo restarts for each book, so after a multi-book search it reflects the last
        // book scanned.
        currentSiraNo = 0;
        Locale locale = langLocaleDon(fileName);
        kNameExtra = kName;
        fileNameExtra = fileName;
        buff = f_connection_ac_inner(this, fileName + ".and");
        if (buff != null) {
            fileSize = buff.length;
            rnkSayfaIndxOlustur(fileName);
            // foundSonIndx is shared with the search helpers, which set it to the end of each
            // match; the loops below continue from it.
            foundSonIndx = -1;
            if (herhangiBirKelime && aramaKelimeleriSearch.length != 1) {
                foundKelimeSira = 0;
                int sabitNo = 0;
                do {
                    int bulunan = first_searchVeya(buff, skipSearch,
                            sabitNo, fileSize, aramaKelimeleriSearch,
                            kesmeChecked, tamKelimeChecked, locale);
                    if (bulunan > -1) {
                        // foundKelimeSira tells which alternative term matched. extraChar is the
                        // number of characters past the term's own length: a match at 100 with
                        // lenKelime 5 ending at 106 gives 106 - 100 - 5 + 1 = 2.
                        aramaKelimeleriSearch[foundKelimeSira].offSet = bulunan;
                        aramaKelimeleriSearch[foundKelimeSira].extraChar = foundSonIndx - bulunan - aramaKelimeleriSearch[foundKelimeSira].lenKelime + 1;
                        toplamBulunan++;
                        if (currentIndxNo >= foundSonIndx)
                            currentSiraNo = toplamBulunan;
                        if (aramaSonuclariYaz) {
                            listeyeEkle(toplamBulunan, kName, foundKelimeSira, fileName);
                        }

                    }
                    // The next scan starts one past the match end. The loop stops once
                    // foundSonIndx is -1 or lower, because sabitNo then drops to 0 or below.
                    sabitNo = foundSonIndx + 1;
                } while (sabitNo > 0);
            } else {
                int sabitNo = 0;
                do {
                    int bulunan = first_search(buff, skipSearch,
                            sabitNo, fileSize, aramaKelimeleriSearch[0],
                            kesmeChecked, tamKelimeChecked ? 1 : 0, false, locale);
                    if (bulunan > -1) {
                        aramaKelimeleriSearch[0].offSet = bulunan;
                        aramaKelimeleriSearch[0].extraChar = foundSonIndx - bulunan - aramaKelimeleriSearch[0].lenKelime + 1;
                        aramaKelimeleriSearch[0].bulundu = true;
                        // A raw match counts only if cleverSearch accepts it under the whole-word,
                        // apostrophe and paragraph options.
                        boolean uygun = cleverSearch(buff, bulunan,
                                foundSonIndx, kesmeChecked, tamKelimeChecked, paragrafAramaVar, aramaSonuclariYaz, locale);
                        if (uygun) {
                            toplamBulunan++;
                            if (currentIndxNo >= foundSonIndx)
                                currentSiraNo = toplamBulunan;
                            if (aramaSonuclariYaz)
                                listeyeEkle(toplamBulunan, kName, fileName);
                        }
                    }
                    // next foundBase
                    sabitNo = foundSonIndx;
                } while (sabitNo > 0);
            }
        }
        return toplamBulunan;
    }

    // sayfalarda arama
    int arapcaAramaBasla(String fileName, String kName, boolean aramaSonuclariYaz) {
        if (!hariciKitapExistMi(this, kName))
            return 0;
        int toplamBulunan = 0;
        kNameExtra = kName;
        fileNameExtra = fileName;
        buff = f_connection_ac_inner(this, fileName + ".and");
        if (buff != null) {
            fileSize = buff.length;
            rnkSayfaIndxOlustur(fileName);
            foundSonIndx = -1;
            int sabitNo = 0;
            do {
                int bulunan = arapca_first_search(buff, skipSearch,
                        sabitNo, fileSize, aramaKelimeleriSearch[0],
                        boslukChecked, kelimeBasChecked, false);
                if (bulunan > -1) {
                    aramaKelimeleriSearch[0].offSet = bulunan;
                    aramaKelimeleriSearch[0].extraChar = foundSonIndx - bulunan - aramaKelimeleriSearch[0].lenKelime + 1;
                    aramaKelimeleriSearch[0].bulundu = true;
                    toplamBulunan++;
                    if (currentIndxNo >= foundSonIndx)
                        currentSiraNo = toplamBulunan;
                    if (aramaSonuclariYaz)
                        listeyeEkle(toplamBulunan, kName, fileName);
                }
                // next foundBase
                sabitNo = foundSonIndx;
            } while (sabitNo > 0);
        }
        return toplamBulunan;
    }

    void aramaQTavsiyePopla(boolean durum) {
        // The suggestion list is refreshed with an empty filter before the popup is shown.
        lpwAdapterDuzenle("", localeGlobalTr);
        popupTavsiyeRenklendir = false;
        // On API level 24 the popup is placed at a fixed offset, tavsiyePopUpTop, inside
        // parentContainer; on other versions it drops down under the search box.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N)
            aramaQuickTavsiyePopup.showAtLocation(parentContainer, Gravity.NO_GRAVITY, 0, tavsiyePopUpTop);
        else
            aramaQuickTavsiyePopup.showAsDropDown(auto_ed);
        if (durum)
            panelleriAyarla(5, null);
    }

    void menuAc() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setItems(getResources().getStringArray(R.array.netice_sec_new), (dialog, which) -> {
            // The chosen row index is stored in secimNo before neticeleriPaylas runs, so that
            // method can read which option was picked.
            secimNo = which;
            neticeleriPaylas();
        });

        AlertDialog alertDialog = builder.create();
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alertDialog.show();
    }

    /**
     * Each row of adapt is a book label in the form "name(count)". For each one the book is
     * searched again with result writing on, so adapt2 fills with that book's lines, which are
     * copied into the text under a bold heading. It returns null when there are no results.
     */
    String neticeMetniOlustur() {
        StringBuilder metni = new StringBuilder();
        if (!adapt.isEmpty()) {
            // The current detail rows are saved first because adapt2 is reused as a scratch list
            // for every book. The detail list is detached from its adapter while this runs.
            List<String> substrings = new ArrayList<>();
            for (int i = 0; i < adapt2.getCount(); i++)
                substrings.add(adapt2.getItem(i));
            teferruatList.setAdapter(null);
            for (int i = 0; i < adapt.getCount(); i++) {

                String et = adapt.getItem(i);
                // The book name is the text before the first parenthesis; a label without one
                // would make substring throw.
                String kitap = et.substring(0, et.indexOf('('));
                // Both fields are left pointing at the last book processed once the loop ends.
                fileNameExtra = statikler.fileNameBul(kitap);
                kNameExtra = kitap;
                metni.append("<b>").append(kitap).append("</b>\n-----------------\n");
                adapt2.clear();
                if (aramaLatinArapOsm == 0)
                    aramaBasla(fileNameExtra, kitap, true);
                else
                    arapcaAramaBasla(fileNameExtra, kitap, true);
                for (int j = 0; j < adapt2.getCount(); j++) {
                    metni.append(adapt2.getItem(j));
                    metni.append("\n");
                }
                metni.append("\n\n");
            }
            // The saved rows are restored and the adapter is reattached, so the visible detail
            // list is unchanged afterwards.
            adapt2.clear();
            for (String s : substrings)
                adapt2.add(s);
            teferruatList.setAdapter(adapt2);

            return metni.toString();
        }
        return null;
    }

    // arapça mazi listesi için custom adapter
    // listenin her hücresi için özelliklerin tespiti
    void arapMaziAdapterDuzenle() {
        // Rows are backed directly by araKelimeler, so changes to that list show up once the
        // adapter is notified.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.quick_tavsiye_list_arab, araKelimeler) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View sonuc, adptView;
                // view nesnelerini bir arada tutan yapı
                final ArapMaziViewHolder viewHolder;
                // Inflated rows keep their child views in a holder stored as the view tag, and
                // recycled rows reuse it instead of calling findViewById again.
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    adptView = inflater.inflate(R.layout.quick_tavsiye_list_arab, parent, false);
                    viewHolder = new ArapMaziViewHolder();
                    viewHolder.tv_quickTavsiyeArab = adptView.findViewById(R.id.tv_quickTavsiyeArab);
                    viewHolder.imb_quickTavsiyeSilArab = adptView.findViewById(R.id.imb_quickTavsiyeSilArab);
                    viewHolder.imb_quickTavsiyePutArab = adptView.findViewById(R.id.imb_quickTavsiyePutArab);
                    adptView.setTag(viewHolder);
                    sonuc = adptView;
                } else {
                    viewHolder = (ArapMaziViewHolder) convertView.getTag();
                    sonuc = convertView;
                }
                viewHolder.tv_quickTavsiyeArab.setTypeface(times_trado);
                viewHolder.tv_quickTavsiyeArab.setTextSize(35);
                viewHolder.tv_quickTavsiyeArab.setBackgroundResource(R.drawable.custom_bar_background);
                viewHolder.tv_quickTavsiyeArab.setGravity(Gravity.CENTER);
                viewHolder.tv_quickTavsiyeArab.setText(araKelimeler.get(position));
                viewHolder.tv_quickTavsiyeArab.setPadding(0, 20, 0, 20);
                // The row's word is stored as the tag on the text and on both buttons, and all
                // three send clicks to the activity, which can read the word from the clicked
                // view's tag.
                viewHolder.tv_quickTavsiyeArab.setTag(araKelimeler.get(position));
                viewHolder.tv_quickTavsiyeArab.setOnClickListener(AramaActivityBase.this);

                viewHolder.imb_quickTavsiyeSilArab.setOnClickListener(AramaActivityBase.this);
                viewHolder.imb_quickTavsiyeSilArab.setTag(araKelimeler.get(position));
                viewHolder.imb_quickTavsiyePutArab.setOnClickListener(AramaActivityBase.this);
                viewHolder.imb_quickTavsiyePutArab.setTag(araKelimeler.get(position));
                return sonuc;
            }
        };

        maziListView.setAdapter(adapter);
    }

    // liste hücresinin view nesnelerini tutan yapı
    private static class ArapMaziViewHolder {
        TextView tv_quickTavsiyeArab;
        ImageButton imb_quickTavsiyeSilArab, imb_quickTavsiyePutArab;
    }


    /**
     * Holds pre-search counts per book for one book group, indexed like the group's books in
     * statikler.
     */
    private static class PreAramaSonuclarClass {
        PreAramaSonuclarClass(int kayit) {
            kitapSonuclari = new int[kayit];
        }

        private final int[] kitapSonuclari;
        int bulunan = 0;
        /**
         * Starts as true, so a group with no recorded counts is always searched in full.
         */
        boolean listeYenidenAransinMi = true;

        /**
         * Recording any book's count marks the whole group as reusable, so kulliAramaYap then
         * takes every book count in that group from kitapSonuclari.
         */
        void kitapSonucuEkle(int indx, int sonuc) {
            kitapSonuclari[indx] = sonuc;
            listeYenidenAransinMi = false;
        }
    }
}
