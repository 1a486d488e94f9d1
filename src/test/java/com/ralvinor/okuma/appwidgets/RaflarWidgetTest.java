/*
 * Checks the bookshelf widget end to end under Robolectric. Four favourite book names are stored
 * in preferences and the widget is placed, and the list service's factory is then asked for its
 * rows. The rows are inflated into the widget's own ListView and laid out as a launcher would lay
 * them out. Each slot's visibility, shortened name and cover resource is compared with what
 * OkumaBaseActivity and statikler give for that book. A tap on one cover must start SplashActivity
 * with that book's name.
 */
package com.ralvinor.okuma.appwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.ralvinor.okuma.OkumaBaseActivity;
import com.ralvinor.okuma.R;
import com.ralvinor.okuma.SplashActivity;
import com.ralvinor.okuma.statikler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RaflarWidgetTest {

    /**
     * Asserts one slot of a row: its container is visible, its label equals the book's shortened
     * name, and its cover was created from the resource that kitapResimCek picks. The book is
     * looked up by the index fileNoDon returns for the file name, within the current groupNo.
     */
    static void kapakVeAd(View satir, int ll, int imv, int tv, String fName) {
        int kitapNo = OkumaBaseActivity.fileNoDon(fName);
        String kName = statikler.butunKitaplarKA[OkumaBaseActivity.groupNo][kitapNo];
        assertEquals(View.VISIBLE, satir.findViewById(ll).getVisibility());
        assertEquals(statikler.kitapNameKisalt(kName), ((TextView) satir.findViewById(tv)).getText().toString());
        assertEquals(OkumaBaseActivity.kitapResimCek(OkumaBaseActivity.groupNo, kitapNo),
                shadowOf(((ImageView) satir.findViewById(imv)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void showsFavouritesInRowsOfThreeAndOpensTheTappedBook() {
        Application app = RuntimeEnvironment.getApplication();
        // The favourites are one space-separated string. commit, unlike apply, returns only after
        // the write, so the list is in place before the widget is created.
        app.getSharedPreferences("OkumaSabitRaf3", Context.MODE_PRIVATE).edit()
                .putString("OkumaSabitKitaplar", "sozler mektubat lemalar asamusa").commit();

        // the home screen places the widget: RaflarWidget.onUpdate hands its list to the service
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(RaflarWidget.class, R.layout.raflar_widget);
        ListView lv = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).findViewById(R.id.lv_raflar_widget);

        Intent servisIntent = new Intent(app, RaflarListWidgetService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The intent carries the widget id, which is how the host ties a factory to one widget.
        // onCreate is called, as the host calls it, before the count is asked for.
        RemoteViewsService.RemoteViewsFactory f = Robolectric.setupService(RaflarListWidgetService.class).onGetViewFactory(servisIntent);
        f.onCreate();
        // Four books plus the "+" cover make five slots, and at three per row that is two rows.
        assertEquals(2, f.getCount());

        // the launcher shows the factory's rows in the widget's list
        View[] satirlar = new View[f.getCount()];
        for (int i = 0; i < satirlar.length; i++) {
            RemoteViews rv = f.getViewAt(i);
            // Marks the row as a collection child, so its click fill-in intent is merged into the
            // list's pending intent template and the row needs no pending intent of its own.
            rv.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
            satirlar[i] = rv.apply(app, lv);
        }
        // Making the inflated rows the list's children lets a click on a row walk up to the list
        // and find the template. The measure and layout calls below are what make the ListView
        // attach them.
        lv.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return satirlar.length; }
            @Override public Object getItem(int i) { return satirlar[i]; }
            @Override public long getItemId(int i) { return i; }
            @Override public View getView(int i, View c, android.view.ViewGroup p) { return satirlar[i]; }
        });

        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 800);

        kapakVeAd(satirlar[0], R.id.ll_raflar_kitap_item1, R.id.imv_raflar_kitap_image1, R.id.tv_raflar_kitap_isim1, "sozler");
        kapakVeAd(satirlar[0], R.id.ll_raflar_kitap_item2, R.id.imv_raflar_kitap_image2, R.id.tv_raflar_kitap_isim2, "mektubat");
        kapakVeAd(satirlar[0], R.id.ll_raflar_kitap_item3, R.id.imv_raflar_kitap_image3, R.id.tv_raflar_kitap_isim3, "lemalar");
        kapakVeAd(satirlar[1], R.id.ll_raflar_kitap_item1, R.id.imv_raflar_kitap_image1, R.id.tv_raflar_kitap_isim1, "asamusa");
        // after the fourth book: the "+" cover that opens the favourite picker, then an empty slot
        assertEquals(View.GONE, satirlar[1].findViewById(R.id.tv_raflar_kitap_isim2).getVisibility());
        assertEquals(R.drawable.golge_bilal4,
                shadowOf(((ImageView) satirlar[1].findViewById(R.id.imv_raflar_kitap_image2)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, satirlar[1].findViewById(R.id.ll_raflar_kitap_item3).getVisibility());

        // a tap on the second cover sends the widget's template with that cover's fill-in
        satirlar[0].findViewById(R.id.ll_raflar_kitap_item2).performClick();
        // Runs the work the click posted, so the started activity is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent acilan = shadowOf(app).getNextStartedActivity();
        assertNotNull(acilan);
        assertEquals(SplashActivity.class.getName(), acilan.getComponent().getClassName());
        int mektubat = OkumaBaseActivity.fileNoDon("mektubat");
        assertEquals(statikler.butunKitaplarKA[OkumaBaseActivity.groupNo][mektubat], acilan.getStringExtra("raflarActionKname"));
    }
}
