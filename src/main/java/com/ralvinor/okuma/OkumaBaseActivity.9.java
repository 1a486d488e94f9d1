package com.ralvinor.okuma;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds shared lookups that turn a stored index into a resource id. Index order is the contract,
 * so changing an order changes what existing indices show.
 */
public class OkumaBaseActivity extends AppCompatActivity {

    private enum MultiLang {turkce, eng, alm, arab, multi};


    /**
     * Maps a widget color index 0–9 to a color resource id. Indices 0–8 follow the same order as
     * widgetBackDrawableDon and widgetBackTransDrawableDon, so all three must change together.
     */
    public static int widgetBackColorDon(int don){
        int ıntBack;

        // Index 9 means transparent in all three widget methods, but each one returns a different
        // kind of value for it.
        switch (don) {
            case 0:
                ıntBack = R.color.keep_beyaz;
                break;
            case 1:
                // gri
                ıntBack = R.color.colornote_gri;
                break;
            case 2:
                // siyah
                ıntBack = R.color.colornote_siyah;
                break;
            case 3:
                // kırmuzı
                ıntBack = R.color.colornote_kirmizi;
                break;
            case 4:
                // turuncu
                ıntBack = R.color.colornote_turuncu;
                break;
            case 5:
                // yesil
                ıntBack = R.color.colornote_yesil;
                break;
            case 6:
                // sarı
                ıntBack = R.color.colornote_sari;
                break;
            case 7:
                // mor
                ıntBack = R.color.colornote_eflatun;
                break;
            case 8:
                // mavi
                ıntBack = R.color.colornote_mavi;
                break;
            case 9:
                // saydam
                ıntBack = -1;
                break;
            default:
                // Any index outside 0–9, negatives included, gives 0. Because this is a different
                // value from the -1 for index 9, callers can tell "transparent" apart from
                // "unknown index".
                ıntBack = 0;
        }

        return ıntBack;
    }

    /**
     * Drawable counterpart of widgetBackColorDon, with the same index order for 0–8.
     */
    public static int widgetBackDrawableDon(int don) {
        int ıntBack;

        switch (don) {
            case 0:
                ıntBack = R.drawable.widget_item_background_beyaz;
                break;
            case 1:
                // gri
                ıntBack = R.drawable.widget_item_background_gri;
                break;
            case 2:
                // siyah
                ıntBack = R.drawable.widget_item_background_siyah;
                break;
            case 3:
                // kırmuzı
                ıntBack = R.drawable.widget_item_background_kirmizi;
                break;
            case 4:
                // turuncu
                ıntBack = R.drawable.widget_item_background_turuncu;
                break;
            case 5:
                // yesil
                ıntBack = R.drawable.widget_item_background_yesil;
                break;
            case 6:
                // sarı
                ıntBack = R.drawable.widget_item_background_sari;
                break;
            case 7:
                // mor
                ıntBack = R.drawable.widget_item_background_eflatun;
                break;
            case 8:
                // mavi
                ıntBack = R.drawable.widget_item_background_mavi;
                break;
            case 9:
                // beyaz
                ıntBack = R.drawable.widget_item_background_beyaz;
                break;
            default:
                // Out-of-range index gives 0, not a drawable id.
                ıntBack = 0;
        }

        return ıntBack;
    }

    /**
     * Same index order as widgetBackDrawableDon, but it picks the _t variant of each background.
     */
    public static int widgetBackTransDrawableDon(int don) {
        int ıntBack;

        switch (don) {
            case 0:
                ıntBack = R.drawable.widget_item_background_beyaz_t;
                break;
            case 1:
                // gri
                ıntBack = R.drawable.widget_item_background_gri_t;
                break;
            case 2:
                // siyah
                ıntBack = R.drawable.widget_item_background_siyah_t;
                break;
            case 3:
                // kırmuzı
                ıntBack = R.drawable.widget_item_background_kirmizi_t;
                break;
            case 4:
                // turuncu
                ıntBack = R.drawable.widget_item_background_turuncu_t;
                break;
            case 5:
                // yesil
                ıntBack = R.drawable.widget_item_background_yesil_t;
                break;
            case 6:
                // sarı
                ıntBack = R.drawable.widget_item_background_sari_t;
                break;
            case 7:
                // mor
                ıntBack = R.drawable.widget_item_background_eflatun_t;
                break;
            case 8:
                // mavi
                ıntBack = R.drawable.widget_item_background_mavi_t;
                break;
            case 9:
                // saydam
                ıntBack = R.color.transparent;     // widget transparan zemin
                break;
            default:
                ıntBack = 0;
        }

        return ıntBack;
    }


    /**
     * Maps a background pattern index 0–31 to a drawable id. Any other index, including negatives,
     * leaves the initial -1.
     */
    int backDesenResourceAl(int i) {
        int resourceId = -1; // -1: bilinmeyen desen

        // There is no default case; an unknown index keeps the -1 set above.
        switch (i) {
            case 0:
                resourceId = R.drawable.back01a;
                break;
            case 1:
                resourceId = R.drawable.nurris_back;
                break;
            case 2:
                resourceId = R.drawable.naguba_back;
                break;
            case 3:
                resourceId = R.drawable.back3;
                break;
            case 4:
                resourceId = R.drawable.back4;
                break;
            case 5:
                resourceId = R.drawable.back5;
                break;
            case 6:
                resourceId = R.drawable.back6;
                break;
            case 7:
                resourceId = R.drawable.back7;
                break;
            case 8:
                resourceId = R.drawable.back8;
                break;
            case 9:
                resourceId = R.drawable.back9;
                break;
            case 10:
                // The drawable names do not follow the index: 10 gives back11 and 11 gives back2.
                // Renumbering by name would swap the patterns shown for existing indices.
                resourceId = R.drawable.back11;
                break;
            case 11:
                resourceId = R.drawable.back2;
                break;
            case 12:
                // From index 12 on, the back100_ series runs in order, so index n gives
                // back100_(n-11). For example, index 20 gives back100_9.
                resourceId = R.drawable.back100_1;
                break;
            case 13:
                resourceId = R.drawable.back100_2;
                break;
            case 14:
                resourceId = R.drawable.back100_3;
                break;
            case 15:
                resourceId = R.drawable.back100_4;
                break;
            case 16:
                resourceId = R.drawable.back100_5;
                break;
            case 17:
                resourceId = R.drawable.back100_6;
                break;
            case 18:
                resourceId = R.drawable.back100_7;
                break;
            case 19:
                resourceId = R.drawable.back100_8;
                break;
            case 20:
                resourceId = R.drawable.back100_9;
                break;
            case 21:
                resourceId = R.drawable.back100_10;
                break;
            case 22:
                resourceId = R.drawable.back100_11;
                break;
            case 23:
                resourceId = R.drawable.back100_12;
                break;
            case 24:
                resourceId = R.drawable.back100_13;
                break;
            case 25:
                resourceId = R.drawable.back100_14;
                break;
            case 26:
                resourceId = R.drawable.back100_15;
                break;
            case 27:
                resourceId = R.drawable.back100_16;
                break;
            case 28:
                resourceId = R.drawable.back100_17;
                break;
            case 29:
                resourceId = R.drawable.back100_18;
                break;
            case 30:
                resourceId = R.drawable.back100_19;
                break;
            case 31:
                resourceId = R.drawable.back100_20;
                break;
        }

        return resourceId;
    }

    // Kitap no 0 dan 13 e kadar; tabloda bulunmayan bölüm no bir sonraki kitabın tablosuna düşer
    public static int kitapResimCek(int kitapnosu, int bolumNo){

        // No table ends in a break or return, so a bolumNo missing from one table falls into the
        // next table and is checked there. For example, kitapnosu 0 with bolumNo 16 matches
        // nothing in table 0 (0–15) or table 1 (0–12), then matches case 16 of table 2 and returns
        // konferans_m_k. Adding, removing or reordering a table, or widening its bolumNo range,
        // changes what higher bolumNo values return for every table above it.
        switch (kitapnosu) {
            case 0: // Türkçe kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.asamusa_mertan_k;   // drawable adı değiştirilemez.
                    case 1:
                        return R.drawable.sozler_mertan_k;
                    case 2:
                        return R.drawable.mektubat_mertan_k;
                    case 3:
                        return R.drawable.lemalar_mertan_k;
                    case 4:
                        return R.drawable.sualar_mertan_k;
                    case 5:
                        return R.drawable.mesnevi_mertan_k;
                    case 6:
                    // Cases 6 and 7 share one image, so the indices after this are one higher than
                    // in table 1.
                    case 7:
                        return R.drawable.isarat_mertan_k;
                    case 8:
                        return R.drawable.barla_mertan_k;
                    case 9:
                        return R.drawable.kastamonu_mertan_k;
                    case 10:
                    case 11:
                        return R.drawable.emirdag_mertan_k2;
                    case 12:
                        return R.drawable.tarihce_mertan_k;
                    case 13:
                        return R.drawable.stgayb_mertan_k;
                    case 14:
                        return R.drawable.iman_kufr_m_k;
                    case 15:
                        return R.drawable.muhakemat_m_k;
                }

            // The images match table 0, but the positions shift from 6 on. Table 0 uses isarat for
            // both 6 and 7, and this table uses it only for 6. So bolumNo 7 gives isarat under
            // kitapnosu 0 but barla under kitapnosu 1.
            case 1: // Türkçe kitaplar, diğer sıralama
                switch (bolumNo) {
                    case 0:
                        return R.drawable.asamusa_mertan_k;
                    case 1:
                        return R.drawable.sozler_mertan_k;
                    case 2:
                        return R.drawable.mektubat_mertan_k;
                    case 3:
                        return R.drawable.lemalar_mertan_k;
                    case 4:
                        return R.drawable.sualar_mertan_k;
                    case 5:
                        return R.drawable.mesnevi_mertan_k;
                    case 6:
                        return R.drawable.isarat_mertan_k;
                    case 7:
                        return R.drawable.barla_mertan_k;
                    case 8:
                        return R.drawable.kastamonu_mertan_k;
                    case 9:
                    case 10:
                        return R.drawable.emirdag_mertan_k2;
                    case 11:
                        return R.drawable.tarihce_mertan_k;
                    case 12:
                        return R.drawable.stgayb_mertan_k;
                }

            case 2: // küçük risaleler
                switch (bolumNo) {
                    case 0:
                        return R.drawable.ayet_m_k;
                    case 1:
                        return R.drawable.bcevap_m_k;
                    case 2:
                        return R.drawable.dvan_m_k;
                    case 3:
                        return R.drawable.elhuccet_m_k;
                    case 4:
                        return R.drawable.enezerre_m_k;
                    case 5:
                        return R.drawable.genclik_m_k;
                    case 6:
                        return R.drawable.haknur_m_k;
                    case 7:
                        return R.drawable.hanimlar_m_k;
                    case 8:
                        return R.drawable.hasir_m_k;
                    case 9:
                        return R.drawable.hastalar_m_k;
                    case 10:
                        return R.drawable.hizmet_m_k;
                    case 11:
                        return R.drawable.hutbe_m_k;
                    case 12:
                        return R.drawable.ictihad_m_k;
                    case 13:
                        return R.drawable.ihlas_m_k;
                    case 14:
                        return R.drawable.ihtiyarlar_m;
                    case 15:
                        return R.drawable.imanh_m_k;
                    case 16:
                        return R.drawable.konferans_m_k;
                    case 17:
                        return R.drawable.ksozler_m_k;
                    case 18:
                        return R.drawable.latif_m_k;
                    case 19:
                        return R.drawable.meyve_m_k;
                    case 20:
                        return R.drawable.miftah_m_k;
                    case 21:
                        return R.drawable.mirac_m_k;
                    case 22:
                        return R.drawable.mirkat_m_k;
                    case 23:
                        return R.drawable.muc_ahmed_k;
                    case 24:
                        return R.drawable.muc_kuran_k;
                    case 25:
                        return R.drawable.munacat_m_k;
                    case 26:
                        return R.drawable.munazarat_m_k;
                    case 27:
                        return R.drawable.nurcesme_m_k;
                    case 28:
                        return R.drawable.nuralem_m_k;
                    case 29:
                        return R.drawable.nurilkka_m_k;
                    case 30:
                        return R.drawable.otuzuc_m_k;
                    case 31:
                        return R.drawable.rahmet_sefkat_m_k;
                    case 32:
                        return R.drawable.ramazan_m_k;
                    case 33:
                        return R.drawable.sunuhat_m_k;
                    case 34:
                        return R.drawable.tabiat_m_k;
                    case 35:
                        return R.drawable.uhuvvet_m_k;
                    case 36:
                        return R.drawable.yirmiuc_m_k;
                    case 37:
                        return R.drawable.zuhre_m_k;
                }

            case 3: // Kur'an, meal, cevşen, hizbler, tesbihat
                switch (bolumNo) {
                    case 0:
                        return R.drawable.kuran_new_k;
                    case 1:
                        return R.drawable.tdv_meal_k;
                    case 2:
                    // Index 9 is grouped with 2 and returns the same image. Index 9 is not in its
                    // numeric place in this table.
                    case 9:
                        return R.drawable.cevsen5_k;
                    case 3:
                        return R.drawable.hizb_4;
                    case 4:
                        return R.drawable.tesbihat_m4;
                    case 5:
                        return R.drawable.bilmen_m2;
                    case 6:
                        return R.drawable.nimet_m;
                    case 7:
                        return R.drawable.safii_m4_3;
                    case 8:
                        return R.drawable.hizbulkuran_m5_2;
                    case 10:
                        return R.drawable.celcelutiye_m3;
                    case 11:
                    case 12:
                        return R.drawable.ostefekkur_m3;
                }

            case 4: // Osmanlıca kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.osm_asamusa_m2;
                    case 1:
                        return R.drawable.osm_sozler_m2;
                    case 2:
                        return R.drawable.osm_mektubat_m2;
                    case 3:
                        return R.drawable.osm_lemalar_m2;
                    case 4:
                        return R.drawable.osm_sualar_m2;
                    case 5:
                        return R.drawable.osm_mesnevi_m2;
                    case 6:
                        return R.drawable.osm_isarat_m2;
                    case 7:
                        return R.drawable.osm_barla_m2;
                    case 8:
                        return R.drawable.osm_kastamonu_m2;
                    case 9: // Emirdağ 1. dizi,
                    case 10: // Emirdağ 2. dizi,
                        return R.drawable.osm_emirdag_m2;
                    case 11:
                        return R.drawable.osm_tarihce_m2;
                    case 12:
                        return R.drawable.osm_stgayb_m2;
                    case 13:
                        return R.drawable.osm_fihrist_m2;
                    case 14:
                        return R.drawable.osm_sirac_m2;
                    case 15:
                        return R.drawable.osm_tilsim_m2;
                    case 16:
                        return R.drawable.osm_zulfikar_k;
                    case 17: // Muhakemat
                        return R.drawable.osmuhakemat_k;
                }

            case 5: // Osmanlıca kitaplar, diğer
                switch (bolumNo) {
                    case 0:
                        return R.drawable.asar_m_k;
                    case 1:
                        return R.drawable.tilsimlar_k;
                    case 2:
                        return R.drawable.zulfikar_k;
                    case 3:
                        return R.drawable.siracnur_k;
                    case 4:
                        return R.drawable.fihrist_k;
                    case 5:
                        return R.drawable.rumuzat_k;
                    case 6:
                        return R.drawable.ayet_hadis_k;
                    case 7:
                        return R.drawable.mesnevi_badilli_k;
                    case 8:
                        return R.drawable.isarat_badilli_k;
                }

            case 6: // Arapça kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.ar_kelimat_k;
                    case 1:
                        return R.drawable.ar_mektubat_k;
                    case 2:
                        return R.drawable.ar_lemaat_k;
                    case 3:
                        return R.drawable.ar_suaat_k;
                    case 4:
                        return R.drawable.ar_mesnevi_k;
                    case 5:
                        return R.drawable.ar_isarat_k;
                    case 6:
                        return R.drawable.ar_saykal_k;
                    case 7:
                        return R.drawable.ar_melahik_k;
                    case 8:
                        return R.drawable.ar_tarihce_yeni_k2;
                    case 9:
                        return R.drawable.ar_barla_k;
                    case 10:
                        return R.drawable.ar_kastamonu_k;
                    case 11:
                        return R.drawable.ar_emirdag1_k;
                    case 12:
                        return R.drawable.ar_emirdag2_k;
                }

            case 7: // İngilizce kitaplar
                switch (bolumNo) {
                    // Consecutive pairs share one image here, so bolumNo does not map one-to-one
                    // onto images in this table.
                    case 0:
                    case 1:
                        return R.drawable.eng_staff_k;
                    case 2:
                    case 3:
                        return R.drawable.eng_thewords_k;
                    case 4:
                    case 5:
                        return R.drawable.eng_letters_k;
                    case 6:
                    case 7:
                        return R.drawable.eng_flashes_k;
                    case 8:
                        return R.drawable.eng_rays_k;
                    case 9:
                        return R.drawable.eng_signs_k;
                    case 10:
                    case 11:
                        return R.drawable.en_emirdag_k;
                }

            case 8: // Almanca Kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.al_asamusa_new_k;
                    case 1:
                        return R.drawable.al_sozler_new_k;
                    case 2:
                        return R.drawable.al_mektubat_new_k;
                    case 3:
                        return R.drawable.al_lemalar_new_k;
                    case 4:
                        return R.drawable.al_sualar_new_k;
                    case 5:
                        return R.drawable.al_mesnevi_new_k;
                    case 6:
                        return R.drawable.al_isarat_new_k;
                    case 7:
                        return R.drawable.al_tarihce_new_k;
                    case 8:
                        return R.drawable.al_barla_k;
                    case 9:
                        return R.drawable.al_kastamonu_new_k;
                    case 10:
                        return R.drawable.al_emirdag1_new_k;
                    case 11:
                        return R.drawable.al_emirdag2_k;
                    case 12:
                        return R.drawable.al_stgayb_k;
                    case 13:   // Muhakemat
                        return R.drawable.al_muhakemat_k;
                }

            case 9: // Rusça Kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.rus_asamusa_k3;
                    case 1:
                        return R.drawable.rus_sozler_k3;
                    case 2:
                        return R.drawable.rus_lemalar_k5;
                    case 3:
                        return R.drawable.rus_mektubat_k3;
                    case 4:
                        return R.drawable.rus_sualar_k3;
                    case 5:
                        return R.drawable.rus_mesnevi_k5;
                    case 6:
                        return R.drawable.rus_kastamonu_k7;
                    case 7:
                        return R.drawable.rus_em1_k5;
                    case 8:
                        return R.drawable.rus_tarihce_k3;
                    case 9:
                        return R.drawable.ru_stgayb_k;
                }

            case 10: // Farsça Kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.frs_asamusa_new2_k;
                    case 1:
                        return R.drawable.frs_mektubat_new2_k;
                    case 2:
                        return R.drawable.frs_lemaat_new2_k;
                    case 3:
                        return R.drawable.frs_sualar_new2_k;
                    case 4:
                        return R.drawable.frs_tarihce_new2_k;
                    case 5:
                        return R.drawable.frs_barla_new2_k;
                    case 6:
                        return R.drawable.frs_kastamonu_new2_k;
                    case 7:
                        return R.drawable.frs_mesnevi_k;
                    case 8:
                    case 9:
                        return R.drawable.frs_emirdag_new2_k;
                }

            case 11: // İspanyolca Kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.esp_sozler_new_k;
                    case 1:
                        return R.drawable.esp_mektubat_new_k;
                    case 2:
                        return R.drawable.esp_lemalar_new_k;
                    case 3:
                        return R.drawable.esp_sualar_new_k;
                }

            // Only 0–2 are listed, so kitapnosu 12 with bolumNo 5 falls into table 13 and returns
            // oz_lat_barla_k.
            case 12: // Kazakça Kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.kz_lemalar_k;
                    case 1:
                        return R.drawable.kz_kastamonu_k;
                    case 2:
                        return R.drawable.kz_imankufur_k;
                }

            // This is the last table, so nothing falls through from it. A bolumNo it does not list
            // goes straight to -1.
            case 13: // Özbekçe Latin Kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.oz_lat_asamusa_k;
                    case 1:
                        return R.drawable.oz_lat_mektubat_k;
                    case 2:
                        return R.drawable.oz_lat_lemalar_k;
                    case 3:
                        return R.drawable.oz_lat_mesnevi_k;
                    case 4:
                        return R.drawable.oz_lat_isarat_k;
                    case 5:
                        return R.drawable.oz_lat_barla_k;
                    case 6:
                        return R.drawable.oz_lat_kastamonu_k;
                    case 7:
                        return R.drawable.oz_lat_emirdag1_k;
                    case 8:
                        return R.drawable.oz_lat_emirdag2_k;
                    case 9:
                        return R.drawable.oz_lat_stgayb_k;
                    case 10:
                        return R.drawable.oz_lat_muhakemat_k;
                }
        }

        // Returned only when kitapnosu is outside 0–13, or when bolumNo matches neither its own
        // table nor any later one. For example, kitapnosu 11 with bolumNo 13 misses tables 11, 12
        // and 13. Negative bolumNo always ends here.
        return -1;

    }


    /**
     * By the ranges below, only q, x, Q and X are left out of the ASCII letters; w and W are
     * accepted. Dotless ı, dotted İ and the circumflex vowels are listed one by one because they
     * fall outside the ASCII ranges. Any other accented letter, digit or apostrophe returns false.
     */
    boolean harfMi(char oku_harf){ // Türk alfabesindeki harfler ve şapkalı harfler (q, w dışı x yok)

        // The test is per char. A letter written as a base letter followed by a combining mark
        // passes on the base letter, but the mark itself returns false.
        return (oku_harf >= 'a' && oku_harf <= 'p') || (oku_harf >= 'r' && oku_harf <= 'w')
                || (oku_harf >= 'y' && oku_harf <= 'z') || (oku_harf >= 'A' && oku_harf <= 'P')
                || (oku_harf >= 'R' && oku_harf <= 'W') || (oku_harf >= 'Y' && oku_harf <= 'Z')
                || (oku_harf == 'â') || (oku_harf == 'Â') || (oku_harf == 'ç') || (oku_harf == 'Ç')
                || (oku_harf == 'ê') || (oku_harf == 'Ê') || (oku_harf == 'ğ') || (oku_harf == 'Ğ')
                || (oku_harf == 'ı') || (oku_harf == 'İ') || (oku_harf == 'î') || (oku_harf == 'Î')
                || (oku_harf == 'ö') || (oku_harf == 'Ö') || (oku_harf == 'ô') || (oku_harf == 'Ô')
                || (oku_harf == 'ş') || (oku_harf == 'Ş') || (oku_harf == 'ü') || (oku_harf == 'Ü')
                || (oku_harf == 'û') || (oku_harf == 'Û');

    }


}
