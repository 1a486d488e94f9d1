/*
 * Help screen: it loads the yardim layout, turns on the action bar's Up arrow and fills two
 * TextViews with HTML rendered through Html.fromHtml. One is a bold, large heading built from a
 * fixed title and the alert_dialog_text2 string. The other is a long fixed help body that opens
 * with the same string. The Up arrow is the only menu action acted on, and it finishes the
 * activity.
 */
package com.ralvinor.okuma;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

public class YardimActivity extends OkumaBaseActivity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to run first, as every Activity requires, before setContentView and
        // findViewById are used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yardim);
		// getSupportActionBar returns null when the theme provides no action bar, hence the check
		// before enabling the Up arrow.
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);
        // Each view is looked up and null-checked on its own, so a layout lacking one of these ids
        // leaves that text unset instead of throwing.
        TextView tvVersiyonNo = findViewById(R.id.TextViewVersiyonNo);
        if(tvVersiyonNo != null)
			tvVersiyonNo.setText(Html.fromHtml("<b><big>Risale-i Nur Okuma Programı<br>" + getResources().getString(R.string.alert_dialog_text2) + "</big></b>"));
        // The body reuses <b><big> for section titles, divides sections with dashed lines and <br>
        // breaks, and writes &lt; and &gt; as entities so that a literal "<->" arrow shows instead
        // of being parsed as a tag.
        TextView tvYardim = findViewById(R.id.TextViewYardim);
        // The body is hard-coded Turkish HTML. Only the R.string parts come from resources, so
        // other locales see the same text. &nbsp; is used for indentation because HTML collapses
        // ordinary leading spaces.
        if (tvYardim != null)
			tvYardim.setText(Html.fromHtml(
					"<b><big>" + getResources().getString(R.string.alert_dialog_text2) + "'deki yenilikler</big></b><br>" +
							"-Arapça Barla, Emirdağ1,Emirdağ2 ve Kastamonu Lahikaları eklendi.<br>" +
							"----------------<br>" +
							"<b><big>8.4.2'deki yenilikler:</big></b><br>" +
							"-Not editöründe Osmanlıca&lt;-&gt;Latin Alfabesi çevirme özelliği.<br>" +
							"-Arapça Tarihçe-i Hayat yenilendi.<br>" +
							"-Android 13 ve üzerinde ses çalma hatası düzeltildi ve bildirim gösterme izni eklendi.<br>" +
							"-İman-Küfür Muvazeneleri, Rahmet Şefkat İlaçları, Zühretünnur, Nur Aleminin Bir Anahtarı, Miftah-ül İman ve Bediüzzaman Cevab Veriyor kitaplarının seslendirmesi eklendi.<br>" +
							"----------------<br>" +
							"<b><big>İSTENİLEN İZİNLER HAKKINDA:</big></b><br>" +
							"<b>1. AĞ BAĞLANTILARINI GÖRÜNTÜLEME:</b><br>" +
							"&nbsp;&nbsp;-Bu izin internet kapalı ise sizi ikaz etmek için kullanılmaktadır.<br>" +
							"<b>2. Titreşimi Denetle:</b><br>" +
							"&nbsp;&nbsp;-Bu izin kelimeye uzun basınca telefonu titreştirmek için gereklidir.<br>" +
							"<b>3. Kısayolları Yükleme:</b><br>" +
							"&nbsp;&nbsp;-Bu izin kitabın üzerine uzun basınca çıkan menüden direk ekrana kısayol ekleyebilmek için gereklidir.<br>" +
							"<b>4. Başlangıçta Çalıştırma:</b><br>" +
							"&nbsp;&nbsp;-Bu izin okuma takip programlarında kurulan günlük ikaz alarmlarının, telefon kapanıp açılınca tekrar otomatik kurulabilmesi için gereklidir.<br>" +
							"<b><big>LİSANSLAR HAKKINDA:</big></b><br>" +
							" -Bütün Külliyat (Osmanlıca ve Latin Alfabeli), Kısa ve Uzun Lügat, 'Envar Neşriyat' ve 'Hizmet Vakfı' tarafından bize verilmiş ve onların müsaadesiyle neşredilmiştir.<br>" +
							" -İlmihaller Ömer Nasuhi Bilmen ile Nimet-i İslam, mal-i umumi hükmüne geçmiş, onlarda lisans aranmıyor.<br>" +
							" -Meal Diyanet Vakfı mealidir.<br>" +
							" -Şafii İlmihalinin lisans hakları Turan Yazılıma aittir. Onların ve Selim Hocamızın müsaadeleri alınmıştır.<br>" +
							" -Mert Aydın hatmi için kendisinin müsadesi alınmıştır.<br>" +
							" -Bilindiği üzere bu kitaplar para ile satılmaktadır. Bu programda kullandığınız kitaplar eğer elinizde yoksa satın alarak o neşriyatların da maddi zarar görmemelerine destek olabilirsiniz. Dolayısıyla bu programı da o satın aldığınız kitapların hediyesi olarak kabul edebilirsiniz.<br>" +
							"<br>" +
							"*Namaz vakitleri Diyanet İşleri Başkanlığı'nın internet sitesinden alınmaktadır.<br>" +
							"<br>" +
							"<b><big>KİTAP SAYFASINDAKİ DOKUNMA ÖZELLİKLERİ:</big></b><br>" +
							"------------------<br>" +
							"- Ekranın sağ ve soluna dokunarak veya sağdan-sola, soldan-sağa kaydırarak sayfa değiştirme.<br>" +
							"- Ekranın üst ve altına dokunarak veya aşağıdan-yukarı, yukarıdan-aşağı kaydırarak satır değiştirme.<br>" +
							"- Ekranda aşağıdan-yukarı, yukarıdan-aşağı hızlı fırlatarak otomatik kaydırma.<br>" +
							"- Ekranın ortasına çift tıklayarak tam ekran yapma-normale dönme.<br>" +
							"- Ekranın alt ortasına çift tıklayarak sesli olarak arama yapabilme ve istenen sayfaya gidebilme.<br>" +
							"- Ekranın ortasına tek tıklayarak menüyü açma.<br>" +
							"- Ekranda bir kelimeye uzun basarak lugat manasını, tarihin de hicri-miladi-rumi dönüşümüne bakabilme.<br>" +
							"- Osmanlıca Kitaplarda ekranda bir kelimeye uzun basarak kelimenin latince yazılışı ve lugat manasını, tarihin de hicri-miladi-rumi dönüşümüne bakabilme.<br>" +
							"- Ekranda bir kelimeye uzun basınca çıkan menüden<br>" +
							"&nbsp;&nbsp;1-Arama yapabilme<br>" +
							"&nbsp;&nbsp;2-İşaret Koyabilme<br>" +
							"&nbsp;&nbsp;3-Not Ekleyebilme<br>" +
							"&nbsp;&nbsp;4-Metni seçerek<br>" +
							" &nbsp;&nbsp;&nbsp;&nbsp;a-Vurgulayabilme,<br>" +
							" &nbsp;&nbsp;&nbsp;&nbsp;b-Kopyalayabilme,<br>" +
							" &nbsp;&nbsp;&nbsp;&nbsp;c-SMS atabilme,<br>" +
							" &nbsp;&nbsp;&nbsp;&nbsp;d-Paylaşabilme,<br>" +
							" &nbsp;&nbsp;&nbsp;&nbsp;e-Widget Yapabilme.<br>" +
							"&nbsp;&nbsp;5-Latinceden Osmanlıcaya, Osmanlıcadan Latinceye Geçiş Yapabilme<br>" +
							"<br>" +
							"<b><big>EKSTRALAR:</big></b><br>" +
							"------------------<br>" +
							"- Kitap listesinde, açtığınız enson kitap en üst rafa konur. Bu rafa uzun basarak kitabları kaldırabilirsiniz.<br>" +
							"- Bir kitab seçilince en son kapandığı yerden açılır<br>" +
							"- Kitab işaretlerinden istediğiniz yerlere işaret koyup,bu işaretleri değiştirip, silebilirsiniz.<br>" +
							"- Kaydırma yaparken ses +/- tuşlarıyla hız ayarlanabilinir<br>" +
							"- Aramada birden fazla kelime girilirse,tercihe göre bütün bu kelimelerin geçtiği cümle veya paragraf arama, veya kelimeleri ardışık arama veya herhangi bir kelime arama yapılır<br>" +
							"- Aramalarda külli arama seçince özet liste gelir. Burada genel sonuçlara bakıp, kitaba geçilebilir.<br>" +
							"- Lugata hem sayfadan seçerek, hem de menüden geçiş yapılabilir<br>" +
							"- Notlarda klasörler oluşturulabilir. Bu notlar ve klasörler telefonununuz SD Kartında 'RNurOkuma' diye bir klasörde saklanır. Bu dosyaları DosyaYöneticisi Programlarıyla da düzenleyebilirsiniz.<br>" +
							"<br>" +
							"&nbsp;&nbsp;Not: Programımız sadece Risale-i Nur için yapılmıştır. Başka kitabların eklenmesi talebleri itibara alınmayacaktır."
			));
    }

	/**
	 * Only android.R.id.home triggers an action here, but returning true reports every selected
	 * item as handled, so any other item is consumed without effect.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Up button closes this screen.
		if (item.getItemId() == android.R.id.home)
			finish();
		return true;
	}

}
