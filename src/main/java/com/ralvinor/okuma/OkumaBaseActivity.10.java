package com.ralvinor.okuma;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds only shared nested types and constants, no behaviour of its own. Activities that extend it
 * can use ACTION, NOTIFICATION_ID and OkumaPrefs by their simple names.
 */
public class OkumaBaseActivity extends AppCompatActivity {

    /**
     * Plain pair of an icon resource id and a display name for one list row. Neither field is
     * checked, so listName may be null.
     */
    static class ResimliListClass
    {
        int ikonId;
        String listName;
        /**
         * Stores both values as given, with no validation or copying.
         */
        ResimliListClass(int ikonId,String listName)
        {
            this.ikonId=ikonId;
            this.listName=listName;
        }
    }

    /**
     * Keeps references to one row's icon and name views so an adapter can fill a reused row
     * without looking the views up again. Both fields stay null until they are assigned.
     */
    static class ResimViewHolder
    {
        ImageView resimli_item_ikon;
        TextView resimli_item_isim;
    }

    /**
     * Intent action strings. Sender and receiver match them by exact string equality, so editing a
     * value breaks delivery unless both sides change. Every value must stay unique, or one action
     * would be handled as another. The interface is package-private, so only code in this package
     * can use these constants.
     */
    interface ACTION {
        String YENI_SES_INIT_ACTION="com.ralvinor.okuma.foregroundservice.action.init_yenises";
        String MAIN_ACTION = "com.ralvinor.okuma.foregroundservice.action.main";
        String BROADCAST_VER_ACTION = "com.ralvinor.okuma.foregroundservice.action.broadcastver";
        String FOREGROUND_OSM_LAT_SES_GUNCELLE_ACTION="com.ralvinor.okuma.foregroundservice.action.osm_lat_ses_guncelle";
        String EQ_GUNCELLE_ACTION = "com.ralvinor.okuma.foregroundservice.action.eq_guncelle";
        String EQ_FETCH_VALUES_ACTION = "com.ralvinor.okuma.foregroundservice.action.eq_degerleri_al";
        String STARTFOREGROUND_ACTION = "com.ralvinor.okuma.foregroundservice.action.startforeground";
        String STOPFOREGROUND_ACTION = "com.ralvinor.okuma.foregroundservice.action.stopforeground";
        String PLAY_ACTION = "com.ralvinor.okuma.foregroundservice.action.play";
        String PREV_ACTION = "com.ralvinor.okuma.foregroundservice.action.prev";
        String PAUSE_ACTION = "com.ralvinor.okuma.foregroundservice.action.pause";
        String NEXT_ACTION = "com.ralvinor.okuma.foregroundservice.action.next";
        String STOP_ACTION = "com.ralvinor.okuma.foregroundservice.action.stop";
        String SEEK_TIME = "com.ralvinor.okuma.foregroundservice.action.seek_time";
        String REPEAT_VAR = "com.ralvinor.okuma.foregroundservice.action.repeat_var";
        String REPEAT_YOK = "com.ralvinor.okuma.foregroundservice.action.repeat_yok";
        String MEDIA_POS_VER_ACTION = "com.ralvinor.okuma.foregroundservice.action.media_pos_ver";
        String MEDIA_SES_HIZ_GUNCELLE_ACTION = "com.ralvinor.okuma.foregroundservice.action.ses_hiz_guncelle";
        //TTS için
        String TTS_BROADCAST_VER_ACTION = "com.ralvinor.okuma.ttsforegroundservice.action.broadcastver";
        /**
         * These use the ttsforegroundservice prefix rather than foregroundservice. Keep that
         * prefix when adding TTS actions so they stay apart from the media actions above.
         */
        String TTS_CAL_AYNISI = "com.ralvinor.okuma.ttsforegroundservice.action.cal_aynisi";
        String TTS_CAL_ONCEKI = "com.ralvinor.okuma.ttsforegroundservice.action.cal_onceki";
        String TTS_CAL_SONRAKI = "com.ralvinor.okuma.ttsforegroundservice.action.cal_sonraki";
        String TTS_CAL_START_STOP = "com.ralvinor.okuma.ttsforegroundservice.action.cal_start_stop";
        String TTS_SADECE_DUR = "com.ralvinor.okuma.ttsforegroundservice.action.sadece_dur";
        String TTS_DUR = "com.ralvinor.okuma.ttsforegroundservice.action.dur";
        String TTS_STOP = "com.ralvinor.okuma.ttsforegroundservice.action.stop";
        String TTS_REFRESH = "com.ralvinor.okuma.ttsforegroundservice.action.tts_refresh";
        String TTS_GET_ENGINES = "com.ralvinor.okuma.ttsforegroundservice.action.get_engines";
        String TTS_GET_VOICES="com.ralvinor.okuma.ttsforegroundservice.action.get_voices";
        String TTS_ORNEK_CAL_METINLI="com.ralvinor.okuma.ttsforegroundservice.action.ornek_cal_metinli";
        String TTS_ORNEK_CAL_METIN_YOK="com.ralvinor.okuma.ttsforegroundservice.action.ornek_cal_metin_yok";
    }

    /**
     * Notification ids. Posting with an id that is already showing replaces that notification, so
     * the values must stay distinct.
     */
    public interface NOTIFICATION_ID {
        /**
         * Android rejects 0 as a foreground notification id, so keep these non-zero.
         */
        public static final int FOREGROUND_SERVICE = 101;
        public static final int TTS_FOREGROUND_SERVICE = 201;
        public static final int PRG_ALARM_ID=552233;
    }

    /**
     * Keys and names for stored preferences. Only the string value is saved, never the constant
     * name, so renaming a constant is harmless. Changing a string orphans whatever users already
     * stored under the old text, and the setting falls back to its default. Values that share one
     * preferences file must stay distinct, or two settings would overwrite each other.
     */
    public interface OkumaPrefs{
        /**
         * The stored text does not always match the constant name, for example FONTNO_HTC maps to
         * "htcKontrol3". Always go by the string value.
         */
        String BRIGTHNESS="brightnessLevel28";
        String AWAKE="awakeLevel2";
        String BRIGTHNESS_MODE="brightnessMode28";
        String BRIGTHNESS_MINIMUM="brightnessMinimum38";
        String BRIGTHNESS_MINIMUM_IKAZ="brightnessMinimumIkaz2";
        String AKTAR_YER="aktarYer";
        String HARICI_YER="hariciYer";
        String CIKISTA_SOR="cikistaSor";
        String LEFTX_DP="leftX_dp";
        String RIGHTX_DP="rightX_dp";
        String USTY_DP="ustY3_dp";
        String KISARET_GRUPS="kisaretGrups2";
        String VURGU_RENK_RGB="vurguRenkRGB4";
        String LATIN_STYLE="latinStyle";
        String ARAB_STYLE="arabStyle";
        String FONTNO="fontNo5";
        String NOT_VURGU_RENK_RGB="notVurguRenkRGB";
        String ACILIS_ANIMASYONU="acilisAnimasyonu";
        String SDKART_NO="sdKartNo";
        String FONTNO_HTC="htcKontrol3";
        String EKRAN_DONDURME_NO="ekranDondurmeNo";
        String VURGU_BOYAMA_VAR="vurguBoyamaVar";
        String NOT_VURGU_BOYAMA_VAR="notvurguBoyamaVar";
        String VURGU_ALT_CIZGI_VAR="vurguAltCizgiVar2";
        String NOT_VURGU_ALT_CIZGI_VAR="notVurguAltCizgiVar";
        String KITAP_LISTE_SELECTED_NO="KitapListeSelectedNo3";
        String INTERSATIR="interSatir";
        String INTERPARAG="interParag";
        String INDENT="latinIndent";
        String LATINSIZE="latinSize";
        String ARABSIZE="arabSize";
        String HASIYECOLOR_RGB="hasiyeColorRGB";
        String ARABCOLOR_RGB="arabColorRGB";
        String LATINCOLOR_RGB="latinColorRGB";
        String COPYARABICVAR="copyArabicVar";
        String COPYNOKTALAMAVAR="copyNoktalamaVar";
        String ARABI_AYRI_SATIR="arabiAyriSatir";
        String HASIYE_STYLE="hasiyeStyle";
        String HASIYE_GIZLE="hasiyeGizle";
        String TEFERRUAT_FONT="teferruatFont";
        String HHAKAIK_NESRIYAT_NO="hHakaikNesriyatNo2";
        String HW_ACCELARATE="hwAccelerated";
        String PAGE_CURL_HIZ="pageCurlHiz";
        String EKRAN_MENU_OK_VAR="ekranMenuOkVar";
        String SAYFADA_YON_ISARETI="sayfadaYonIsaretiVar";
        String KAYDIRMA_TURU="kaydirmaTuru";
        String KAYDIRMAPIXEL="kaydirPixel";
        String KAYDIRMAZAMAN="kaydirZaman";
        String KAYDIRMA_DOKUNUNCA_DURSUN="kaydirmaDokununcaDursun";
        String UZUN_SURESI="uzunBasisSuresi";
        String DOSYA_LATIN_FONT_NO="dosya_latin_font_no2";
        String DOSYA_HIZALAMA="dosya_hizalama";
        String DOSYA_SATIR_ARASI="dosya_satir_arasi";
        String DOSYA_FONT_SIZE="dosyaFontSize";
        String DOSYA_FONT_RENK="dosyaFontRenk";
        String DOSYA_VURGU_RENK="dosyaVurguRenk";
        String DOSYA_FORMAT_NO="dosyaFormatNo";
        String DOSYA_VURGU_BOYAMA_VAR="dosyaVurguBoyamaVar";
        String DOSYA_BACK_DESEN_MI="dosya_back_desen_mi";
        String DOSYA_ARKA_DESEN_NO="dosyaArkaDesenNo";
        String DOSYA_ARKA_RENK="dosyaArkaRenk";
        String DOSYA_VURGU_UNDERLINE="dosyaVurguUnderline";
        String DOSYA_ARABFONT_SIZE="dosyaArabFontSize2";
        String DOSYA_ARAB_FONT_RENK="dosyaArabFontRenk";
        String DOSYA_SAG_MESAFE="dosya_sag";
        String DOSYA_SOL_MESAFE="dosya_sol";
        String DOSYA_UST_MESAFE="dosya_ust";
        String SATIR_ARASI_CIZGI="satirArasiCizgi";
        String OKUMA_SABITRAF="OkumaSabitRaf3";
        String OKUMA_SABIT_KITAPLAR="OkumaSabitKitaplar";
        String OKUMA_ARA_RAFLAR="OkumaAraRaflar";
        String OKUMA_USTRAF="OkumaUstRaf";
        String OKUMA_USTRAF_KITAPLAR="UstRafKitaplar";
        String OKUMA_PROGRAMS_KITAPLAR="OkumaProgramKitaplar2";
        String QMENU_SIRALAMA2="OkumaQMenu22";
        String SAYFA_SESI="sayfaSesiVar";
        String SAGDAN_SOLA_VAR="sagdanSolaVar";
        String GECMIS_LIST="GecmisListesi";
        String DERS_NOTLARI="OkumaDersNotlar2";
        String DERS_ANA_LIST="OkumaDersAnaList";
        String DERS_SECILI_NAME="OkumaDersSeciliName";
        String DERS_ENSON_SECILI_NAME="OkumaDersEnSonSeciliName";
        String WIDGET_CHECKED="WidgetChecked";
        String WIDGET_ALIGN="widgetAlignment";
        String WIDGET_MEHAZ="WidgetMehaz";
        String WIDGET_SIRA="WidgetSira";
        String WIDGET_COUNT="WidgetCount";
        String WIDGET_VECIZE="WidgetVecize";
        String WIDGET_VECIZE_YERI="WidgetVecizeYeri";
        String WIDGET_TEXT_SIZE="WidgetTextSize4";
        String WIDGET_TEXT_COLOR_NO="WidgetTextColorNo";
        String WIDGET_TEXT_BACK_COLOR_NO="WidgetTextBackColorNo";
        String WIDGET_PREFERENCES="WidgetPrefs";
        String HINT1="hintVar2";
        String HINT2="hintVar22";
        String MULTI_SHARED="OkumaMultiShared3";
        String EQUALIZER="OkumaEqualizer";
        String LISTE_KONTROL_KULLIMI="OkumaListeKontrolKulliMi";
        String LISTE_KONTROL="SayfaListedenCagrildiKontrol";
        String LISTE_KONTROL_ACTIONNO="OkumaListeKontrolActionNo";
        String ISARETLER="OkumaIsarets4";
        String NOTLAR="OkumaKitapNotes";
        String PREFERENCES="OkumaPrefs";
        String KITAPLIKLAR="kitaplikRaflar32";
        String RAF_SIRA="kitaplikRafSirasi41";
        String KITAPLIK_SHOW1="kitaplikShow101";
        String KITAPLIK_SHOW2="kitaplikShow102";
        String KITAPLIK_SHOW3="kitaplikShow103";
        String KITAPLIK_SHOW_HIT="kitaplikShowHit";
        String KITAPLIK_NO="kitaplikListeNo";
        String BACKCOLOR_RGB="backColorRGB";
        String BACK_DESEN_MI="backDesenMi2";
        String BACK_DESEN_NO="backDesenNo2";
        String KURAN_HAFIZ_NO="kuranHafizNo3";
        String HAREKECOLOR_RGB="harekeColorRGB2";
        String OSM_AR_FRS_COLOR_RGB="osmArFrsColorRGB";
        String OSM_AR_FRS_STYLE="osmArFrsStyle";
        String OSM_AR_FRS_SIZE="osmArFrsSize";
        String OSM_AR_FRS_FONTNO="osmArFrsFontNo";
        String MEKTUBAT_OKUYAN_NO="mektubatOkuyanNo";
        String SOZLER_OKUYAN_NO="sozlerOkuyanNo";
        String MESNEVI_OKUYAN_NO="mesneviOkuyanNo";
        String KAZAKCA_GOSTER="kazakcaGoster";
        String KOPYAFIHRIST="kopyaFihrist";
        String KOPYAMEHAZ="kopyaMehaz";
        String GUNDUZ_MODU="gunduzModu";
        String TAM_EKRAN_INT="tamEkranInt";
        String GUNLUK_PROGRAM_PREFS="GunlukProgramPrefs2";
        String NAMAZ_SECILI_ILCE="seciliIlce";
        String NAMAZ_SORGU_KODU="sorguKodu4";
        String LANGUAGE_CODE="languageCode";
        String TURKMENCE_GOSTER="turkmenceGoster";
        String PROG_PROGRESS_GOSTER="progProgressGoster";
        String KOPYATAKKE="kopyaTakkeVar";
        String KOPYASECIM="kopyaSecimStr";
        String PLAY_REPEAT_AYET_NO2="playRepeatAyetNoStr2";
        String PLAY_REPEAT_SURE_NO2="playRepeatSuraNoStr2";
        String SES_TUSUYLA_NAVIG="sesTusuylaNavigasyon";
        String MEAL_GOSTER="mealGoster";
        String MEAL_GOSTER_ILK_SOR="mealGosterIlkSor2";
        String SAYFA_NO_GIZLE="sayfaNoGizle2";
        String SAYFAANIMASYON="sayfaAnimasyonNo";
        String TITRESIM="titresimVar";
        String ARABIC_FONTNO="arabicFontNo";
        /**
         * Unlike the entries around them, these two values are not in the usual key form. Neither
         * '@' nor '_' is special in a regular expression, so either value can be passed to
         * String.split unescaped. The longer value does not contain the shorter one as a
         * substring.
         */
        String GUNLUK_ARA_STR="_@@@_";
        String GUNLUK_ARA_STR2="_@@@@@_";
        String BOYAMA="OkumaKitapBoyama";
        String PINDX="p_indx";
        String FILENAME="Filename";
        String NESRIYAT_NO="KitapNesriyatNo";
        String ENSON_KAPATILDI="kitaplikEnSonKapali2";
        String KNAME="kName";
        String KOYU_TEMA="koyuTema";
        String SES_TAKIP_YOK="sesTakipYok";
        String SES_TAKIP_BOYA="sesTakipBoya";
        String SAYFA_ACILIS_ANIM="sayfaAcilisAnimVar";
        String TEFEKKUR_MOD="tefekkurModu";
        String TEFEKKUR_VE_VAR="tefekkurVeVar";
        String TEFEKKUR_IKINOKTA_VAR="tefekkurIkinoktaVar";
        String TEFEKKUR_VIRGUL_VAR="tefekkurVirgulVar";
        String TEFEKKUR_NOKTAVIRGUL_VAR="tefekkurNoktaVirgulVar";
        String SAYFA_CIZGISI="sayfaArasiCizgi2";
        String SAAT_GOSTER="saatGoster";
        String SES_HIZI3="sesHizi3";
        String SESSION_LIST="SessionList15";
        String SESSION_SON_SILINME_MONTH="SessionSonSilinmeMonth";
        String SAYAC_SETTINGS="SayacSettingsNew";
        String SAYAC_GOSTER="SayacGoster";
        /**
         * The trailing underscore is part of the stored name, so drop or change it only together
         * with any existing saved data.
         */
        String NAMAZ_VAKITLER_PREFERENCES="NamazVakitlerPrefsNew_";
        String DEF_DOSYA="defaultDosya";
        String ENTERSECIM="enterSecim";
        String KITAPTA_BOLD_VAR="kitaptaBoldVar";
        String KULLI_ARAMA_TR_HARF_GOSTER="kulli_arama_tr_harf_goster";
        String OSMANLICA_SECILDI="osmanlicaSecildi";
        String SAYFA_CUT_VAR="sayfaCutVar";
        String SAYFA_DOKUNUNCA_DEGISSIN="SayfaDokununcaDegissin";
        String SESLENDIRME_CHECK="SeslendirmeCheck";
        String SESLENDIRME_NO="seslendirmeNo3";
        String TTS_PREFS="tts_prefs2";
    }
}
