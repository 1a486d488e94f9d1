package com.ralvinor.okuma;

import android.content.Context;
import android.content.res.AssetManager;
import androidx.appcompat.app.AppCompatActivity;
import com.ralvinor.okuma.genel.AramaKelimeType;
import com.ralvinor.okuma.genel.Cumle;
import com.ralvinor.okuma.genel.WordType;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class OkumaBaseActivity extends AppCompatActivity {
    public static InputStream fis = null;

    public static boolean hariciKitapExistMi(Context context, String kitapKisaIsim) {
        AssetManager manager = context.getAssets();
        // Large books are split into parts 1 and 2, plus part 3 when dosyaCokBuyukMu reports it.
        // The result is true from assets only if every part opens there; otherwise the external
        // files dir is checked.
        String dosyaIsim = statikler.fileNameBul(kitapKisaIsim);
        try {
            if (statikler.dosyaBuyukMu(dosyaIsim)) {
                manager.open("books/" + dosyaIsim + "1.and");
                manager.open("books/" + dosyaIsim + "2.and");
                if (statikler.dosyaCokBuyukMu(dosyaIsim)) {
                    manager.open("books/" + dosyaIsim + "3.and");
                }
            } else {
                manager.open("books/" + dosyaIsim + ".and");
            }

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return hariciKitapExistMiInner(context.getExternalFilesDir(null), kitapKisaIsim);
        }
    }

    // .prc dosyası her blok için kimlik (2 bayt) ve boyut (1 bayt) tutar;
    // bloklar akıştan sırayla okunup tampondaki yerlerine yazılır.
    static void hariciBuffDoldur(Context context, InputStream fis, String kitapKisaIsim, byte[] tempBuff, int offset) {
        AssetManager manager = context.getAssets();

        int prcfilesize;
        int[] prcID;
        int[] prcSize;
        int[] prcFormatSize;
        int[] prcFormatStart;

        try {
            InputStream prcFis = manager.open("books/" + kitapKisaIsim + ".prc");
            prcfilesize = prcFis.available();
            byte[] prcTempBuff = new byte[prcfilesize];
            prcFis.read(prcTempBuff, 0, prcfilesize);

            int count = prcfilesize / 3;
            prcID = new int[count];
            prcSize = new int[count];
            prcFormatSize = new int[count];
            prcFormatStart = new int[count];

            for (int i = 0; i < count; i++) {
                // Each .prc record is 3 bytes: a little-endian 2-byte id, then a 1-byte size. For
                // example, 0x05 0x01 0x20 gives id 5 + 1*256 = 261 and size 32.
                byte b0 = prcTempBuff[i * 3];
                byte b1 = prcTempBuff[i * 3 + 1];

                int signedB0 = (b0 < 0 ? b0 + 256 : b0);
                int signedB1 = (b1 < 0 ? b1 + 256 : b1);

                prcID[i] = signedB0 + signedB1 * 256;

                byte sizeByte = prcTempBuff[i * 3 + 2];
                prcSize[i] = (sizeByte < 0 ? sizeByte + 256 : sizeByte);

                // Block ids index prcFormatSize directly, so every id must be below the record
                // count; ids are expected to be a permutation of 0..count-1.
                prcFormatSize[prcID[i]] = prcSize[i];
            }

            // Start offsets are prefix sums of the sizes in id order. For example, sizes [10, 20,
            // 5] give starts [0, 10, 30].
            prcFormatStart[0] = 0;
            for (int i = 1; i < count; i++) {
                prcFormatStart[i] = prcFormatStart[i - 1] + prcFormatSize[i - 1];
            }

            // The stream holds the blocks in record order, and each one is written at the start
            // offset of its id, so the buffer ends up in id order.
            for (int i = 0; i < count; i++) {
                fis.read(tempBuff, prcFormatStart[prcID[i]] + offset, prcSize[i]);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static byte[] f_connection_ac_inner(Context context, String kitapKisaIsim) {
        byte[] yeniTempBuff;
        try {
            AssetManager manager = context.getAssets();
            File externalPath = context.getExternalFilesDir(null);
            String externalPathStr = null;
            if (externalPath != null) {
                externalPathStr = externalPath.getAbsolutePath();
            }

            // The name must contain a dot. Without one, substring(0, -1) throws
            // StringIndexOutOfBoundsException, which the IOException handler does not catch.
            int indexOfFirstDot = kitapKisaIsim.indexOf('.');
            String kitapDosyaIsim = kitapKisaIsim;
            kitapKisaIsim = kitapKisaIsim.substring(0, indexOfFirstDot);

            // For external files, names containing "badilli" use the "and" extension and all
            // others use "bnd". Assets always use "and".
            String bndOrAnd = (kitapKisaIsim.contains("badilli")) ? "and" : "bnd";

            if (statikler.dosyaBuyukMu(kitapKisaIsim)) {
                try {
                    fis = manager.open("books/" + kitapKisaIsim + "1.and");
                } catch (IOException e) {
                    fis = null;
                }
                boolean dahiliMi1 = false;
                if (fis == null && externalPathStr != null) {
                    File file = new File(externalPathStr + "/" + kitapKisaIsim + "1." + bndOrAnd);
                    fis = new FileInputStream(file);
                    dahiliMi1 = true;
                }

                // Each part file has 6 header bytes, then the body, then 6 trailer bytes, so the
                // body is available() minus 12. For example, parts of 1012 and 2012 bytes give a
                // 3000-byte buffer, and part 2 starts at offset 1000.
                int fisFileSize1 = 0;
                if (fis != null) {
                    fisFileSize1 = fis.available() - 12;
                }

                InputStream fis2 = null;
                try {
                    fis2 = manager.open("books/" + kitapKisaIsim + "2.and");
                } catch (IOException e) {
                    fis2 = null;
                }
                boolean dahiliMi2 = false;
                if (fis2 == null && externalPathStr != null) {
                    File file = new File(externalPathStr + "/" + kitapKisaIsim + "2." + bndOrAnd);
                    fis2 = new FileInputStream(file);
                    dahiliMi2 = true;
                }

                int fisFileSize2 = 0;
                if (fis2 != null) {
                    fisFileSize2 = fis2.available() - 12;
                }
                InputStream fis3 = null;

                boolean dahiliMi3 = false;
                // A third part exists only for books that dosyaCokBuyukMu reports.
                if (statikler.dosyaCokBuyukMu(kitapKisaIsim)) {
                    try {
                        fis3 = manager.open("books/" + kitapKisaIsim + "3.and");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (fis3 == null && externalPathStr != null) {
                        File file = new File(externalPathStr + "/" + kitapKisaIsim + "3." + bndOrAnd);
                        fis3 = new FileInputStream(file);
                        dahiliMi3 = true;
                    }
                }

                int fisFileSize3 = 0;
                if (fis3 != null) {
                    fisFileSize3 = fis3.available() - 12;
                }

                yeniTempBuff = new byte[fisFileSize1 + fisFileSize2 + fisFileSize3];

                byte[] sifreByteTemp = new byte[12];

                // Reads must go header, body, trailer, because the stream is sequential. The first
                // and last 6 bytes together fill sifreByteTemp for sifreKontrol.
                fis.read(sifreByteTemp, 0, 6);

                // A part is read block by block through its .prc layout only when it uses the
                // "bnd" extension and came from the external files dir. Otherwise its body is
                // copied straight.
                if (bndOrAnd.equals("bnd") && dahiliMi1) {
                    hariciBuffDoldur(context, fis, kitapKisaIsim + "1", yeniTempBuff, 0);

                } else {
                    fis.read(yeniTempBuff, 0, fisFileSize1);
                }

                fis.read(sifreByteTemp, 6, 6);
                sifreKontrol(yeniTempBuff, fisFileSize1, 0, sifreByteTemp);
                fis.close();

                if (fis2 != null) {
                    fis2.read(sifreByteTemp, 0, 6);

                    if (bndOrAnd.equals("bnd") && dahiliMi2) {
                        hariciBuffDoldur(context, fis2, kitapKisaIsim + "2", yeniTempBuff, fisFileSize1);
                    } else {
                        fis2.read(yeniTempBuff, fisFileSize1, fisFileSize2);
                    }

                    fis2.read(sifreByteTemp, 6, 6);
                    sifreKontrol(yeniTempBuff, fisFileSize2, fisFileSize1, sifreByteTemp);
                    fis2.close();
                }

                if (fis3 != null) {
                    fis3.read(sifreByteTemp, 0, 6);

                    if (bndOrAnd.equals("bnd") && dahiliMi3) {
                        hariciBuffDoldur(context, fis3, kitapKisaIsim + "3", yeniTempBuff, fisFileSize1 + fisFileSize2);
                    } else {
                        fis3.read(yeniTempBuff, fisFileSize1 + fisFileSize2, fisFileSize3);
                    }

                    fis3.read(sifreByteTemp, 6, 6);
                    sifreKontrol(yeniTempBuff, fisFileSize3, fisFileSize1 + fisFileSize2, sifreByteTemp);
                    fis3.close();
                }
            } else {
                try {
                    // In the single-file case the asset is opened by the full name with its
                    // extension, while the external fallback uses the short name plus ".bnd".
                    fis = manager.open("books/" + kitapDosyaIsim);
                } catch (IOException e) {
                    fis = null;
                }
                boolean dahiliMi = false;
                if (fis == null) {
                    File file = new File(externalPathStr + "/" + kitapKisaIsim + ".bnd");
                    fis = new FileInputStream(file);
                    dahiliMi = true;
                }

                int fisFileSize = fis.available() - 12;
                byte[] sifreByteTemp = new byte[12];
                fis.read(sifreByteTemp, 0, 6);
                yeniTempBuff = new byte[fisFileSize];
                if (dahiliMi) {
                    hariciBuffDoldur(context, fis, kitapKisaIsim, yeniTempBuff, 0);
                } else {
                    fis.read(yeniTempBuff);
                }

                fis.read(sifreByteTemp, 6, 6);
                sifreKontrol(yeniTempBuff, fisFileSize, 0, sifreByteTemp);
                fis.close();
            }

            Cumle.init();
        } catch (IOException e) {
            yeniTempBuff = null;
            fis = null;
        }
        return yeniTempBuff;
    }

    /**
     * Pads to two digits: 7 gives "07", and 12 stays "12".
     */
    public static String sifirEkle(int sayi) {
        if (sayi >= 10)
            return String.valueOf(sayi);
        return 0 + String.valueOf(sayi);
    }

    // Tampondan sıradaki baytı okur ve indeksi ilerletir; tampon bittiyse 0 döner.
    static byte byteCek(int[] indexGet, byte[] tempBuff) {
        byte b = 0;
        if (indexGet[0] < 0) indexGet[0] = 0;
        if (indexGet[0] < tempBuff.length) {
            b = tempBuff[indexGet[0]];
            indexGet[0]++;
        }
        return b;
    }

    /**
     * Holds the last marker or delimiter byte of the word most recently read, or 0. Each
     * wordCekInner call resets it, so callers must read it before the next call.
     */
    static byte wCh;

    WordType wordCekInner(int p_indxBas, String sablon, String okunanMetin) {
        WordType wordType = new WordType();

        wCh = 0;
        wordType.p_indxBas = p_indxBas;
        wordType.p_indxSon = p_indxBas;
        wordType.latinMi = true;
        wordType.wordTextEkle(sablon, okunanMetin);
        return wordType;
    }

    WordType wordCekInner(int[] indexGet, String sablon, byte[] tempBuff, boolean tefekkurMu) {
        WordType wordType = new WordType();

        wCh = 0;

        wordType.p_indxBas = indexGet[0];
        StringBuilder wordTextStb = new StringBuilder();

        byte b = byteCek(indexGet, tempBuff);
        if (b == '%') {
            wordTextStb.append(" ");
            b = byteCek(indexGet, tempBuff);
        }
        boolean ch126_127NormalMi = (textFuncs.ch126_127NormalCharMi(sablon));
        // A leading run of spaces counts as Latin if it starts with ' ', and is converted with
        // byteToAutoUnicode if it starts with 0x82.
        if (b == ' ' || b == (byte) 0x82 ) {
            boolean bosluklarUnicodeMi;

            if (b == ' ')
                bosluklarUnicodeMi = true;
            else
                bosluklarUnicodeMi = false;

            while (b == ' ' || b == (byte) 0x82) {
                wordTextStb.append(" ");
                b = byteCek(indexGet, tempBuff);
            }

            wCh = 0;
            // If the space run ends at a backslash, only the spaces form the word. p_indxSon is
            // then the backslash position, and the backslash is kept in wCh.
            if (b == 0x5c) {
                wordTextStb.append(" ");
                wCh = b;
                wordType.p_indxSon = indexGet[0] - 1;
                wordType.latinMi = (bosluklarUnicodeMi);
                if (bosluklarUnicodeMi) {
                    wordType.wordTextEkle(wordTextStb.toString(), sablon);
                } else {
                    String wordText = textFuncs.byteToAutoUnicode(wordTextStb);
                    wordType.wordTextEkle(wordText, sablon);
                }
                return wordType;
            }
        }
        // Bytes are signed, so b > 0 means 0x01–0x7F and goes through the Latin branch, while b <
        // 0 means 0x80–0xFF and goes through the other branch.
        if (b > 0) {
            // When ch126_127NormalMi is true, '~' and 0x7F are part of the word; otherwise they
            // end it.
            while (b > 0 && b != ' ' && !enterMi(b) && b != '\\' && b != '>' &&
                    (ch126_127NormalMi || (b != '~' && b != '\177'))) {
                if (b == '{' || b == '}' || b == '<' || (b >= 0x1d && b <= 0x1f) || b == '|') {
                    wCh = b;
                }

                if (sablon.startsWith("ru")) {
                    wordTextStb.append(textFuncs.toRussian(b));
                } else if (sablon.startsWith("al")) {
                    wordTextStb.append(textFuncs.toAlmanca(b));
                } else if (sablon.startsWith("es")) {
                    wordTextStb.append(textFuncs.toIspanyolca(b));
                } else if (sablon.startsWith("kz")) {
                    wordTextStb.append(textFuncs.toKazak(b));
                } else if (sablon.startsWith("ki_")) {
                    wordTextStb.append(textFuncs.toKirgiz(b));
                } else if (sablon.startsWith("tc_")) {
                    wordTextStb.append(textFuncs.toTacik(b));
                } else if (sablon.startsWith("ozb_")) {
                    wordTextStb.append(textFuncs.toTacik(b));
                } else if (sablon.startsWith("oz_lat_")) {
                    wordTextStb.append(textFuncs.toLatOzbekce(b));
                } else if (sablon.startsWith("trk_")) {
                    wordTextStb.append(textFuncs.toTurkmence(b));
                } else if (sablon.startsWith("hol_")) {
                    wordTextStb.append(textFuncs.toHollandaca(b));
                } else if (sablon.startsWith("bos_")) {
                    wordTextStb.append(textFuncs.toBosnakca(b));
                } else if (sablon.startsWith("yun_")) {
                    // In "yun_" templates an underscore emits U+200C, and the byte after it is
                    // mapped as Turkish.
                    if (b == '_') {
                        wordTextStb.append('\u200C');
                        b = byteCek(indexGet, tempBuff);
                        wordTextStb.append(textFuncs.toTurkce(b));
                    } else {
                        wordTextStb.append(textFuncs.toYunanca(b));
                    }
                } else {
                    wordTextStb.append(textFuncs.toTurkce(b));
                }

                b = byteCek(indexGet, tempBuff);

                // In tefekkur mode, sentence punctuation (and ',', ';', ':' when their flags are
                // set) followed by a space or marker is turned into a newline, which is appended
                // below. The marker itself is kept in wCh.
                if (tefekkurMu) {
                    if (b == '.' || b == '?' || b == '!' ||
                            (GenelVars.tefekkurVirgulVar && b == ',') || (GenelVars.tefekkurNoktaliVirgulVar && b == ';') ||
                            (GenelVars.tefekkurIkiNoktaVar && b == ':')) {
                        wordTextStb.append(textFuncs.toTurkce(b));
                        b = byteCek(indexGet, tempBuff);
                        if (b == ' ' || b == '\\' || b == '~' || b == '\177') {
                            if (b == '\\' || b == '~' || b == '\177') {
                                wCh = b;
                            }
                            b = (byte) '\n';
                        }
                    }
                }
            }

            //Sadece boşluk ve ENTER dizisini teyit et.
            if (b == ' ' && indexGet[0] < tempBuff.length) {
                if (tempBuff[indexGet[0]] == '\n') {
                    b = byteCek(indexGet, tempBuff);
                    wordTextStb.append(' ');
                }
            }
            if (b == '\n') {
                wordTextStb.append("\n");
            }
            if (b == (byte) 0x0D) {
                wordTextStb.append("\r");
            }

            if (b == ' ') {
                // The Turkish locale lowercases "VE" to "ve". That word then ends its line when
                // tefekkurVeVar is set.
                if (wordTextStb.toString().toLowerCase(new Locale("tr")).equals("ve") && tefekkurMu && GenelVars.tefekkurVeVar) {
                    wordTextStb.append("\n");
                } else
                    wordTextStb.append(" ");
            }

            if (b == '\\' || b == '~' || b == '\177') {
                wordTextStb.append(" ");
                wCh = b;
            }
            if (b == '>') {
                if (tefekkurMu) {
                    if (wordTextStb.length() > 0) {
                        char cLastTemp = wordTextStb.charAt(wordTextStb.length() - 1);
                        if (cLastTemp == '.' || cLastTemp == '?' || cLastTemp == '!' ||
                                (GenelVars.tefekkurVirgulVar && cLastTemp == ',') || (GenelVars.tefekkurNoktaliVirgulVar && cLastTemp == ';') ||
                                (GenelVars.tefekkurIkiNoktaVar && cLastTemp == ':')) {
                            wordTextStb.append("\n");
                        } else {
                            wordTextStb.append(" ");
                        }
                    } else
                        wordTextStb.append(" ");
                } else
                    wordTextStb.append(" ");
                wCh = '>';
                // An enter byte right after '>' is consumed along with it, unless it is the last
                // byte of the buffer.
                if (indexGet[0] < (tempBuff.length - 1)) {
                    if (enterMi(tempBuff[indexGet[0]])) {
                        byteCek(indexGet, tempBuff);
                        wordTextStb.append(tempBuff[indexGet[0] - 1] == '\n' ? "\n" : "\r");
                    }
                }
            }

            // p_indxSon is the last consumed byte, including the delimiter.
            wordType.p_indxSon = indexGet[0] - 1;
            wordType.latinMi = true;
            wordType.wordTextEkle(wordTextStb.toString(), sablon);
        } else if (b < 0) {
            if (!kitapArabiFormatta(sablon)) {
                // A word made only of three leading spaces is returned by itself. p_indxSon is set
                // to the last space, and the index is stepped back one so the current byte is read
                // again by the next call.
                if (wordTextStb.toString().equals("   ")) {
                    wordType.p_indxSon = indexGet[0]-- - 2;
                    wordType.latinMi = (true);
                    wordType.wordTextEkle(wordTextStb.toString(), sablon);
                    return wordType;
                }
            }

            if (b == (byte) 0xcb && osmArabTakip != LatArabOsm.latin) {
                osmArabTakip = LatArabOsm.arab;
            }

            if (b == (byte) 0xc7 || b == (byte) 0xcb) {
                wCh = b;
                wordTextStb.append((char) 0x00BC);
                b = byteCek(indexGet, tempBuff);
            }
            if (b == (byte) 0xcd || b == (byte) 0xcf || b == (byte) 0xd0 || b == (byte) 0xd1) {
                wCh = b;
                wordTextStb.append(' ');
                b = byteCek(indexGet, tempBuff);
            }

            boolean tefekkurAyiracMi = false;

            // High bytes are stored as chars 0x80–0xFF (b + 256). The loop stops at the listed
            // marker bytes, at 0x82, at an enter, or at any byte below 0x80, including the 0
            // returned at the end of the buffer.
            while (b < 0 && b != (byte) 0x82 && !enterMi(b)
                    && b != (byte) 0xca && b != (byte) 0xcc && b != (byte) 0xcb && b != (byte) 0xc8 &&
                    b != (byte) 0xc7 && b != (byte) 0xce && b != (byte) 0xcd && b != (byte) 0xcf && b != (byte) 0xd0 && b != (byte) 0xd1) {
                wordTextStb.append((char) (b + 256));

                // 0xb6, 0xb7 and 0xb5 count as separators only under the same flags that gate ',',
                // ';' and ':' in the Latin branch.
                if (b == (byte) 0xb8 || b == (byte) 0xb0 || b == (byte) 0xb4 ||
                        (GenelVars.tefekkurVirgulVar && b == (byte) 0xb6) || (GenelVars.tefekkurNoktaliVirgulVar && b == (byte) 0xb7) ||
                        (GenelVars.tefekkurIkiNoktaVar && b == (byte) 0xb5)) {
                    tefekkurAyiracMi = true;
                }
                b = byteCek(indexGet, tempBuff);
            }

            if (b == (byte) 0xc8 || b == (byte) 0xce) {
                wCh = b;
            }
            if (b == (byte) 0xc8 || b == (byte) 0xcc) {
                wordTextStb.append((char) 0x00BB);
                b = byteCek(indexGet, tempBuff);
            }
            if (b == (byte) 0xce) {
                if (tempBuff[indexGet[0]] == (byte) 0x82 || enterMi(tempBuff[indexGet[0]])) {
                    wordTextStb.append((char) 0x00AF);
                    b = byteCek(indexGet, tempBuff);
                    if (b == (byte) 0x82 && tempBuff[indexGet[0]] == (byte) 0x82) {
                        wordTextStb.append(' ');
                        b = byteCek(indexGet, tempBuff);
                    }
                } else
                    wordTextStb.append(' ');
            }

            // Templates starting with "hizb" never get separator-driven line breaks.
            if(tefekkurMu && (tefekkurAyiracMi || (wordTextStb.toString().equals("\u009D") && GenelVars.tefekkurVeVar)) && !sablon.startsWith("hizb")) {
                if (b == (byte) ' ' || b == (byte) 0x82) {
                    b = (byte)'\n';
                }
            }

            // Unlike the Latin branch, both '\n' and 0x0D become '\n' here.
            if (b == (byte) '\n' || b == (byte) 0x0D) {
                wordTextStb.append('\n');
            }
            if (b == (byte) ' ' || b == (byte) 0x82 ) {
                wordTextStb.append(' ');
            }
            if (b == (byte) 0x09) {
                wordTextStb.append('\t');
            }
            if (b == (byte) '\\' || b == (byte) 0xca || b == (byte) '~' || b == (byte) '\177') {
                wordTextStb.append(' ');
                wCh = b;
            }

            wordType.p_indxSon = indexGet[0] - 1;
            wordType.latinMi = (false);
            String wordText = textFuncs.byteToAutoUnicode(wordTextStb);
            wordType.wordTextEkle(wordText, sablon);
        }

        return wordType;
    }

    static LatArabOsm osmArabTakip;

    // Arapça arama kelimesinin harf varyantlarını ve arama için atlama tablolarını hazırlar.
    public void arapcaAramaPreProcessing(AramaKelimeType ak, int[] skip, boolean arapcaFaslanmayacak, boolean arapcaKaraMeddeliMe, boolean arapcaAlefLamEninde) {
        int lenKelime = 0;
        String kelime = ak.getKelime(false);

        byte[] ara_kelime1 = ak.ara_kelime1;
        byte[] ara_kelime2 = ak.ara_kelime2;
        byte[] ara_kelime_takke1 = ak.ara_kelime_takke1;
        byte[] ara_kelime_takke2 = ak.ara_kelime_takke2;

        for (int i = 0; i < kelime.length(); i++) {
            // Dropped from the pattern: 0xaf, 0xc9, 0x82 when arapcaFaslanmayacak is set, and
            // 0xd2–0xde when arapcaKaraMeddeliMe is set. So lenKelime can be shorter than the
            // word, and the four arrays need at least the word's length.
            if (kelime.charAt(i) != (char) 0xaf && kelime.charAt(i) != (char) 0xc9 &&
                    !(kelime.charAt(i) == (char) 0x82 && arapcaFaslanmayacak) &&
                    !(arapcaKaraMeddeliMe && kelime.charAt(i) >= (char) 0xd2 && kelime.charAt(i) <= (char) 0xde)) {
                // With arapcaAlefLamEninde, any of 0x83, 0xa4, 0xa5, 0xa6 is stored as all four,
                // so each of them matches the others.
                if (arapcaAlefLamEninde &&
                        (kelime.charAt(i) == (char) 0x83 || kelime.charAt(i) == (char) 0xa4 || kelime.charAt(i) == (char) 0xa5 || kelime.charAt(i) == (char) 0xa6)) {
                    ara_kelime1[lenKelime] = (byte) 0x83;
                    ara_kelime2[lenKelime] = (byte) 0xa4;
                    ara_kelime_takke1[lenKelime] = (byte) 0xa5;
                    ara_kelime_takke2[lenKelime] = (byte) 0xa6;
                } else {

                    char ch = ak.getKelime(false).charAt(i);
                    // (byte) keeps only the low 8 bits, so the word's chars are expected to be in
                    // 0..255.
                    ara_kelime1[lenKelime] = (byte) ch;

                    // 0x9E and 0x9F are swapped in the second variant, so either one matches.
                    if (ch == 0x9E) {
                        ara_kelime2[lenKelime] = (byte) 0x9F;
                    } else if (ch == 0x9F) {
                        ara_kelime2[lenKelime] = (byte) 0x9E;
                    } else {
                        ara_kelime2[lenKelime] = (byte) ch;
                    }

                    ara_kelime_takke1[lenKelime] = (byte) ch;
                    ara_kelime_takke2[lenKelime] = (byte) ch;
                }

                lenKelime++;
            }
        }
        ak.lenKelime = lenKelime;

        // This is a Horspool shift table indexed by signed byte + 128. Each pattern byte except
        // the last gets its distance to the end, and every other byte gets lenKelime. For pattern
        // a, b, c: a=2, b=1, others 3. An empty pattern leaves every shift at 0.
        for (int i = 0; i < 256; i++)
            skip[i] = lenKelime;
        for (int i = 1; i < lenKelime; i++) {
            skip[ara_kelime1[i - 1] + 128] = (lenKelime - i);
            skip[ara_kelime2[i - 1] + 128] = (lenKelime - i);
            skip[ara_kelime_takke1[i - 1] + 128] = (lenKelime - i);
            skip[ara_kelime_takke2[i - 1] + 128] = (lenKelime - i);
        }

        if (arapcaKaraMeddeliMe) {
            // -46..-16 covers bytes 0xD2..0xF0. A shift of 1 steps over bytes that were left out
            // of the pattern.
            for (int i = -46; i <= -16; i++) {
                skip[i + 128] = 1;
            }
        }

        if (arapcaFaslanmayacak)
            skip[(byte) 0x82 + 128] = 1;

        // Indices 47, 57 and 73 are bytes 0xAF, 0xB9 and 0xC9. The first and last are always
        // dropped from the pattern, so they always get a shift of 1.
        skip[47] = (char) 1;
        skip[57] = (char) 1;
        skip[73] = (char) 1;


        // The same table is built again into ak.skip, so both arrays must hold 256 entries.
        for (int i = 0; i < 256; i++)
            ak.skip[i] = lenKelime;
        for (int i = 1; i < lenKelime; i++) {
            ak.skip[ara_kelime1[i - 1] + 128] = (lenKelime - i);
            ak.skip[ara_kelime2[i - 1] + 128] = (lenKelime - i);
            ak.skip[ara_kelime_takke1[i - 1] + 128] = (lenKelime - i);
            ak.skip[ara_kelime_takke2[i - 1] + 128] = (lenKelime - i);
        }

        if (arapcaKaraMeddeliMe) {
            for (int i = -46; i <= -16; i++) {
                ak.skip[i + 128] = 1;
            }
        }

        if (arapcaFaslanmayacak)
            ak.skip[(byte) 0x82 + 128] = 1;

        ak.skip[47] = (char) 1;
        ak.skip[57] = (char) 1;
        ak.skip[73] = (char) 1;

        Cumle.init();
    }
}
