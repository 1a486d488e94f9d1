/*
 * Keeps the app's general settings in static fields so that any screen can read them without
 * opening the preferences file again. The fields hold their declared values until
 * genelSettingleriAl is given the preferences. After that call, each field it covers holds either
 * the stored value or the fallback named for its key. Reading the same settings again overwrites
 * every one of those fields at once. The reader calls it in onCreate before it builds its page
 * view, because that view's setup reads these fields (colours, edition, touch behaviour).
 * gunduzModu and tefekkurModu are never assigned by the loader, so they keep whatever value was
 * last set in code.
 */
package com.ralvinor.okuma;

import android.content.SharedPreferences;

/**
 * Static mirror of the general settings kept in the "OkumaPrefs" file. genelSettingleriAl loads
 * them under the keys GenelAyarlarActivity.bitir writes; the defaults are the ones the screens use
 * when they read the same key themselves (SplashActivity, KitapSecMainActivity).
 */
public class GenelVars {
    // Not stored: screen size set by SplashActivity and KitapSecMainActivity, and reader modes.
    public static int deviceHeight, deviceWidht;
    /**
     * Chooses the day or night colours when SampleView.hazirla builds its paints and when
     * canvasaBackGround fills the page.
     */
    public static boolean gunduzModu = true;
    /**
     * Passed to wordCekInner, so it changes how every word of a page is cut out of the book.
     */
    public static boolean tefekkurModu = false;

    /**
     * The declared default matches the loader's fallback of 2, so the value stays the same whether
     * or not the key was ever saved.
     */
    public static int koyuTema = 2;
    /**
     * In SampleView.rnkIndexAl, a value of 1 loads the RNK page index and 2 loads the Sözler
     * index; any other value loads none. Files whose names start with "hizbulhakaik" use
     * hHakaikNesriyatNo instead of nesriyatNo.
     */
    public static int nesriyatNo, hHakaikNesriyatNo, ekranDondurmeNo;
    public static int sayfaAnimasyonNo, sayfaCevirmeHiz, awakeLevel, kaydirmaTuru, uzunBasisSuresi, teferruatFontNo;
    public static int seslendirmeNo, kuranHafizNo, sozlerOkuyanNo, mesneviOkuyanNo, mektubatOkuyanNo;
    /**
     * These initial values equal the loader's fallbacks of 120 and 20, so reading an empty
     * preferences file leaves them unchanged.
     */
    public static int brightness = 120, brightnessMinimum = 20;
    public static boolean brightnessMinimumIkazVar = true;
    public static boolean ilkAnimasyonVar = true;
    /**
     * layerTypeHw is read from the "hwAccelerated" key and saatVar from "saatGoster", so the field
     * names do not match the stored key names.
     */
    public static boolean layerTypeHw, kaydirmaEkranaDokununcaDursun, sayfaArasiCizgi, saatVar, titresimVar;
    /**
     * With sagdanSolaVar set, SampleView.onTouchEvent swaps forward and back for both swipes and
     * edge taps.
     */
    public static boolean sagdanSolaVar, sayfadaYonIsaretiVar, sayfaSesiVar, cikistaSor, sayfaAcilisAnimasyonVar;
    public static boolean sayfaBasCutVar, sesTusuylaNavigasyon, sesTakipYok, sesTakipBoya, sayfaNoGizleGenel;
    public static boolean kitaptaBoldVar, turkmenceGosterVar, kazakLugatGosterVar, arabiAyriSatir, satirArasiCizgi;
    /**
     * sayfaDokununcaDegissin lets a tap on the left or right third of the page turn it, as well as
     * a swipe.
     */
    public static boolean prgProgressVar, sayfaDokununcaDegissin, sayacGoster, ekranMenusuOkIsaretiVar, mealGoster;
    public static boolean tefekkurVirgulVar, tefekkurNoktaliVirgulVar, tefekkurIkiNoktaVar, tefekkurVeVar;
    public static boolean kulliAramaTurkceHarfGoster;
    // Copy options: kopyaMehaz/kopyaFihrist come from GenelAyarlarActivity, the rest from the
    // copy preference screen (KopyalamaAyarlarActivity), whose list preference stores a string.
    public static boolean copyMehazVar, copyFihristVar, copyArabicVar, copyNoktalamaVar, enterSecim;
    public static int kopyaSecim;

    /**
     * Each field is read under exactly the key written here, several of which carry a numeric
     * suffix. A value saved under a similar key without that suffix is not picked up. Because the
     * fields are static, the load is seen by every screen in the process.
     */
    public static void genelSettingleriAl(SharedPreferences sp) {
        koyuTema = sp.getInt("koyuTema", 2);
        nesriyatNo = sp.getInt("KitapNesriyatNo", 0);
        hHakaikNesriyatNo = sp.getInt("hHakaikNesriyatNo2", 0);
        ekranDondurmeNo = sp.getInt("ekranDondurmeNo", 0);
        sayfaAnimasyonNo = sp.getInt("sayfaAnimasyonNo", 0);
        layerTypeHw = sp.getBoolean("hwAccelerated", false);
        sayfaCevirmeHiz = sp.getInt("pageCurlHiz", 0);
        awakeLevel = sp.getInt("awakeLevel2", 0);
        kaydirmaTuru = sp.getInt("kaydirmaTuru", 0);
        kaydirmaEkranaDokununcaDursun = sp.getBoolean("kaydirmaDokununcaDursun", false);
        uzunBasisSuresi = sp.getInt("uzunBasisSuresi", 0);
        teferruatFontNo = sp.getInt("teferruatFont", 0);
        seslendirmeNo = sp.getInt("seslendirmeNo3", 0);
        sayfaArasiCizgi = sp.getBoolean("sayfaArasiCizgi2", false);
        saatVar = sp.getBoolean("saatGoster", false);
        titresimVar = sp.getBoolean("titresimVar", false);
        sagdanSolaVar = sp.getBoolean("sagdanSolaVar", false);
        sayfadaYonIsaretiVar = sp.getBoolean("sayfadaYonIsaretiVar", false);
        sayfaSesiVar = sp.getBoolean("sayfaSesiVar", false);
        cikistaSor = sp.getBoolean("cikistaSor", false);
        sayfaAcilisAnimasyonVar = sp.getBoolean("sayfaAcilisAnimVar", false);
        sayfaBasCutVar = sp.getBoolean("sayfaCutVar", false);
        sesTusuylaNavigasyon = sp.getBoolean("sesTusuylaNavigasyon", false);
        sesTakipYok = sp.getBoolean("sesTakipYok", false);
        sesTakipBoya = sp.getBoolean("sesTakipBoya", false);
        sayfaNoGizleGenel = sp.getBoolean("sayfaNoGizle2", false);
        kuranHafizNo = sp.getInt("kuranHafizNo3", 0);
        sozlerOkuyanNo = sp.getInt("sozlerOkuyanNo", 0);
        mesneviOkuyanNo = sp.getInt("mesneviOkuyanNo", 0);
        mektubatOkuyanNo = sp.getInt("mektubatOkuyanNo", 0);
        ilkAnimasyonVar = sp.getBoolean("acilisAnimasyonu", true);
        kitaptaBoldVar = sp.getBoolean("kitaptaBoldVar", false);
        turkmenceGosterVar = sp.getBoolean("turkmenceGoster", false);
        kazakLugatGosterVar = sp.getBoolean("kazakcaGoster", false);
        arabiAyriSatir = sp.getBoolean("arabiAyriSatir", false);
        satirArasiCizgi = sp.getBoolean("satirArasiCizgi", false);
        prgProgressVar = sp.getBoolean("progProgressGoster", false);
        tefekkurVirgulVar = sp.getBoolean("tefekkurVirgulVar", false);
        tefekkurNoktaliVirgulVar = sp.getBoolean("tefekkurNoktaVirgulVar", false);
        tefekkurIkiNoktaVar = sp.getBoolean("tefekkurIkinoktaVar", false);
        tefekkurVeVar = sp.getBoolean("tefekkurVeVar", false);
        sayfaDokununcaDegissin = sp.getBoolean("SayfaDokununcaDegissin", false);
        sayacGoster = sp.getBoolean("SayacGoster", false);
        ekranMenusuOkIsaretiVar = sp.getBoolean("ekranMenuOkVar", false);
        mealGoster = sp.getBoolean("mealGoster", false);
        // If no brightness has been stored, the result is 120, and the minimum falls back to 20.
        brightness = sp.getInt("brightnessLevel28", 120);
        brightnessMinimum = sp.getInt("brightnessMinimum38", 20);
        brightnessMinimumIkazVar = sp.getBoolean("brightnessMinimumIkaz2", true);
        kulliAramaTurkceHarfGoster = sp.getBoolean("kulli_arama_tr_harf_goster", false);
        copyMehazVar = sp.getBoolean("kopyaMehaz", false);
        copyFihristVar = sp.getBoolean("kopyaFihrist", false);
        copyArabicVar = sp.getBoolean("copyArabicVar", false);
        copyNoktalamaVar = sp.getBoolean("copyNoktalamaVar", false);
        enterSecim = sp.getBoolean("enterSecim", false);
        // If the stored text is not a decimal integer, parseInt throws and the exception leaves
        // this method. Every field above has already been set by then, because this is the last
        // step. For example, "2" becomes 2, and a missing key gives "0", which becomes 0.
        kopyaSecim = Integer.parseInt(sp.getString("kopyaSecimStr", "0"));
    }
}
