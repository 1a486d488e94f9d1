/*
 * Hosts a two-page notes screen in which a TabLayout and a ViewPager2 are kept in step. Page 0 is
 * a card-notes fragment, and page 1 is a book-notes fragment built from the launching intent's
 * notUniqueName, kName and showTuru extras. Callbacks from the fragments and file-choosing dialogs
 * arrive through the two communicator interfaces and are forwarded to the fragment that holds the
 * matching list. Leaving by the up button, the back key or a chosen note sets a RESULT_OK intent
 * carrying actType and the swNo extra received at launch, defaulting to 1.
 */
package com.ralvinor.okuma;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralvinor.okuma.genel.Notlar;

import java.io.File;

public class NotlarNewActivity extends OkumaBaseActivity implements NotlarCommunicator,DosyaSecCommunicator{
    TabLayout tabLayout;
    ViewPager2 vp;
    String notUniqueName;
    String kName;
    int showTuru;
    ViewPagerAdapter2 viewPagerAdapter;
    NotlarKarttaFragment notlarKarttaFragment;
    NotlarKitaptaFragment notlarKitaptaFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notlar_vpager_main);
        this.tabLayout=findViewById(R.id.notlar_new_tab_layout);
        this.vp=findViewById(R.id.vp_notlar_main);

        //extra var
        notUniqueName=getIntent().getStringExtra("notUniqueName");
        kName=getIntent().getStringExtra("kName");
        // showTuru is -1 when the launching intent has no such extra.
        showTuru=getIntent().getIntExtra("showTuru",-1);

        //kart için başlığı oluştur
        TabLayout.Tab kartTab= tabLayout.newTab().setText(R.string.notlar_actitivty_1);

        //kitapta için başlığı oluştur
        TabLayout.Tab kitaptaTab= tabLayout.newTab().setText(R.string.notlar_actitivty_2);

        //tablara ekle
        tabLayout.addTab(kartTab);
        tabLayout.addTab(kitaptaTab);

        /*başlıklar sağa sola sıralansın*/
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0 and 1 map directly to pager pages 0 and 1.
                vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Runs last because the adapter reads notUniqueName, kName and showTuru when it creates
        // page 1, so the extras must already be read.
        devamEt();
    }

    void devamEt() {
        //adaptörü oluştur
        viewPagerAdapter=new ViewPagerAdapter2(NotlarNewActivity.this);

        vp.setAdapter(viewPagerAdapter);
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A swipe selects the matching tab, so the header follows the pager.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // When a note name came with the intent, the screen opens on page 1, the book-notes page
        // that receives that name.
        if (notUniqueName!=null) {
            vp.setCurrentItem(1);
        }
    }

    /**
     * FragmentStateAdapter creates pages on demand and can restore them after recreation without
     * calling createFragment, so the two fragment fields may still be null.
     */
    private class ViewPagerAdapter2 extends FragmentStateAdapter {
        public ViewPagerAdapter2(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position==0) {
                // Each created page is kept in a field so communicator callbacks can reach it.
                notlarKarttaFragment=new NotlarKarttaFragment();
                return notlarKarttaFragment;
            }
            else {
                // Any position other than 0 gives the book-notes page; with a count of 2 that is
                // only position 1.
                notlarKitaptaFragment=NotlarKitaptaFragment.newInstance(notUniqueName,kName,showTuru);
                return notlarKitaptaFragment;
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

    /**
     * Returns the cached card fragment, or else scans the attached fragments, where the last match
     * wins; it can still return null if no card page is attached.
     */
    private NotlarKarttaFragment kartFragment() {
        if (notlarKarttaFragment==null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof NotlarKarttaFragment) {
                    notlarKarttaFragment=(NotlarKarttaFragment) f;
                }
            }
        }
        return notlarKarttaFragment;
    }

    @Override
    public void secimTamamlandi(String path) {
        // When the field is not yet assigned, the restored page 0 is looked up in the fragment manager.
        kartFragment().listeTazele(path);
    }

    @Override
    public void secimTamamlandi(File pastePath, File selectedFile) {
        // A file move picked in a dialog is carried out by the card page.
        kartFragment().fileMoveYap(pastePath,selectedFile);
    }

    @Override
    public void dialogCancelEt() {
        kartFragment().dialogCancelEt();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                bitir();
                break;
            }
        }

        // Returns true for every item, so menu handling ends here.
        return true;
    }

    void bitir() {
        // The swNo received at launch is sent back unchanged, together with actType 22.
        int swNo=getIntent().getIntExtra("swNo",1);
        Intent intent=new Intent();
        intent.putExtra("actType",22);
        intent.putExtra("swNo",swNo);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            bitir();
        }
        // The default back handling still runs after bitir.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void notSecildi(Notlar not) {

    }

    @Override
    public void notSecildi(int actType, String folderNot, String notUniqueName, int swNo) {
        // Result for a chosen note: the folder goes out as fName, the note's name as kName, the
        // swNo argument as indxNo, and the launch swNo as swNo.
        Intent intent=new Intent();
        intent.putExtra("actType",actType);
        intent.putExtra("fName",folderNot);
        intent.putExtra("kName",notUniqueName);
        intent.putExtra("indxNo",swNo);
        intent.putExtra("swNo",getIntent().getIntExtra("swNo",1));
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void notlariGuncelle(String bookName, String notBaslik, Notlar not) {
        // Note updates go straight to the book-notes page held in the field.
        notlarKitaptaFragment.notlariGuncelle(bookName,notBaslik,not);
    }

    @Override
    public void notlarinHepsiniYenile() {
        notlarKitaptaFragment.notListesiniYenile();
    }
}
