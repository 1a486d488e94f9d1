/*
 * Shows a horizontal strip of half-size page thumbnails around the page open in
 * KitapSayfaActivityNew and reports a chosen page's start index through SayfaPrevComm. itemEkle
 * builds each thumbnail. It has the activity's sw fill sw.lines2 with a page, draws that page onto
 * the shared sw.bm bitmap and scales it down. Because lines2 is overwritten on each call, callers
 * read indexes from it straight after each call. ItemClasses keeps the pages between two button
 * items, MyAdapter binds them, and onClick handles taps. onDismiss always sends secilenIndxNo,
 * which starts as the current page's index.
 */
package com.ralvinor.okuma;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SayfaPreviewDialog extends DialogFragment implements View.OnClickListener {

    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * homePagePos is the adapter position of the current page and moves right by one for each page
     * inserted before it.
     */
    int secilenIndxNo,homePagePos;
    boolean actionBarVarMi;
    MyAdapter myAdapter;
    ItemClasses itemClasses2;
    RecyclerView rv;
    LinearLayoutManager ll_manager;
    ImageButton imb_prev;
    ImageButton imb_next;
    ImageButton imb_home;
    KitapSayfaActivityNew activity;
    String kitapAdi,curr_kitapTitle,curr_kitapFihrist,curr_saat,curr_namaz;
    SayfaPrevComm comm;

    /**
     * The five strings travel as one array in the arguments, and onCreate reads them back by
     * position in this order.
     */
    public static SayfaPreviewDialog newInstance(String kitapAdi, String curr_kitapTitle, String curr_kitapFihrist, String curr_saat, String curr_namaz,boolean actionBarVarMi) {
        SayfaPreviewDialog sayfaPreviewDialog = new SayfaPreviewDialog();
        sayfaPreviewDialog.actionBarVarMi = actionBarVarMi;
        Bundle args = new Bundle();
        args.putStringArray("yazilar", new String[]{kitapAdi, curr_kitapTitle, curr_kitapFihrist, curr_saat, curr_namaz});
        sayfaPreviewDialog.setArguments(args);
        return sayfaPreviewDialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] yazilar = requireArguments().getStringArray("yazilar");
        kitapAdi = yazilar[0];
        curr_kitapTitle = yazilar[1];
        curr_kitapFihrist = yazilar[2];
        curr_saat = yazilar[3];
        curr_namaz = yazilar[4];
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppNoActionBarTheme);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sayfa_preview_dialog, container);
        Objects.requireNonNull(getDialog()).setTitle("");
            // The host must be both a KitapSayfaActivityNew and a SayfaPrevComm, or these casts
            // throw.
            activity = (KitapSayfaActivityNew) getActivity();
            comm=(SayfaPrevComm) getActivity();
            View ll_ana = view.findViewById(R.id.ll_sayfaprev_ana);
            ll_ana.setBackgroundColor(activity.backDesenArkaRenkAl(activity.sw.swVars.backDesenAl(GenelVars.gunduzModu)));

        itemClasses2 = new ItemClasses();
        rv = view.findViewById(R.id.re_sayfa_preview);
        ll_manager = new LinearLayoutManager(getActivity());
        ll_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(ll_manager);
        imb_prev = view.findViewById(R.id.imb_sayfaprev_prev);
        imb_prev.setOnClickListener(this);
        imb_next = view.findViewById(R.id.imb_sayfaprev_next);
        imb_next.setOnClickListener(this);
        imb_home = view.findViewById(R.id.imb_sayfaprev_home);
        imb_home.setOnClickListener(this);

        swipeRefreshLayout = view.findViewById(R.id.swipe_sayfaprev);
        // Pulling to refresh only shows a short message and at once turns the spinner off.
        swipeRefreshLayout.setOnRefreshListener(() -> {
                Toast.makeText(getActivity(), "refresh", Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
        });
        TextView tv = view.findViewById(R.id.tv_sayfaprev_kname);
        tv.setText(curr_kitapTitle);
        tv = view.findViewById(R.id.tv_sayfaprev_fihrist_name);
        tv.setText(curr_kitapFihrist);
        tv = view.findViewById(R.id.tv_sayfaprev_saat);
        tv.setText(curr_saat);
        tv = view.findViewById(R.id.tv_sayfaprev_namaz);
        tv.setText(curr_namaz);
        // The list is filled before the adapter exists. The adapter then wraps this same list
        // object, so later inserts appear after notifyDataSetChanged.
        itemClassesDoldurIlk();
        galleryDoldur();
        return view;
    }

    /**
     * The title is kitapAdi, a dash, and the text sayfayiBul returns for indx, which is also told
     * whether sw.envarRnkSozler is positive.
     */
    String kitapTitleAl(int indx) {
        return kitapAdi + " - " +
                activity.sayfayiBul(activity.sw.buff, indx, (activity.sw.envarRnkSozler > 0), activity.sw.rnkSayfaIndxNew);
    }

    /**
     * Renders one page and inserts it. When basta is true, doldur_yazi_prevNew fills lines2 going
     * back from indx and the page goes first among the pages. When it is false, the page starting
     * at indx goes last. It returns false with nothing changed when indx is 5 or less going back,
     * or at or past the end of buff going forward.
     */
    boolean itemEkle(boolean basta, int indx) {
        if (basta) {
            if (indx <= 5) {
                return false;
            }
            activity.sw.doldur_yazi_prevNew(true, indx);
        } else {
            if (indx >= activity.sw.buff.length) {
                return false;
            }
            activity.sw.doldur_yazi(indx, false, false, false);
        }
        // The bitmap is made once at full screen size and reused for every thumbnail.
        if (activity.sw.bm == null) {
            activity.sw.bm = Bitmap.createBitmap(activity.sw.screenW, activity.sw.screenH, Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(activity.sw.bm);
        activity.sw.canvasaBackGround(canvas);
        activity.sw.canvasaYazTmpSayfa(activity.sw.lines2, canvas, 0, activity.sw.fileName);
        // For example, a 1080x1920 screen gives 540x960 thumbnails, which matches the half-width
        // steps in kaydir.
        Bitmap scaled = Bitmap.createScaledBitmap(activity.sw.bm, activity.sw.screenW / 2, activity.sw.screenH / 2, true);
        ItemClass ic = new ItemClass(kitapTitleAl(activity.sw.lines2.getMadde(0).satirBasIndx), activity.sw.fihristAl(activity.sw.lines2.getMadde(0).satirBasIndx),
                new BitmapDrawable(getResources(),scaled), activity.sw.lines2.getMadde(0).satirBasIndx,activity.sw.lines2.getSonMadde().satirSonIndx);
        if (basta) {
            itemClasses2.basaEkle(ic);
        } else {
            itemClasses2.sonaEkle(ic);
        }
        return true;
    }

    void itemClassesDoldurIlk() {
        secilenIndxNo = activity.sw.lines2.getMadde(0).satirBasIndx;
        // Position 0 is the prev button, so the current page starts at 1.
        homePagePos = 1;
        itemEkle(false, activity.sw.lines2.getMadde(0).satirBasIndx);
        // Saved now because the backward calls below replace lines2.
        int i = activity.sw.lines2.getSonMadde().satirSonIndx + 1;
        // If both backward steps succeed, the list is prev, two earlier pages, current, and
        // homePagePos is 3.
        if (itemEkle(true, activity.sw.lines2.getMadde(0).satirBasIndx - 1)) {
            homePagePos++;
        }
        // lines2 now holds the page just added, so this reaches one more page back.
        if (itemEkle(true, activity.sw.lines2.getMadde(0).satirBasIndx - 1)) {
            homePagePos++;
        }
        // the page after the current one, from the index saved above; only when there is one
        // (not on the last page) lines2 holds it, and this adds the one after it
        if (itemEkle(false, i)) {
            itemEkle(false, activity.sw.lines2.getSonMadde().satirSonIndx+1);
        }
        homeSec();
    }

    /**
     * If the current page is not the first fully visible item, this smooth-scrolls to it and after
     * 200 ms shifts by a quarter screen width. For example, screenW 1080 with firstPos 5 past home
     * 3 gives k = -270. A firstPos of -1, meaning nothing is fully visible, takes the positive
     * branch.
     */
    void homeSec() {
        int firstPos = ll_manager.findFirstCompletelyVisibleItemPosition();
        if (firstPos != homePagePos) {
            int k = (firstPos > homePagePos ? -activity.sw.screenW : activity.sw.screenW) / 4;
            rv.smoothScrollToPosition(homePagePos);
            activity.handler.postDelayed(() -> rv.scrollBy(k, 0), 200);
        }
    }

    /**
     * Scrolls by one thumbnail width. At either end, meaning the prev button is fully visible, or
     * the first visible item is within the last two positions, it loads another page instead of
     * scrolling.
     */
    void kaydir(boolean geri) {
        int firstPos = ll_manager.findFirstCompletelyVisibleItemPosition();
        if (geri) {
            if (firstPos == 0) {
                basaYeniEkle();
            } else {
                rv.smoothScrollBy(-activity.sw.screenW / 2, 0);
            }
        } else {
            if (firstPos >= itemClasses2.itemClasses.size() - 2) {
                sonaYeniEkle();
            } else {
                rv.smoothScrollBy(activity.sw.screenW / 2, 0);
            }
        }
    }

    void galleryDoldur() {
        myAdapter = new MyAdapter(getActivity(), itemClasses2.itemClasses, 1);
        rv.setAdapter(myAdapter);
    }

    /**
     * Item 1's basIndx minus one reaches back into the page before the first loaded one. Nothing
     * changes if itemEkle refuses.
     */
    void basaYeniEkle() {
        if (!itemEkle(true, itemClasses2.basIndxAl() - 1)) {
            return;
        }
        myAdapter.selectedPos--;
        myAdapter.notifyDataSetChanged();
        // Inserting at position 1 shifts every page right, so homePagePos follows.
        homePagePos++;
        rv.smoothScrollToPosition(0);
    }

    void sonaYeniEkle() {
        itemEkle(false, itemClasses2.sonIndxAl() + 1);
        myAdapter.selectedPos++;
        myAdapter.notifyDataSetChanged();
        rv.smoothScrollToPosition(myAdapter.getItemCount() - 1);
    }

    @Override
    public void onClick(View v) {
        if (v == imb_home) {
            homeSec();
        } else if (v == imb_prev) {
            kaydir(true);
        } else if (v == imb_next) {
            kaydir(false);
        } else if (v.getTag() != null) {
            // Tags hold basIndx. -10 and -20 mark the button items, and any other value is a page
            // start that becomes the result.
            int ind = Integer.parseInt(v.getTag().toString());
            if (ind == -10) {
                basaYeniEkle();
            } else if (ind == -20) {
                sonaYeniEkle();
            } else {
                secilenIndxNo = Integer.parseInt(v.getTag().toString());
                dismiss();
            }
        }
    }

    /**
     * Runs on every dismissal, not just on a page tap, so the host always gets an index.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        comm.yeniSayfaAc(secilenIndxNo);
    }


    private class MyAdapter extends RecyclerView.Adapter<MyHolder> {
        Context context;
        LayoutInflater layoutInflater;
        List<ItemClass> itemClasses;
        int selectedPos;

        MyAdapter(Context context, List<ItemClass> itemClasses, int selectedPos) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
            this.itemClasses = itemClasses;
            this.selectedPos = selectedPos;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.sayfa_prev_item, parent, false);

            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {

            holder.itemView.setSelected(selectedPos == position);
            // Button items have an empty kName, so their title view is hidden.
            if (itemClasses.get(position).kName.equals("")) {
                holder.text_kname.setVisibility(View.GONE);
            } else {
                holder.text_kname.setVisibility(View.VISIBLE);
                holder.text_kname.setText(itemClasses.get(position).kName);
            }
            holder.img_resim.setImageDrawable(itemClasses.get(position).bmp);
            if (position==homePagePos){
                holder.fl.setBackgroundResource(R.color.kirmizi_youtube);
            }else {
                holder.fl.setBackgroundResource(R.color.transparent);
            }
            // Stored as an Integer, so onClick parses its string form.
            holder.itemView.setTag(itemClasses.get(position).basIndx);

            holder.itemView.setOnClickListener(SayfaPreviewDialog.this);
        }

        @Override
        public int getItemCount() {
            return itemClasses.size();
        }
    }

    private static class MyHolder extends RecyclerView.ViewHolder{

        TextView text_kname;
        ImageView img_resim;
        View fl;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            text_kname = itemView.findViewById(R.id.tv_sayfa_prev);
            img_resim = itemView.findViewById(R.id.imv_sayfa_prev);
            fl = itemView.findViewById(R.id.fl_sayfaprev_renk_cerceve);
        }
    }

    /**
     * basIndx and sonIndx are the page's first and last text indexes. For the buttons, basIndx is
     * the -10 or -20 marker.
     */
    private static class ItemClass {
        String kName,fihristName;
        BitmapDrawable bmp;
        int basIndx,sonIndx;

        ItemClass(String kName, String fihristName, BitmapDrawable bmp, int basIndx,int sonIndx) {
            this.bmp = bmp;
            this.kName = kName;
            this.fihristName=fihristName;
            this.basIndx = basIndx;
            this.sonIndx=sonIndx;
        }
    }

    /**
     * basaEkle and sonaEkle insert only between the two button items, which stay at index 0 and at
     * the last index.
     */
    private class ItemClasses {
        List<ItemClass> itemClasses;

        ItemClasses() {
            // first and last items are buttons that load another page before/after (tags -10 and -20)
            itemClasses = new ArrayList<>();
            itemClasses.add(new ItemClass("", "", (BitmapDrawable) ContextCompat.getDrawable(requireActivity(),
                    R.drawable.vector_prev), -10,0));
            itemClasses.add(new ItemClass("", "", (BitmapDrawable) ContextCompat.getDrawable(requireActivity(),
                    R.drawable.vector_next), -20,0));
        }

        void basaEkle(ItemClass ic) {
            itemClasses.add(1, ic);
        }

        void sonaEkle(ItemClass ic) {
            itemClasses.add(itemClasses.size() - 1, ic);
        }

        /**
         * Item 1 is the first page, and size minus 2 is the last page, each next to a button.
         */
        int basIndxAl() {
            return itemClasses.get(1).basIndx;
        }

        int sonIndxAl() {
            return itemClasses.get(itemClasses.size() - 2).sonIndx;
        }

    }

    interface SayfaPrevComm{
        public void yeniSayfaAc(int sayfaIndxNo);
    }

}
