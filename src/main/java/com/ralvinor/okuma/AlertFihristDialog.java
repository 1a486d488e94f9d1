package com.ralvinor.okuma;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Hosts FihristDialogFragment: a book's table of contents (kitapSecCode 0), the shelves and all
 * books as a picker (codes above 0) or the reading history (100). The chosen entry goes to the
 * host activity through FihristComm.
 */
public class AlertFihristDialog extends DialogFragment {

    /** Implemented by the activities that show this dialog. */
    public interface FihristComm {
        void treeFihristtenYeniKitapAc(String kName);

        void treeFihristtenYerAc(int pIndx, char ch, boolean tedebbur_kontrol, int shNo);

        void cokluEkran_treeFihristtenYerAc(String kName);

        void gecmisYerAc(String fName, int indNo);

        void sayfayaGitCagir(int shNo);
    }

    /**
     * fName is the book ("<file>.and") whose contents a code 0 list shows; baslikGoster titles the
     * dialog with it; tamEkran fills the screen; disaDokununcaKapanmaz and geriTusuKapatmaz keep the
     * dialog open on an outside touch or on back; yeriGoster marks the place being read.
     */
    public static AlertFihristDialog newInstance(String fName, boolean baslikGoster, boolean tamEkran, int kitapSecCode, int type,
                                                 boolean disaDokununcaKapanmaz, boolean geriTusuKapatmaz, boolean yeriGoster) {
        AlertFihristDialog dialog = new AlertFihristDialog();
        Bundle args = new Bundle();
        args.putString("fName", fName);
        args.putString("baslik", baslikGoster ? fName : null);
        args.putInt("kitapSecCode", kitapSecCode);
        args.putInt("type", type);
        args.putBoolean("yeriGoster", yeriGoster);
        args.putBoolean("tamEkran", tamEkran);
        args.putBoolean("disaDokununcaKapanmaz", disaDokununcaKapanmaz);
        dialog.setArguments(args);
        dialog.setCancelable(!geriTusuKapatmaz);
        return dialog;
    }

    /** The reading history, opened on the visits of kName when it is given. */
    public static AlertFihristDialog newInstanceGecmis(String fName, String kName, boolean yeriGoster) {
        AlertFihristDialog dialog = newInstance(fName, false, false, 100, 0, false, false, yeriGoster);
        dialog.requireArguments().putString("kName", kName);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout cerceve = new FrameLayout(requireContext());
        cerceve.setId(R.id.fl_fihrist_dialog);
        if (savedInstanceState == null) {
            FihristDialogFragment liste = new FihristDialogFragment();
            liste.setArguments(new Bundle(requireArguments()));
            getChildFragmentManager().beginTransaction().add(R.id.fl_fihrist_dialog, liste).commit();
        }
        return cerceve;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) return;
        getDialog().setTitle(requireArguments().getString("baslik"));
        getDialog().setCanceledOnTouchOutside(!requireArguments().getBoolean("disaDokununcaKapanmaz"));
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    requireArguments().getBoolean("tamEkran") ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
