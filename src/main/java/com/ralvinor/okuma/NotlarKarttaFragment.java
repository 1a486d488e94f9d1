/*
 * Browses the notes folder tree, with kok as the root and klasor as the folder on screen.
 * listeTazele handles both moving between folders and opening a note, so a tap, onResume and each
 * dialog answer all go through it. A long press either deletes at once or hands the file to
 * AlertDosyaKlasorSecDialog in move mode, whose answer comes back through fileMoveYap. At most one
 * such dialog is kept in dosyaSecDialog, and every relisting dismisses it first.
 */
package com.ralvinor.okuma;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvinor.okuma.alerts.AlertDosyaKlasorSecDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * First page of NotlarNewActivity: the note files and folders of the notes folder. A folder opens in
 * the list, a file in NotYazActivity2; a long press moves or deletes. New notes and folders are named
 * in AlertDosyaKlasorSecDialog, whose answers come back through the activity.
 */
public class NotlarKarttaFragment extends Fragment {
    File kok, klasor;
    /**
     * Files behind the shown names, filled by klasorListele; the click handlers index it by list
     * position.
     */
    final List<File> dosyalar = new ArrayList<>();
    ListView lv;
    TextView tv;
    AlertDosyaKlasorSecDialog dosyaSecDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notlar_kartta, container, false);
        tv = view.findViewById(R.id.tv_notlarKlasor);
        lv = view.findViewById(R.id.lv_notlarKartta);
        kok = AlertDosyaKlasorSecDialog.notKlasoru(requireContext());
        klasor = kok;
        lv.setOnItemClickListener((parent, v, position, id) -> listeTazele(dosyalar.get(position).getPath()));
        lv.setOnItemLongClickListener((parent, v, position, id) -> {
            File f = dosyalar.get(position);
            // An entry that is not inside the listed folder is the way up, and it gets no menu.
            if (!f.getParentFile().equals(klasor)) return false; // ".."
            new AlertDialog.Builder(requireContext()).setTitle(f.getName())
                    .setItems(new String[]{getString(R.string.notlar_tasi), getString(R.string.notlar_sil)}, (d, which) -> {
                        // Mode 2 without a new-item choice picks a target folder, and the file to
                        // move travels in the dialog's arguments. A failed delete, such as of a
                        // folder that still has entries, leaves the list as it is.
                        if (which == 0) dialogAc(2, false).requireArguments().putSerializable("tasinacakDosya", f);
                        else if (f.delete()) listeTazele(klasor.getPath());
                    }).show();
            return true;
        });
        view.findViewById(R.id.bt_notlarYeniNot).setOnClickListener(v -> dialogAc(0, true));
        view.findViewById(R.id.bt_notlarYeniKlasor).setOnClickListener(v -> dialogAc(1, true));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relists on each return, so a note created or edited in NotYazActivity2 shows its new
        // state.
        listeTazele(klasor.getPath());
    }

    AlertDosyaKlasorSecDialog dialogAc(int mode, boolean yeniVar) {
        dosyaSecDialog = AlertDosyaKlasorSecDialog.newInstance(mode, yeniVar);
        // The dialog starts from the folder on screen.
        dosyaSecDialog.klasor = klasor;
        dosyaSecDialog.show(getParentFragmentManager(), "notlar_kartta_fragment");
        return dosyaSecDialog;
    }

    /** A folder is listed; a file (created when new) opens in NotYazActivity2 and its folder is listed. */
    public void listeTazele(String path) {
        // Closes any open dialog before the list changes under it.
        dialogCancelEt();
        File f = new File(path);
        if (!f.isDirectory()) {
            try {
                // Creates the file only when it is absent, so an existing note opens as it is. If
                // creation throws, nothing opens and the list stays.
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            Intent intent = new Intent(requireContext(), NotYazActivity2.class);
            intent.putExtra("pathName", f.getPath());
            startActivity(intent);
            // After the editor is started, the file's folder is the one listed.
            f = f.getParentFile();
        }
        klasor = f;
        List<String> adlar = AlertDosyaKlasorSecDialog.klasorListele(kok, klasor, true, dosyalar);
        // The heading is the path from the notes folder's own name on: root /sd/Notlar and folder
        // /sd/Notlar/is give /Notlar/is.
        tv.setText(klasor.getPath().substring(kok.getParent().length()));
        lv.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, adlar));
        if (adlar.isEmpty()) tv.append("\n" + getString(R.string.notlar_bos));
    }

    /** Moves selectedFile into pastePath and lists the current folder again. */
    public void fileMoveYap(File pastePath, File selectedFile) {
        // The file keeps its name in the target folder, and the current folder is relisted
        // whatever the rename returns.
        selectedFile.renameTo(new File(pastePath, selectedFile.getName()));
        listeTazele(klasor.getPath());
    }

    public void dialogCancelEt() {
        // isAdded skips a dialog that is already gone; the reference is dropped either way.
        if (dosyaSecDialog != null && dosyaSecDialog.isAdded()) dosyaSecDialog.dismiss();
        dosyaSecDialog = null;
    }
}
