/*
 * Supports a book-search results screen: it fills a detail list with one book's hits, passes the
 * chosen hit back to the caller or opens the page view, and looks words up in packed dictionary
 * assets. quickLugatDosyaAc reads a whole asset into the shared bQuickLugat buffer, and the lookup
 * methods then scan that buffer with first_search, so an asset must be opened before any search on
 * it. A dictionary entry may be followed by a '{' block of two-byte group totals and two-byte
 * per-book counts, which qLugatKitapPreAramalariAl, kitapSonucCek and qLugatKelimeVeSonucAl
 * decode. teferruatGoster puts ".. name .." navigation rows around the hits in adapt2, and the
 * click handler uses those rows to step between books.
 */
package com.ralvinor.okuma;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.ralvinor.okuma.genel.AramaKelimeType;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AramaActivityBase extends OkumaBaseActivity implements SpeechComm, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	
	/**
	 * Search options; they are copied into the result intents, and qLugatKelimeVeSonucAl reports
	 * counts only for one fixed combination of them.
	 */
	boolean aramaKulliMi, ardisikMi, paragrafAramaVar, herhangiBirKelime, kelimeBasChecked, kesmeChecked, takkeChecked, sertSessizChecked, benzerHarfChecked, tamKelimeChecked,
			badilliIsaratVar, badilliMesneviVar, mehazToplaAktif, ardisikMiOzel, boslukChecked;
	
	String aramaKelime;
	/**
	 * Indexed like the groups in a '{' block; qLugatKelimeVeSonucAl reads indexes 0, 1, 2, 3 and 5
	 * only.
	 */
	CheckBox kitapGrubuSecili[];
	ArrayAdapter<String> adapt, adapt2;
	String tekFileName, fileNameExtra, kNameExtra;
	ListView kitapList, teferruatList;
	private TextView teferruatBaslik;
	String kulliSonuclari[];
	InputStream fis;
	
	int bookIndex = 0, cagiranSwNo;
	boolean kAramaWidgetCagirdi, widgetSpeechCagirdi;
	
	/**
	 * Holds the whole content of the asset last opened by quickLugatDosyaAc and is replaced on
	 * each call.
	 */
	private byte [] bQuickLugat = null;    
    int [] skipLugat = new int[256];
    /**
     * qlugatFileSize is the number of bytes read into bQuickLugat and bounds every first_search
     * over it; aramaLatinArapOsm 0 selects the Latin search path in teferruatGoster.
     */
    int qlugatFileSize, aramaLatinArapOsm=0; 
    
    int currentSiraNo = 0;
    
    List<String> fihristNames = null;           // liste icin
    List<Integer> fihristIndexes = null;        // liste icin
	
	/**
	 * Collects lookup results without duplicates: neticeler holds bare words and foundedNeticeler
	 * the same words with any trailing description, at matching indexes.
	 */
	private static class SonucClass {
		List<String> neticeler;
		List<String> foundedNeticeler;
		
		SonucClass() {
			neticeler = new ArrayList<>();
			foundedNeticeler = new ArrayList<>();
		}
		
		/**
		 * The key is the text before the first " (", so "kelime (12)" is stored as "kelime" and
		 * "kelime (12)"; a later "kelime (3)" is rejected and returns false. Because the test is
		 * indexOf > 0, a " (" at the very start stays part of the key.
		 */
		boolean ekle(String sonuc) {
			String eklenecekSonuc = sonuc, tarifi = "";
			int parIndx = eklenecekSonuc.indexOf(" (");
			if (parIndx > 0) {
				tarifi = eklenecekSonuc.substring(parIndx);
				eklenecekSonuc = eklenecekSonuc.substring(0, parIndx);
			}
			if (!neticeler.contains(eklenecekSonuc)) {
				neticeler.add(eklenecekSonuc);
				foundedNeticeler.add((eklenecekSonuc + tarifi).trim());
				return true;
			}
			return false;
		}
		
		List<String> sonuclariVer(boolean tasifliMi) {
			if (tasifliMi) return foundedNeticeler;
			else return neticeler;
		}
	}
	
	/**
	 * The adapt entry must contain '(' because the book name is cut there to find its file. The
	 * search appends hits to adapt2, so the previous-book row has to be added before it and the
	 * next-book row after it.
	 */
	void teferruatGoster(String onceki, int indx, boolean currentYap, String sonraki) {
		if (!adapt.isEmpty()) {
			String kName = adapt.getItem(indx);
			kName = kName.substring(0, kName.indexOf('('));
						
			String fileName = statikler.fileNameBul(kName);
			Locale langLocale = langLocaleDon(fileName);
			
		    adapt2.clear();
		    
		    fihristNames = null;
		    fihristIndexes = null;
		    if (onceki != null) adapt2.add(".. " + onceki + " ..");
		    kNameExtra = kName;
		    fileNameExtra = fileName;
		    if (aramaLatinArapOsm == 0) {
		    	// Any-word mode with more than one word needs the OR preprocessing; a single word
		    	// or the other modes use the normal one.
		    	if (herhangiBirKelime && aramaKelimeleriSearch.length != 1)
		    		aramaPreProcessingVeya(aramaKelimeleriSearch, skipSearch,
		    			kesmeChecked, takkeChecked, benzerHarfChecked, sertSessizChecked, langLocale );
		    	else aramaPreProcessing(aramaKelimeleriSearch, skipSearch, 
		    			kesmeChecked, takkeChecked, benzerHarfChecked, sertSessizChecked, false, langLocale, false);
		    	aramaBasla(fileName, kName, true);
		    }
		    else arapcaAramaBasla(fileName, kName, true);
		    
		    if (sonraki != null) adapt2.add(".. " + sonraki + " ..");
		    // currentYap restores the row saved in currentSiraNo; otherwise the list scrolls back
		    // to the top.
		    teferruatList.setSelection(currentYap ? currentSiraNo : 0);
	
		    teferruatBaslik.setText(String.format(getString(R.string.tafsilatli_neticeler) + " (%s)", kName));	    
		}
	}
	
	/**
	 * A row starting with ".." is a navigation row: position 0 is always the previous-book row and
	 * any other such row is the next-book row, so bookIndex moves by one and the detail list is
	 * rebuilt.
	 */
	void teferruatListItemClickInner(int position) {
        if (Objects.requireNonNull(adapt2.getItem(position)).startsWith("..")) {
        	bookIndex = position == 0 ? bookIndex-1: bookIndex+1;
			kitapList.setItemChecked(bookIndex, true);
			kitapList.setSelection(bookIndex);
        	teferruatGoster(bookIndex == 0 ? null: adapt.getItem(bookIndex-1), bookIndex , false, bookIndex != adapt.getCount()-1 ? adapt.getItem(bookIndex+1): null);
        	return;
        }
        else if (!kAramaWidgetCagirdi && !widgetSpeechCagirdi) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("actType", 10);
			returnIntent.putExtra("fName", fileNameExtra + ".and");
			returnIntent.putExtra("kName", kNameExtra);
			returnIntent.putExtra("kitapSira", bookIndex);
			// With a previous-book row at the top, every hit is shifted down by one, so position 2
			// becomes hit 1.
			returnIntent.putExtra("teferruatSira", Objects.requireNonNull(adapt2.getItem(0)).startsWith("..") ? position-1 : position);
			returnIntent.putExtra("aramaKelime", aramaKelime);
			if (!adapt.isEmpty()) {
				kulliSonuclari = new String[adapt.getCount()];
		    	for (int n=0; n<adapt.getCount(); n++) kulliSonuclari[n] = adapt.getItem(n);
			}
			returnIntent.putExtra("kulliSonuclari", kulliSonuclari);
			returnIntent.putExtra("aramaLatinArapOsm", aramaLatinArapOsm);
			returnIntent.putExtra("kelimeBasChecked", kelimeBasChecked);
			returnIntent.putExtra("boslukChecked", boslukChecked);
			returnIntent.putExtra("aramaKitaptaMiYapildi", !aramaKulliMi);
			returnIntent.putExtra("kesmeChecked", kesmeChecked);
			returnIntent.putExtra("takkeChecked", takkeChecked);
			returnIntent.putExtra("sertSessizChecked", sertSessizChecked);
			returnIntent.putExtra("benzerHarfChecked", benzerHarfChecked);
			returnIntent.putExtra("tamKelimeChecked", tamKelimeChecked);
			returnIntent.putExtra("swNo", cagiranSwNo);
			returnIntent.putExtra("mehazToplaAktif", mehazToplaAktif);
			// Search type code: paragraph 1, any word 3, consecutive 2, with later checks
			// overriding earlier ones; paragraph plus consecutive gives 2.
			int aTD = paragrafAramaVar ? 1 : 0;
			if (herhangiBirKelime) aTD = 3;
			if (ardisikMi) aTD = 2;
			returnIntent.putExtra("aramaTypeDepo", aTD);
			returnIntent.putExtra("aramaTypeOzel", ardisikMiOzel ? 2 : aTD);
			
			setResult(RESULT_OK, returnIntent);
			finish();
        }
        else {
        	// When the search was opened from the widget or by speech, there is no caller to take
        	// a result, so the page view is started directly.
        	Intent srchIntent = new Intent(this, KitapSayfaActivityNew.class);
    		srchIntent.putExtra("kulliMi", true);
    		srchIntent.putExtra("fName", fileNameExtra + ".and");
    		srchIntent.putExtra("kName", kNameExtra);
    		srchIntent.putExtra("indNo", -1);
    		srchIntent.putExtra("kulliLatin", true);
    		if (!adapt.isEmpty()) {
    			kulliSonuclari = new String[adapt.getCount()];
		    	for (int n=0; n<adapt.getCount(); n++) kulliSonuclari[n] = adapt.getItem(n);
    		}
			srchIntent.putExtra("kulliSonuclari", kulliSonuclari);
    		srchIntent.putExtra("kulliAramaKelime", aramaKelime);
    		srchIntent.putExtra("kulliKitapSira", bookIndex);
    		srchIntent.putExtra("kulliTeferruatSira", Objects.requireNonNull(adapt2.getItem(0)).startsWith("..") ? position-1 : position);
    		srchIntent.putExtra("aramaKitaptaaMiYapildi", false);
    		srchIntent.putExtra("kesmeChecked", kesmeChecked);
    		srchIntent.putExtra("takkeChecked", takkeChecked);
    		srchIntent.putExtra("sertSessizChecked", sertSessizChecked);
    		srchIntent.putExtra("benzerHarfChecked", benzerHarfChecked);
    		srchIntent.putExtra("tamKelimeChecked", tamKelimeChecked);
    		srchIntent.putExtra("boslukChecked", boslukChecked);
    		srchIntent.putExtra("aramaLatinArapOsm", aramaLatinArapOsm);
    		int aTD = paragrafAramaVar ? 1 : 0;
			if (herhangiBirKelime) aTD = 3;
			if (ardisikMi) aTD = 2;
			srchIntent.putExtra("aramaTypeDepo", aTD);
			srchIntent.putExtra("aramaTypeOzel", ardisikMiOzel ? 2 : aTD);
			srchIntent.putExtra("kelimeBasChecked", kelimeBasChecked);
    		srchIntent.putExtra("kAramaWidgetCagirdi", true);

    		// Marks in preferences that the page view was opened from this list in whole-library
    		// mode.
    		SharedPreferences preferencesK = getSharedPreferences("SayfaListedenCagrildiKontrol", MODE_PRIVATE);
    		SharedPreferences.Editor editorK = preferencesK.edit();
    		editorK.putBoolean("OkumaListeKontrolKulliMi", true);
    		editorK.putInt("OkumaListeKontrolActionNo", 0);
    		editorK.apply();
    		
    		startActivity(srchIntent);  
        	finish();
        }
	}
	
	/**
	 * Looks up the word as a "#word:" headword in the quick dictionary and decodes its per-group
	 * counts. If that fails, it searches the plain word in the check asset, and returns null when
	 * neither is found or the first asset cannot be opened.
	 */
	PreAramaSonuclarClass [] quickLugatPreAramalarBul(String aramaKelime, Locale langLocale) {
		if (quickLugatDosyaAc(aramaKelime.toUpperCase(langLocale).charAt(0))) {
			aramaKelimeleriLugat = new AramaKelimeType[1];
			aramaKelimeleriLugat[0] = new AramaKelimeType();
			aramaKelimeleriLugat[0].setKelimeUni("#" + aramaKelime + ":");
			
		    aramaPreProcessing(aramaKelimeleriLugat[0], skipLugat, 
		    		false, false, false, false, false, langLocale, true);
		    int indx = first_search (bQuickLugat, skipLugat, 0, 
		    		qlugatFileSize, aramaKelimeleriLugat[0], 
		    		false, 2, false, langLocale);

		    if (indx >= 0)
		    	return qLugatKitapPreAramalariAl(bQuickLugat, indx+1);
		    // The fallback asset is chosen by the first character of the field aramaKelime, not
		    // the parameter, and its open result is not checked.
		    quickLugatDosyaAc(this.aramaKelime.charAt(0), false);
		    aramaKelimeleriLugat = new AramaKelimeType[1];
			aramaKelimeleriLugat[0] = new AramaKelimeType();
			aramaKelimeleriLugat[0].setKelimeUni(aramaKelime);
			
		    aramaPreProcessing(aramaKelimeleriLugat[0], skipLugat, 
		    		false, false, false, false, false, langLocale, true);
		    indx = first_search (bQuickLugat, skipLugat, 0, 
		    		qlugatFileSize, aramaKelimeleriLugat[0], 
		    		false, 2, false, langLocale);
		    if (indx >= 0)
		    	return qLugatKitapPreAramalariAl(bQuickLugat, indx+1);
		}
	    return null;
	}
	
	/**
	 * Moves indx forward to the first '{' or line end of the entry. A '{' must appear before the
	 * buffer ends, or the index read after the loop goes out of range.
	 */
	PreAramaSonuclarClass [] qLugatKitapPreAramalariAl(byte [] quickLugat, int indx) {
		int kitapNo;
		PreAramaSonuclarClass [] sonuc = null;
		
		for (; indx<quickLugat.length; indx++) {
			if (quickLugat[indx] == '{') break;
			if (enterMi(quickLugat[indx])) break;
		}
		// Per-book counts are decoded only for whole-library searches; otherwise the result is
		// null.
		if (quickLugat[indx] == '{' && aramaKulliMi) {
			int dn=0, dakikaSonuc, dnTot, dakikaSote = 0;
			PreAramaSonuclarClass qLugatClass [] = new PreAramaSonuclarClass[6];
			qLugatClass[0] = new PreAramaSonuclarClass(statikler.buyuklerFName.length);
			qLugatClass[1] = new PreAramaSonuclarClass(statikler.buyuklerOrtakFName.length);
			qLugatClass[2] = new PreAramaSonuclarClass(statikler.kucuklerFName.length);
			qLugatClass[3] = new PreAramaSonuclarClass(statikler.kurCevIlmFName.length);
			qLugatClass[4] = null;
			qLugatClass[5] = new PreAramaSonuclarClass(statikler.digerlerFName.length);
			
			// Bytes are signed, so negatives get 256 added; bytes 0x01, 0xF4 read as 1 and -12,
			// then 1 and 244, giving a total of 256*1+244 = 500.
			dakikaSonuc = (int) quickLugat[indx+1];
			if (dakikaSonuc<0) dakikaSonuc = 256 + dakikaSonuc ;
			dn = (int) quickLugat[indx+2];
			if (dn<0) dn = 256 + dn ;
			qLugatClass[0].bulunan = 256 * dakikaSonuc + dn;
			dnTot = qLugatClass[0].bulunan;
			
			for (int n = indx+3; n < quickLugat.length; n++) {
				if (quickLugat[n] == -2) break;
				if (quickLugat[n] == -1) {
					// -1: sonraki grubun toplam sayisi gelir; 4. grup atlanir
					dakikaSote = dakikaSote+1 == 4 ? dakikaSote+2 : dakikaSote+1;
					n++;
					dakikaSonuc = (int) quickLugat[n++];
					if (dakikaSonuc<0) dakikaSonuc = 256 + dakikaSonuc ;
					dn = (int) quickLugat[n];
					if (dn<0) dn = 256 + dn ;
					qLugatClass[dakikaSote].bulunan = 256 * dakikaSonuc + dn;
					dnTot += qLugatClass[dakikaSote].bulunan;
				}
				else {
					dn = (int) quickLugat[n++];
					if (dn<0) dn = 256 + dn ;
					dakikaSonuc = (int) quickLugat[n];
					if (dakikaSonuc<0) dakikaSonuc = 256 + dakikaSonuc ;
					// A pair packs the book number in the high six bits of the first byte and a
					// ten-bit count in the rest: 0x0D, 0x2C gives book 13>>2 = 3 and count
					// 256*(13&3) + 44 = 300.
					kitapNo = dn >> 2;
					dn = 256 * (dn & 0x03) + dakikaSonuc;
					
					qLugatClass[dakikaSote].kitapSonucuEkle(kitapNo, dn);
				}
			}
			
			// Returns null when all group totals add up to zero, even if book entries were read.
			return dnTot>0 ? qLugatClass : sonuc;
		}
		else return sonuc;
	}
	
	boolean quickLugatDosyaAc(char ilkHarf) {
		return quickLugatDosyaAc(ilkHarf, true);
	}
	
	/**
	 * qlugat true opens the "qlugat/qLugat" asset named by the letter class from istimalHarfBul;
	 * false opens the "check/check_" asset named by check_istimalHarfBul.
	 */
	boolean quickLugatDosyaAc(char ilkHarf, boolean qlugat) {
		AssetManager am;
		String lHarf = qlugat ? textFuncs.istimalHarfBul(ilkHarf, true) :
			check_istimalHarfBul(String.valueOf(ilkHarf));
		
		am = this.getAssets();
		
        try {
        	if (qlugat) fis = am.open( "qlugat/qLugat" + lHarf + ".lgq");
        	else fis = am.open("check/check_" + lHarf + ".and");	
		} catch (IOException e) {
			return false;
		}
        try {
            // available() is used as the full asset size, and the buffer is sized from it.
            qlugatFileSize = fis.available();
			bQuickLugat = new byte[qlugatFileSize];
			// A short read only shows a toast; the method still returns true, and the unread end
			// of the buffer stays zero.
			if (fis.read(bQuickLugat, 0, qlugatFileSize) < qlugatFileSize)
				Toast.makeText(this, R.string.namaz_vakit_no_dosya, Toast.LENGTH_SHORT).show();
	        fis.close();
	        return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
		
	/**
	 * Returns null for null or blank input. It searches headwords first and adds check-asset
	 * results if fewer than five are found.
	 */
	List<String> qLugatGoster(String kelime, boolean kesmeliDön, Locale langLocale) {
		if (kelime == null || kelime.trim().equals("")) 
			return null;
		quickLugatDosyaAc(kelime.charAt(0));
		SonucClass sonuc = quickLugatBul(kelime, true, false, false, langLocale);
		
		if (sonuc.neticeler.size() < 5) {
			quickLugatDosyaAc(kelime.charAt(0), false);
			SonucClass ekSonuc = quickLugatBul(kelime, false, true, true, langLocale);
			// addAll bypasses ekle, so the added results are not deduplicated against the first
			// ones.
			sonuc.neticeler.addAll(ekSonuc.neticeler);
			sonuc.foundedNeticeler.addAll(ekSonuc.foundedNeticeler);
		}
		
		// Phrases, hyphenated words and short lists are returned as they are; longer lists are
		// reduced to distinct roots.
		if (kelime.contains("-") || kelime.contains(" ") || sonuc.neticeler.size() <= 4) 
			return sonuc.sonuclariVer(kesmeliDön);
		else {
			int seviye = 0;
			SonucClass yeniSonuc = new SonucClass();
			for (int n=0; n<sonuc.neticeler.size(); n++) {
				String ekle = sonuc.neticeler.get(n);
				// The root is the first word up to any hyphen: "kitab-ı mukaddes" becomes
				// "kitab-ı", then "kitab".
				if (ekle.contains(" ")) {
					ekle = ekle.substring(0,ekle.indexOf(' '));
					if (ekle.contains("-"))
						ekle = ekle.substring(0, ekle.indexOf('-'));
				}

				// An entry with no space is its own root, so its described form is used in its
				// place.
				if (sonuc.neticeler.get(n).equals(ekle))
					ekle = sonuc.foundedNeticeler.get(n);
				
				// A bare root takes the described form of any result that starts with "root (", so
				// its count is kept.
				if (!ekle.contains("(")) {
					String ekleBas = ekle + " (";
					for (String kontrolSonuc : sonuc.foundedNeticeler)
						if (kontrolSonuc.startsWith(ekleBas)) {
							ekle = kontrolSonuc;
							break;
						}
				}
				
				if (yeniSonuc.ekle(ekle)) {
					seviye++;
				}
				// Stops as soon as four distinct roots have been added.
				if (seviye >= 4) return yeniSonuc.sonuclariVer(kesmeliDön);
			}
			// Reaching this point means fewer than four roots were added, so the size test always
			// passes and the original list is returned.
			if (yeniSonuc.neticeler.size() <= 5)
				return sonuc.sonuclariVer(kesmeliDön);
			else return yeniSonuc.sonuclariVer(kesmeliDön);
		}
	}
	
	/**
	 * Counts for one book group: bulunan is the group total, and kitapSonuclari holds one count
	 * per book index. listeYenidenAransinMi stays true until at least one book count is stored.
	 */
	private static class PreAramaSonuclarClass {
		private final int [] kitapSonuclari;
		int bulunan = 0;
		boolean listeYenidenAransinMi = true;
		PreAramaSonuclarClass(int uzunluk) {
			kitapSonuclari = new int [uzunluk];
		}
		
		void kitapSonucuEkle(int satirNo, int indx) {
			kitapSonuclari[satirNo] = indx;
			listeYenidenAransinMi = false;
		}
	}
	
	/**
	 * Finds every match of the word in the open buffer. Apostrophe and hat variants are always
	 * allowed, and the hard-consonant variant only for words longer than three characters. With
	 * alternatifBak the "#" headword form is searched, and the word is read from after the '#' up
	 * to ':'.
	 */
	SonucClass quickLugatBul(String kelime, boolean alternatifBak, boolean dogrulaYap, boolean tamOlarakAransin, Locale langLocale) {
		aramaKelimeleriLugat = new AramaKelimeType[1];
		aramaKelimeleriLugat[0] = new AramaKelimeType();
		
		if (alternatifBak) aramaKelimeleriLugat[0].setKelimeUni("#" + kelime);
		else aramaKelimeleriLugat[0].setKelimeUni(kelime);
		aramaPreProcessing(aramaKelimeleriLugat[0], skipLugat, 
				true, true, false, kelime.length() > 3, false, langLocale, true);
		
		int indx = 0;	
		SonucClass quickLugatSonuc = new SonucClass();

		while (indx >= 0) {
			indx = first_search (bQuickLugat, skipLugat, indx, qlugatFileSize, aramaKelimeleriLugat[0], true, 0, false, tamOlarakAransin, langLocale);					
			if (indx >= 0) {
				if (alternatifBak) quickLugatSonuc.ekle(qLugatKelimeVeSonucAl(bQuickLugat ,indx+1, true, langLocale));
				else if (dogrulaYap) {
					if (gercekKelimeMiKontrol(indx))
						quickLugatSonuc.ekle(qLugatKelimeVeSonucAl(bQuickLugat ,indx, false, langLocale));
				}
				else
					quickLugatSonuc.ekle(latinKelimeyiAl(bQuickLugat ,indx, false, langLocale));
			}
			// Resumes two bytes past the end of the last match, which first_search records in
			// foundSonIndx; the loop ends when no further match is found.
			if (indx >= 0) indx = foundSonIndx + 2;
		} 
		
		return quickLugatSonuc;
	}
	
	/**
	 * Reads a group total at indx, then scans its book pairs for fileNo and returns that book's
	 * ten-bit count. It returns 0 for a zero total or when a line end, -1 or -2 comes before the
	 * book; for example, the pair 0x0D, 0x2C returns 300 when fileNo is 3.
	 */
	int kitapSonucCek(byte [] quickLugat, int indx, int fileNo) {
		int kitapNo, dn, xDn;
		// demek ki herhangi bir sonuc yok
		if (indx >= quickLugat.length || quickLugat[indx] == '\n') return 0;
		
		dn = byteToInt(quickLugat[indx++]) * 256;
		dn += byteToInt(quickLugat[indx++]);
		if (dn <= 0) return 0;
		
		if (indx >= quickLugat.length || quickLugat[indx] == '\n' || quickLugat[indx] == -1 || quickLugat[indx] == -2) return 0;
		
		while (indx < quickLugat.length) {
			if (quickLugat[indx] == '\n' || quickLugat[indx] == -1 || quickLugat[indx] == -2) return 0;
			xDn = (int)quickLugat[indx++];
			if (xDn<0) xDn = 256 + xDn;
			
			dn = (int)quickLugat[indx];
			if (dn<0) dn = 256 + dn;
			
			kitapNo = xDn >> 2;
			if (kitapNo == fileNo) {
				dn = (xDn & 0x03) * 256 + dn;
				return dn;
			}
			else indx++;
		}
		return 0;
	}
	
	/**
	 * Reads the word up to ':' (described form) or a space, mapping each byte with toLanguage,
	 * then appends " (count)" when the entry has a '{' block.
	 */
	String qLugatKelimeVeSonucAl (byte [] quickLugat, int indx, boolean tarifliMi, Locale langLocale) {
		StringBuilder sonuc = new StringBuilder();
		char hChar;
		int bayt;
		char sChar = tarifliMi ? ':' : ' ';
		
		while (indx < quickLugat.length) {	//kelime bulunuyor
			if ((char)quickLugat[indx] == sChar) break;
			hChar = textFuncs.toLanguage(quickLugat[indx++], langLocale);
			sonuc.append(hChar);
		}
		
		while (indx < quickLugat.length) {	// tafsilatta bulundu bilgisi aliniyor
			if (quickLugat[indx] == '{' || enterMi(quickLugat[indx])) break;
			indx++;
		}
		
		// The stored counts are used only with apostrophe, hat, hard-consonant and similar-letter
		// options on and whole-word matching off.
		if (quickLugat[indx] == '{' && kesmeChecked && takkeChecked && !tamKelimeChecked && sertSessizChecked && benzerHarfChecked) { 
			indx++;
			int dn=0;
			if (aramaKulliMi) {
				// her grup: 2 byte toplam, ardindan 2'ser byte kitap sonuclari, -1 ile biter
				bayt = byteToInt(quickLugat[indx]) * 256;
				bayt += byteToInt(quickLugat[indx+1]);
				if (kitapGrubuSecili[0].isChecked()) dn += bayt;
				indx += 2;
				while (quickLugat[indx] != -1) indx += 2;
				indx++;
				
				bayt = byteToInt(quickLugat[indx]) * 256;
				bayt += byteToInt(quickLugat[indx+1]);
				if (kitapGrubuSecili[1].isChecked()) dn += bayt;
				indx += 2;
				while (quickLugat[indx] != -1) indx += 2;
				indx++;
				
				bayt = byteToInt(quickLugat[indx]) * 256;
				bayt += byteToInt(quickLugat[indx+1]);
				if (kitapGrubuSecili[2].isChecked()) dn += bayt;
				indx += 2;
				while (quickLugat[indx] != -1) indx += 2;
				indx++;
				
				bayt = byteToInt(quickLugat[indx]) * 256;
				bayt += byteToInt(quickLugat[indx+1]);
				if (kitapGrubuSecili[3].isChecked()) dn += bayt;
				indx += 2;
				while (quickLugat[indx] != -1) indx += 2;
				indx++;
				
				bayt = byteToInt(quickLugat[indx]) * 256;
				bayt += byteToInt(quickLugat[indx+1]);
				// In the last group, the counts of the two badilli books are taken off the total
				// when those books are not part of the search.
				if (kitapGrubuSecili[5].isChecked()) { 
					if (!badilliMesneviVar) {
						int mesneviIndx = fileNoDon("mesnevi_badilli");
						bayt -= kitapSonucCek(quickLugat, indx, mesneviIndx);
					}
					if (!badilliIsaratVar) {
						int isaratIndx = fileNoDon("isarat_badilli2");
						bayt -= kitapSonucCek(quickLugat, indx, isaratIndx);
					}
					dn += bayt; 
				}
				
			} else {
				int var;
				
				// groupNo is set to 0, so var is 0 and the loop ends on its first pass; the book
				// count is then read from the first group, which starts right after '{'.
				groupNo = 0;
				if (groupNo == 5) var = 4;
				else var = groupNo;
				
				while (indx < quickLugat.length) {
					if (quickLugat[indx] == '\n') break;
					if (dn >= var) break;

					while (indx < quickLugat.length) {
						if (quickLugat[indx] == '\n' || quickLugat[indx] == -1) break;
						indx += 2;
					}
					
					if (indx < quickLugat.length && quickLugat[indx] == -1) {
						dn++;
						indx++;
					}
				}
				int fileNo = fileNoDon(tekFileName);
				dn = kitapSonucCek(quickLugat, indx, fileNo);
			}
			sonuc.append(" (").append(dn).append(")");								
		}
		return sonuc.toString();
	}
}
