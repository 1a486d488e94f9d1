/*
 * Records a reading session, with its start time, file, book and program names, first and last
 * page, elapsed time and arrangement type. The record is stored as one AYRAC-joined string in the
 * SessionList15 preferences, keyed by the start millis. The sw-based constructor derives the first
 * page, sessionYaz derives the last page, saves the string and prunes old entries, and the string
 * constructor reads a saved entry back.
 */
package com.ralvinor.okuma.genel;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvinor.okuma.KitapSayfaActivityNew;
import com.ralvinor.okuma.OkumaBaseActivity;
import com.ralvinor.okuma.PBilgiClass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class SessionClass {
    /**
     * String.split treats this as a regex, and since it has no metacharacters it splits literally.
     */
    public static final String AYRAC = "@_@_@";

    Context context;
    public String fName;//bas1
    public String kName;//bas2
    public String prgName;//bas3
    public long basMsec;//bas0
    public int basShNo;//bas4
    public int sonShNo;//bas5
    public int araTime;//bas6
    public int duzenlemeTipi;//bas7 dizilim tipi
    public int basIndx;
    KitapSayfaActivityNew.SampleView sw;
    public int sonShNoCurrLast;
    public int sonShNoCurrFirst;

    public SessionClass(KitapSayfaActivityNew.SampleView sw, String fName1, String kName1, String prgName1, int ilkGorulenShNo1, int ilkHighlighted1,
                        int duzenlemeTipi1, int sonShNoCurrFirst1, int sonShNoCurrLast1){
        this.sw = sw;
        context = sw.getContext();
        this.fName = fName1;
        this.kName = kName1;
        this.prgName = prgName1;
        basMsec = System.currentTimeMillis();
        sonShNoCurrLast = sonShNoCurrLast1;
        sonShNoCurrFirst = sonShNoCurrFirst1;
        // Must come after the two lines above, because basShNoHesapla reads sonShNoCurrLast.
        basShNo = basShNoHesapla(ilkGorulenShNo1);
        basIndx = ilkHighlighted1;
        duzenlemeTipi = duzenlemeTipi1;
    }

    public SessionClass(Context context1, String fName1, String kName1, String prgName1, int basShNo1, int ilkIndx, int duzenlemeTipi1){
        context = context1;
        this.fName = fName1;
        this.kName = kName1;
        this.prgName = prgName1;
        basMsec = System.currentTimeMillis();
        basShNo = basShNo1;
        basIndx = ilkIndx;
        duzenlemeTipi = duzenlemeTipi1;
    }

    /**
     * Reads the first eight fields in the order getShPrefDegerler2 writes them and ignores the
     * trailing four; sw stays null and basIndx stays 0.
     */
    public SessionClass(Context context1, String strJoinedClass){
        context = context1;
        String[] sHelp = strJoinedClass.split(AYRAC);
        int nix = 0;
        basMsec = Long.parseLong(sHelp[nix++]);
        fName = sHelp[nix++];
        kName = sHelp[nix++];
        prgName = sHelp[nix++];
        basShNo = Integer.parseInt(sHelp[nix++]);
        sonShNo = Integer.parseInt(sHelp[nix++]);
        araTime = Integer.parseInt(sHelp[nix++]);
        duzenlemeTipi = Integer.parseInt(sHelp[nix++]);//bas7
    }

    public String getBasTimeDate(){
        return OkumaBaseActivity.miliSecToDate(context, basMsec)+ "("+OkumaBaseActivity.miliSecToDateSaat(basMsec)+")";
    }

    public String getShPrefDegerler2(){
        // Returns null, so nothing is saved, when a name is missing, the start page is not
        // positive or the end page comes before it.
        if(fName == null || kName == null || basShNo <= 0 || sonShNo < basShNo)
            return null;
        return  ""+basMsec+AYRAC+fName+AYRAC+kName+AYRAC+prgName+AYRAC+basShNo+AYRAC+
                sonShNo+AYRAC+araTime+AYRAC+duzenlemeTipi+AYRAC+0 +AYRAC+0+AYRAC+"*"+AYRAC+"*";
    }

    /**
     * Sweeps only when the month index differs from the one stored under SessionSonSilinmeMonth.
     * The cutoff is 00:00:01 on the first day of the month two months back: in May it is March 1,
     * so the March, April and May entries stay.
     */
    public void ucAydanEskileriSil(){
        SharedPreferences sessionList = context.getSharedPreferences("SessionList15", Context.MODE_PRIVATE);
        int sonSilinenMonth = sessionList.getInt("SessionSonSilinmeMonth",-1);
        Calendar calendar = Calendar.getInstance();
        int nowMonth = calendar.get(Calendar.MONTH);
        if(nowMonth != sonSilinenMonth){
            calendar.set(Calendar.HOUR_OF_DAY,0);
            calendar.set(Calendar.MINUTE,0);
            calendar.set(Calendar.SECOND,1);
            Map<String,?> mapKeysValues = sessionList.getAll();
            List<String> deleteList = new ArrayList<>();
            calendar.add(Calendar.MONTH,-2);
            calendar.set(Calendar.DATE,1);
            long sonSilinecekMsec = calendar.getTimeInMillis();
            for (Map.Entry<String,?> entry : mapKeysValues.entrySet()){
                // Every key other than the month marker must parse as a long, or parseLong throws.
                if(entry.getKey() != null && !entry.getKey().equals("SessionSonSilinmeMonth") && Long.parseLong(entry.getKey()) < sonSilinecekMsec){
                    deleteList.add(entry.getKey());
                }
            }
            SharedPreferences.Editor editor = sessionList.edit();
            for (String delKey : deleteList){
                editor.remove(delKey);
            }
            editor.remove("SessionSonSilinmeMonth").putInt("SessionSonSilinmeMonth",nowMonth).apply();
        }
    }

    private int basShNoHesapla(int ilkGorulenShNo1){
        if(ilkGorulenShNo1 < 0)
            return ilkGorulenShNo1;
        else if(ilkGorulenShNo1 < sonShNoCurrLast && sw != null && sw.findShNumberLineNo(ilkGorulenShNo1+1) < (sw.sonGorunenMaddeNoAl()/3))
            return ilkGorulenShNo1 + 1;
        else
            return ilkGorulenShNo1;
    }

    /**
     * Chooses the end page in priority order. First comes PBilgiClass's expected page when
     * sw.ekrandaPrgIsaretiVar(2) holds, then an end page already set, then the only page when
     * first and last match. Next comes the page before the last when they are over one apart (20
     * and 23 give 22). For adjacent pages, the last is chosen if its line is in the upper half,
     * otherwise the first.
     */
    private int sonShNoHesapla(){
        if(prgName != null && sw != null && sw.ekrandaPrgIsaretiVar(2)){
            PBilgiClass pBilgiClass = new PBilgiClass(sw.getContext(), prgName);
            return pBilgiClass.olmasiGerekenSonSayfaNo;
        }else if(sonShNo > 0)
            return sonShNo;
        else if(sonShNoCurrFirst == sonShNoCurrLast)
            return sonShNoCurrLast;
        else if(sonShNoCurrLast - sonShNoCurrFirst > 1)
            return sonShNoCurrLast - 1;
        else if(sw != null){
            //son sayfa numarasi ekranin ust yarisindaysa son, degilse ilk sayfa
            if (sw.findShNumberLineNo(sonShNoCurrLast) <= ((sw.sonGorunenMaddeNoAl() + 1)/2))
                return sonShNoCurrLast;
            else return sonShNoCurrFirst;
        }else
            return sonShNoCurrLast;
    }

    public void sessionYaz(int newIndx) {
        // Saves when basIndx is -1, newIndx is 1 or the index has changed; the key is the start
        // millis, so repeated saves overwrite the same entry.
        if (basIndx == -1 || newIndx == 1 || newIndx != basIndx) {
            araTime = (int) (System.currentTimeMillis() - basMsec);
            sonShNo = sonShNoHesapla();
            String strJoinedClass = getShPrefDegerler2();
            if (strJoinedClass != null) {
              SharedPreferences.Editor editor1 = context.getSharedPreferences("SessionList15", Context.MODE_PRIVATE).edit();
                editor1.putString(String.valueOf(basMsec), strJoinedClass);
                editor1.apply();
            }
            ucAydanEskileriSil();
        }
    }

    public int getAraShNo(){
        // The count is inclusive: pages 10 to 12 give 3.
        return sonShNo -basShNo +1;
    }

    public int getBasIndx() {
        return basIndx;
    }

    public void setBasIndx(int basIndx) {
        this.basIndx = basIndx;
    }
}
