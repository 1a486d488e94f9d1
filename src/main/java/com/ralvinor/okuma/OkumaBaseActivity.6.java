package com.ralvinor.okuma;

import android.content.Context;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.ralvinor.okuma.genel.AramaKelimeType;
import com.ralvinor.okuma.genel.ListViewType;
import com.ralvinor.okuma.genel.TeferruatKelimeYerleri;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OkumaBaseActivity extends AppCompatActivity {
    List<TeferruatKelimeYerleri> aramaKelimeleriSearchSonuclar;
    public static int groupNo;
    AramaKelimeType[] aramaKelimeleriSearch;

    int foundSonIndx;

    public int arapca_first_search(byte[] text, int[] shift, int indx, int lim, AramaKelimeType aramaKelimeSearchVeri, boolean bicok, boolean kelimeBasiOlsun,
                            boolean kelimeSonuOlsun)
    {
        int totalHareke = 0;
        int kelimeDizisiBoyu = aramaKelimeSearchVeri.lenKelime;
        byte[] arama_kelimesi1 = aramaKelimeSearchVeri.ara_kelime1;
        byte[] arama_kelimesi2 = aramaKelimeSearchVeri.ara_kelime2;
        byte[] arama_kelimesi_takke1 = aramaKelimeSearchVeri.ara_kelime_takke1;
        byte[] arama_kelimesi_takke2 = aramaKelimeSearchVeri.ara_kelime_takke2;

        foundSonIndx = 0;
        boolean found = false;
        int finddex = -1;
        // The scan is Horspool-style: i is the text position under the pattern's last byte, and
        // the shift table is indexed by byte+128 so that signed bytes map to 0..255. The table
        // needs at least 256 entries. The loop stops at the first accepted match or when i reaches
        // lim.
        for (int i = kelimeDizisiBoyu - 1 + indx; i< lim && !found; i=i+shift[text[i]+ 128]) {
            int j = kelimeDizisiBoyu;
            int k = i; // i'yi bozmadan geriye doğru karşılaştır
            totalHareke = 0;
            while (j>=1)
            {
                boolean harfAyniMi;
                if (text[k]==arama_kelimesi1[j-1] ||
                        text[k]==arama_kelimesi2[j-1] ||
                        text[k]==arama_kelimesi_takke1[j-1] ||
                        text[k]==arama_kelimesi_takke2[j-1]) {
                    harfAyniMi = true;
                } else harfAyniMi = false;

                if (harfAyniMi) {
                    // şadda, hareke gibi harfleri atla
                    while (j>1) {
                        byte oncekiHarf = text[k-1];
                        // Any non-negative preceding byte ends the skip, as does any negative byte
                        // in the break set here. Every other negative byte is stepped over and
                        // counted in totalHareke. When bicok is set, -126 is always stepped over.
                        if (oncekiHarf>=0 || (!bicok || oncekiHarf!=-126) && oncekiHarf!=-81 && oncekiHarf!=-55 && oncekiHarf!=-71 &&
                                (oncekiHarf==-35 || oncekiHarf==-51 || oncekiHarf<-46)) {
                            break;
                        }
                        k--; totalHareke++; // şadda ve hareke ekstra
                    }
                    // The -35 byte in a -125,-35 pair is stepped over, so the next pattern byte is
                    // compared with the -125.
                    if (k>1 && text[k-1]==-35 && text[k-2]==-125) {
                        k--; totalHareke++;
                    }
                    k--;
                } else {
                    j=-1; break;
                }
                j--;
            }
            // j==0 means every pattern byte matched. k is then one before the match, and k<0 means
            // the match starts the text.
            if (j==0 && (!kelimeBasiOlsun || k<0 || kelimeBasiMi(text, k))) {
                // The match ends at its start k+1, plus lenKelime, plus the skipped bytes, minus
                // one. For example, k=9, length 3 and 2 skipped bytes give start 10 and end 14.
                finddex = k+1; foundSonIndx = k+kelimeDizisiBoyu+totalHareke;
                found = true;
            }

            if (found) {
                int i1;
                // Trailing bytes that are negative and either -81 or >= -46 are added to the
                // match, so foundSonIndx ends after them.
                for (i1 = foundSonIndx+1; i1 <text.length && text[i1]<0 && (text[i1]==-81 || text[i1]>=-46) ;i1++);

                foundSonIndx = i1-1;
                if (kelimeSonuOlsun) {
                    if (!kelimeSonuMu(text, i1))
                    {
                        // If the word-end check fails, found is cleared, so the outer loop moves
                        // on by the shift and keeps searching.
                        found=false; finddex = -1;
                    }
                }
            }
        }

        // The result is the match start, or -1. foundSonIndx is only meaningful when the result is
        // not -1.
        return finddex;
    }

    /**
     * The result is the insertion index that keeps the list in locale-collated, lowercased order,
     * using the nickname when it is not empty. An equal name goes before the existing one. An
     * empty list gives 0.
     */
    static int listeSiraliEkle(List<ListViewType> dua_isimleri, String dua_ismi_str, Locale locale) {
        int i;
        for (i = 0; i< dua_isimleri.size(); i++) {
            String duaIsimStr;
            if (dua_isimleri.get(i).isaretNickName.equals("")) duaIsimStr = dua_isimleri.get(i).isaretIsmi;
            else duaIsimStr = dua_isimleri.get(i).isaretNickName;
            Collator myCollator = Collator.getInstance(locale);
            int compResult = myCollator.compare(dua_ismi_str.toLowerCase(locale), duaIsimStr.toLowerCase(locale));
            if (compResult <= 0) break;
        }
        return i;
    }

    static int listeSiraliEkleStr(List<String> myList, String myStr, Locale locale) {
        int i;
        for (i = 0; i< myList.size(); i++) {
            Collator myCollator = Collator.getInstance(locale);
            int compResult = myCollator.compare(myStr.toLowerCase(locale), myList.get(i).toLowerCase(locale));
            if (compResult <= 0) break;
        }
        return i;
    }

    boolean latinMiBul(String pattern) {
        return latinMiBulByte(textFuncs.autoUnicodeToByte(pattern));
    }

    /**
     * True when every char is <=130 or one of the listed values. An empty pattern counts as true.
     */
    boolean latinMiBulByte(String pattern) {
        if (pattern.length()==0) return true;
        int i = 0;
        while (i<pattern.length()) {
            char ch = pattern.charAt(i);
            if (!(ch<=130 ||
                    ch==176 || ch==179 || ch==180 || ch==181 || ch==185 || ch==186
            )) break;
            i++;
        }
        return i== pattern.length();
    }

    /**
     * Labels are appended to the caller's list, one per CRLF line of "<name>F.txt". A line with d
     * leading tabs gets "(…/line)", built from the nearest lines above it at depths 1..d-1. Lines
     * after the first that have no leading tab add no label, so the list can end up shorter than
     * the line count.
     */
    static List<Integer> fihristIndxOlustur(Context con, byte[] textByte, String dosyaBele, List<String> fihristEkIsimleri) {
        if (dosyaBele.endsWith(".and")) dosyaBele = dosyaBele.substring(0,dosyaBele.length()-4);
        // kuranmeal2 shares the kuran index file.
        String dosyaAdiIstisnas = dosyaBele.equals("kuranmeal2") ? "kuran":dosyaBele;
        String dosyaAdi =  dosyaAdiIstisnas+"F.txt";
        String[] txtString = null;
        try {
            InputStream stream = con.getAssets().open("books/" + dosyaAdi);
            //get the size of the file
            int size = stream.available();
            byte[] buffer = new byte[size];

            //read bytes into buffer
            int readedSize = stream.read(buffer,0, size);
            //make sure the right size was read
            if (readedSize < size) {
                Toast.makeText(con, R.string.namaz_vakit_no_dosya,Toast.LENGTH_SHORT).show();
            }
            //byte buffer into a string
            String txt = new String(buffer, StandardCharsets.UTF_8);
            stream.close();

            txtString = txt.split("\r\n");
            // For these books every line gets an empty label, so the label count equals the line
            // count.
            if (dosyaBele.startsWith("emirdag") || dosyaBele.startsWith("barla") || dosyaBele.startsWith("kastamonu")
                    || dosyaBele.startsWith("ortak_emirdag") || dosyaBele.startsWith("ortak_barla") || dosyaBele.startsWith("ortak_kastamonu")
            )
            {
                for (int i=0; i<txtString.length; i++) {
                    fihristEkIsimleri.add("");
                }
            }
            else
            {
                for (int i=0; i<txtString.length; i++) {
                    if (i==0) {
                        fihristEkIsimleri.add("");
                    } else
                    if (txtString[i].startsWith("\t\t\t\t\t")) {
                        fihristEkIsimleri.add("(" + oncekiniFihristVer(txtString, i, "\t") + "/"+
                                oncekiniFihristVer(txtString, i, "\t\t")+"/"+
                                oncekiniFihristVer(txtString, i, "\t\t\t") + "/"+
                                oncekiniFihristVer(txtString, i, "\t\t\t\t") + "/"+
                                txtString[i].trim() + ")");
                    }
                    else
                    if (txtString[i].startsWith("\t\t\t\t")) {
                        fihristEkIsimleri.add("(" + oncekiniFihristVer(txtString, i, "\t") + "/"+oncekiniFihristVer(txtString, i, "\t\t")+"/"+oncekiniFihristVer(txtString, i, "\t\t\t") + "/"+txtString[i].trim() + ")");
                    }
                    else
                    if (txtString[i].startsWith("\t\t\t")) {
                        fihristEkIsimleri.add("(" + oncekiniFihristVer(txtString, i, "\t") + "/"+oncekiniFihristVer(txtString, i, "\t\t")+"/"+txtString[i].trim() + ")");
                    }
                    else
                    if (txtString[i].startsWith("\t\t")) {
                        fihristEkIsimleri.add("(" + oncekiniFihristVer(txtString, i, "\t") + "/"+txtString[i].trim() + ")");
                    }
                    else
                    if (txtString[i].startsWith("\t")) {
                        fihristEkIsimleri.add("(" + txtString[i].trim() + ")");
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        List<Integer> indxler = new ArrayList<>();

        // her '%' için yakınındaki '#' başlangıcını ekle
        for (int i = 0; i< textByte.length; i++) {
            if (textByte[i]=='%') {
                // i>10 keeps i-6 in bounds. A '%' this early maps to offset 0.
                if (i>10) {
                    if (textByte[i-5]=='#') {
                        indxler.add(i-5);
                    } else if (textByte[i-4]=='#') {
                        indxler.add(i-4);
                    }
                    else if (textByte[i-3]=='#') {
                        indxler.add(i-3);
                    }
                    else if (textByte[i-6]=='#') {
                        indxler.add(i-6);
                    } else {
                        indxler.add(i);
                    }
                } else {
                    indxler.add(0);
                }
            }
        }
        // A count mismatch only shows a toast. The list is still returned.
        if (fihristEkIsimleri.size()!=indxler.size()) {
            Toast.makeText(con, con.getResources().getString(R.string.kitap_sayfa_actitivty_21),Toast.LENGTH_SHORT).show();
        }
        return indxler;
    }

    /**
     * readedBytesCount[0] is the read cursor and is advanced by wordCekInner. Reading stops at
     * maxByte, at the end offset, after maxKelime words, or on an empty word.
     */
    String kopyaMetniCekHarici(int teferruatBasi, int teferruatSonu, byte[] textByte,  int[] readedBytesCount, String dosyaF, int maxByte, int maxKelime) {
        StringBuilder teferruatBuilder = new StringBuilder();
        // bazen teferruat sonu başından düşük oluyor
        if (teferruatBasi>=teferruatSonu) {
            int teferruatSonuTmp = teferruatSonu;
            teferruatSonu = teferruatBasi;
            teferruatBasi = teferruatSonuTmp;
        }
        // "al" ile başlayan dosyalarda en fazla 3000 byte alınır
        readedBytesCount[0] = teferruatBasi;
        if (dosyaF.startsWith("al")) {
            // For example, a start of 1000 and an end of 5000 are cut to 4000.
            if ((teferruatSonu-readedBytesCount[0])>3000) teferruatSonu = readedBytesCount[0] + 3000;
        }
        int charCount = 0;
        while (readedBytesCount[0]<maxByte && readedBytesCount[0]< teferruatSonu && charCount<maxKelime) {
            String sonuc = wordCekInner(readedBytesCount, dosyaF, textByte, GenelVars.tefekkurModu).wordText;
            if (sonuc.equals("")) {
                break;
            } else {
                // A '#' word is not copied. Instead, a trailing enter before it is turned into a
                // space, so the lines on either side join.
                if (sonuc.startsWith("#"))
                {
                    if (teferruatBuilder.length()>0 && sonHarfEnterMi(teferruatBuilder.toString())) {
                        teferruatBuilder.setCharAt(teferruatBuilder.length() - 1, ' ');
                    }
                } else {
                    teferruatBuilder.append(sonuc);
                    charCount++;
                }
            }
        }
        // Angle brackets become spaces, so the copied text carries no tags.
        return teferruatBuilder.toString().replaceAll("<", " ").replaceAll(">", " ");

    }
    String dersNotSave(DersNotData dn, Context con ) {
        StringBuilder builder = new StringBuilder();
        int[] readedBytesCount = new int[1];
        byte[] textByte = null;
        String dosyaBele = "";
        String dosyaF= "";
        // Each entry holds a header, text, start offset and end offset. The book name is the
        // header text before the last '-' that comes before the first '(', or before the last '-'
        // if there is no '('.
        for(String[] dizi: dn.data) {
            builder.append(dizi[0]); builder.append("\n"); // başlangıç
            builder.append(dizi[1]); builder.append("\n"); // metin
            //
            int baslangic = Integer.parseInt(dizi[2]);
            int son = Integer.parseInt(dizi[3]);
            int parantezIndx = dizi[0].indexOf("(");
            int kitapAdiBasi = parantezIndx>0 ? dizi[0].lastIndexOf("-",parantezIndx): dizi[0].lastIndexOf("-");
            ///// Aynı kitap bir daha yüklenmesi gerekmiyor
            String kitapAdi = dizi[0].substring(0, kitapAdiBasi).trim();
            // The book is reloaded only when the name differs from the previous entry's.
            if (!kitapAdi.equals(dosyaBele)) {
                int kitapAdiNo = kitapAdiNoDon(kitapAdi);
                // This relies on groupNo having been set by kitapAdiNoDon just above.
                String dosyaBele2 = statikler.butunKitaplarF[groupNo][kitapAdiNo];
                dosyaF = dosyaBele2+".and";
                textByte = f_connection_ac_inner(con, dosyaF);
                dosyaBele = kitapAdi;
            }
            if (textByte!=null) {
                builder.append(kopyaMetniCekHarici(baslangic, son, textByte, readedBytesCount, dosyaF, textByte.length, Integer.MAX_VALUE));
                builder.append("----------\n");
            }
        }
        return builder.toString();
    }


    /**
     * True if any char falls in [0xc864, 0xc86e) other than 0xc86a.
     */
    boolean seddesizHarekeliMiBul(String metin) {
        for(int i = 0;i<metin.length(); i++) {
            if (metin.charAt(i)>=0xc864 && metin.charAt(i)<0xc86e && metin.charAt(i)!=0xc86a) return true;
        }
        return false;
    }

    /**
     * True when the string is all digits, or starts with at least three digits. For example, "45"
     * and "123a" are true, while "12a" and "" are false.
     */
    boolean digitMi(String quranCuz) {
        if (quranCuz.equals("")) return false;
        int digit = 0;
        for (int i=0; i<quranCuz.length(); i++) {
            if (Character.isDigit(quranCuz.charAt(i))) digit++;
            else break;
        }
        return (digit>=3 || digit==quranCuz.length());
    }

    /**
     * The result is 0 on null or on a miss, and groupNo then keeps its old value, so 0 is also the
     * first book's index.
     */
    public static int fileNoDon(String ilgiliFihris)
    {
        if (ilgiliFihris==null) return 0;
        if (ilgiliFihris.endsWith(".and")) {
            ilgiliFihris = ilgiliFihris.substring(0,ilgiliFihris.indexOf(".and"));
        }
        for (int i = 0; i<statikler.butunKitaplarF.length; i++) {
            for (int epi =0; epi<statikler.butunKitaplarF[i].length ;epi++) {
                if (statikler.butunKitaplarF[i][epi].equals(ilgiliFihris)) {
                    groupNo = i;
                    return epi;
                }
            }
        }
        return 0;
    }

    public static int butunKitaplarIlkSayfaVer(String kitapIsmiKA)
    {
        // kitapAdiNoDon sets groupNo, so it must run before groupNo is read.
        int epinoKitap= kitapAdiNoDon(kitapIsmiKA);

        return butunKitaplarIlkSayfaVer(groupNo, epinoKitap);
    }

    public static int butunKitaplarSonSayfaVer(String kitapIsmiKA)
    {
        int epinoKitap= kitapAdiNoDon(kitapIsmiKA);

        return butunKitaplarSonSayfaVer(groupNo, epinoKitap);
    }



    static int butunKitaplarToplamSayfaVer(String kitapIsmiKA)
    {
        int epinoKitap= kitapAdiNoDon(kitapIsmiKA);

        // The count is inclusive. For example, pages 10 to 25 give 16.
        return butunKitaplarSonSayfaVer(groupNo, epinoKitap)-butunKitaplarIlkSayfaVer(groupNo, epinoKitap)+1;
    }

    static int butunKitaplarIlkSayfaVer(int grupNo, int epinoKitap)
    {
        // hizbulhakaik files take their page table from hHakaikNesriyatNo: 0 selects A, anything
        // else R. Other files use nesriyatNo: 0 selects A, 1 R, anything else S.
        if (statikler.butunKitaplarF[grupNo][epinoKitap].startsWith("hizbulhakaik")) {
            return GenelVars.hHakaikNesriyatNo==0 ? statikler.butunKitaplarIlkSayfaA[grupNo][epinoKitap]:statikler.butunKitaplarIlkSayfaR[grupNo][epinoKitap];
        }
        else {
            return GenelVars.nesriyatNo==0 ? statikler.butunKitaplarIlkSayfaA[grupNo][epinoKitap] : (GenelVars.nesriyatNo==1 ? statikler.butunKitaplarIlkSayfaR[grupNo][epinoKitap]: statikler.butunKitaplarIlkSayfaS[grupNo][epinoKitap]);
        }
    }

    static int butunKitaplarSonSayfaVer(int grupNo, int epinoKitap)
    {
        if (statikler.butunKitaplarF[grupNo][epinoKitap].startsWith("hizbulhakaik")) {
            return GenelVars.hHakaikNesriyatNo==0 ? statikler.butunKitaplarSonSayfaA[grupNo][epinoKitap]: statikler.butunKitaplarSonSayfaR[grupNo][epinoKitap];
        }
        else {
            return GenelVars.nesriyatNo == 0 ? statikler.butunKitaplarSonSayfaA[grupNo][epinoKitap] : (GenelVars.nesriyatNo==1 ? statikler.butunKitaplarSonSayfaR[grupNo][epinoKitap] : statikler.butunKitaplarSonSayfaS[grupNo][epinoKitap]);

        }
    }

    public static int kitapAdiNoDon(String kitapisimi)
    {
        // This spelling is mapped to the apostrophe form before the lookup.
        if (kitapisimi.equals("Kuran-ı Kerim")) kitapisimi = "Kur'an-ı Kerim";
        for (int i = 0; i<statikler.butunKitaplarKA.length;)
        {
            for (int j = 0; j<statikler.butunKitaplarKA[i].length; j++)
            {
                if (statikler.butunKitaplarKA[i][j].equals(kitapisimi)) {
                    groupNo = i;
                    return j;
                }
            }
            i++;
        }
        return 0;
    }

    static int fileNameToResim(String kitapIsmi) {
        // groupNo is reset so that a miss in fileNoDon resolves to group 0 rather than a leftover
        // group. Here the name is cut at the first '.', unlike in fileNoDon.
        groupNo = 0;
        if (kitapIsmi.endsWith(".and")) {
            kitapIsmi = kitapIsmi.substring(0, kitapIsmi.indexOf('.'));
        }
        int sayfano = fileNoDon(kitapIsmi);
        return kapakResimCek(groupNo, sayfano);
    }

    /**
     * The start moves boyut+1 bytes back and is clamped at 0. If it lands inside a word, it walks
     * back to a tab or enter so the excerpt does not start mid-word. For example, 100 with boyut
     * 20 gives 79, before any walk.
     */
    public int teferruatBasBul(byte textByte[], int teferruatBasi, int boyut, Locale localeTR)
    {

        int teferruatOncesindenMi = teferruatBasi - 1 - boyut;
        if (teferruatOncesindenMi<0) teferruatOncesindenMi = 0;
        if (teferruatOncesindenMi>0 && !enterMi(textByte[teferruatOncesindenMi]) &&
                !(textByte[teferruatOncesindenMi]=='\t') && char_mi3(textByte[teferruatOncesindenMi], localeTR)
        )
        {
            // kelimenin başına kadar geri git, tab veya enterde dur
            while (teferruatOncesindenMi>0 && !enterMi(textByte[teferruatOncesindenMi])) {
                if (textByte[teferruatOncesindenMi]!='\t' && char_mi3(textByte[teferruatOncesindenMi], localeTR)) {
                    teferruatOncesindenMi--;
                }
                else {
                    break;
                }
            }

        }
        return teferruatOncesindenMi;
    }

    private int teferruatSonBul(byte[] textByte, int teferruatSonu, Locale localeTR)
    {
        // The end moves 20 bytes forward, is clamped to the last index, then runs on to the end of
        // the word. The result can equal text.length.
        int teferruatSonrasindanMi = teferruatSonu + 20;
        if (teferruatSonrasindanMi>textByte.length) teferruatSonrasindanMi = textByte.length - 1;
        if ( teferruatSonrasindanMi<textByte.length &&
                char_mi3(textByte[teferruatSonrasindanMi], localeTR))
        {
            while (teferruatSonrasindanMi<textByte.length &&
                    char_mi3(textByte[teferruatSonrasindanMi],localeTR))
                teferruatSonrasindanMi++;
        }
        return teferruatSonrasindanMi;
    }

    /**
     * The tag positions are source byte offsets minus teferruatBasi. They line up only while the
     * appended words keep one char per source byte.
     */
    protected void teferruatliNetice(int[] readedBytesCount, byte[] textByte, String dosyaBele, StringBuilder metinYaz, int bastaAranan, int sondaAranan,
                                     Locale localeTR) {
        int teferruatBasi = this.teferruatBasBul(textByte, bastaAranan, 20, localeTR);
        int teferruatSonu = this.teferruatSonBul(textByte, sondaAranan, localeTR);

        readedBytesCount[0] = teferruatBasi;
        // An empty word ends the excerpt early, even before teferruatSonu.
        while (readedBytesCount[0] < teferruatSonu) {
            String sonuc = wordCekInner(readedBytesCount, dosyaBele, textByte, false).wordText;
            if (sonuc.equals("")) {
                break;
            } else {
                    metinYaz.append(sonuc);
            }
        }
        // Stored result ranges are preferred. Otherwise each search term's end is
        // offSet+lenKelime+extraChar.
        if (aramaKelimeleriSearchSonuclar!=null) {
            for(int siraNo = 0; siraNo< aramaKelimeleriSearchSonuclar.size(); siraNo++)
            {
                int ilkindxmiIle = 0;
                for (int epi2 = 0; epi2<siraNo; epi2++) {
                    if (aramaKelimeleriSearchSonuclar.get(siraNo).offset > aramaKelimeleriSearchSonuclar.get(epi2).offset) ilkindxmiIle++;
                }
                int offsetInStr = aramaKelimeleriSearchSonuclar.get(siraNo).offset - teferruatBasi;
                // ilkindxmiIle counts the hits already tagged that lie earlier in the text, since
                // only those shift this position. For example, two earlier hits give 28.
                int ekEleman = (ilkindxmiIle*14); // önceki "<b><u>" + "</u></b>" çiftleri 14 karakter kaydırır
                metinYaz.insert(offsetInStr+ekEleman, "<b><u>");
                int offsetInstSon = aramaKelimeleriSearchSonuclar.get(siraNo).offsetSon - teferruatBasi;
                // The +6 covers this hit's own opening tag, inserted just above.
                metinYaz.insert(offsetInstSon+ekEleman+6, "</u></b>");
            }
        } else {
            for(int siraNo = 0; siraNo< aramaKelimeleriSearch.length; siraNo++)
            {
                int ilkindxmiIle = 0;
                for (int epi2 = 0; epi2<siraNo; epi2++) {
                    if (aramaKelimeleriSearch[siraNo].offSet > aramaKelimeleriSearch[epi2].offSet) ilkindxmiIle++;
                }
                int offsetInStr = aramaKelimeleriSearch[siraNo].offSet - teferruatBasi;
                int ekEleman = (ilkindxmiIle*14); // önceki "<b><u>" + "</u></b>" çiftleri 14 karakter kaydırır
                metinYaz.insert(offsetInStr+ekEleman, "<b><u>");
                int offsetInstSon = aramaKelimeleriSearch[siraNo].offSet+aramaKelimeleriSearch[siraNo].lenKelime + aramaKelimeleriSearch[siraNo].extraChar -teferruatBasi;
                metinYaz.insert(offsetInstSon+ekEleman+6, "</u></b>");
            }
        }

    }

    /**
     * Only the monitoredSira term is tagged, so no shift for other tags is needed.
     */
    protected void teferruatliNetice(int[] readedBytesCount, byte[] textByte, String dosyaBele, StringBuilder metinYaz, int bastaAranan, int sondaAranan,
                                     int monitoredSira, Locale localeTR) {
        int teferruatBasi = this.teferruatBasBul(textByte, bastaAranan, 20, localeTR);
        int teferruatSonu = this.teferruatSonBul(textByte, sondaAranan, localeTR);

        readedBytesCount[0] = teferruatBasi;
        while (readedBytesCount[0] < teferruatSonu) {
            String sonuc = wordCekInner(readedBytesCount, dosyaBele, textByte, false).wordText;
            if (sonuc.equals("")) {
                break;
            } else {
                metinYaz.append(sonuc);
            }
        }

        metinYaz.insert(aramaKelimeleriSearch[monitoredSira].offSet -teferruatBasi, "<b><u>");
        // "<b><u>" eklendiği için bitiş etiketi 6 karakter kayar
        metinYaz.insert(aramaKelimeleriSearch[monitoredSira].offSet+aramaKelimeleriSearch[monitoredSira].lenKelime + aramaKelimeleriSearch[monitoredSira].extraChar -teferruatBasi+6, "</u></b>");
    }

}
