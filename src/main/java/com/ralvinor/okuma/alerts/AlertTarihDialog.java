/*
 * A dialog that converts a year typed into a text field between three calendars chosen with a
 * spinner, and shows the two converted years in four text views. The starting spinner position and
 * text come from the arguments Bundle and are applied in onViewCreated. Both the spinner's
 * selection listener and the field's text watcher call tarihHesapla, which reads the field,
 * converts with statikler.tarihCevir and writes the results through textViewlariDoldur. The host
 * activity is cast to SplashComm and told when the dialog is dismissed.
 */
package com.ralvinor.okuma.alerts;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralvinor.okuma.R;
import com.ralvinor.okuma.SplashComm;
import com.ralvinor.okuma.statikler;
import com.ralvinor.okuma.statikler.TarihCevirType;

public class AlertTarihDialog extends DialogFragment{
    private Context context;
    private Spinner sp;
    /**
     * Spinner position the dialog opens on, read from the arguments; tarihHesapla acts only on
     * positions 0, 1 and 2.
     */
    private int tip;
    private TextView firstDeger,firstBaslik,secondDeger,secondBaslik;
    private EditText ed;
    private String ilkDeger;
    /**
     * The host activity, assigned in onViewCreated and used by onDismiss.
     */
    private SplashComm splashComm;
    /**
     * The framework recreates fragments through this empty constructor, so starting values travel
     * in the Bundle built by newInstance.
     */
    public AlertTarihDialog(){}
    /**
     * ilkDeger must not be null, because onViewCreated calls equals on it. These values are kept
     * in the arguments Bundle, so a dialog the system rebuilds starts the same way.
     */
    public static AlertTarihDialog newInstance(int theTip, String theDeger){
        AlertTarihDialog frag=new AlertTarihDialog();
        Bundle args=new Bundle();
        args.putInt("tip",theTip);
        args.putString("ilkDeger",theDeger);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Tells the host through the SplashComm reference taken in onViewCreated, then lets the
        // base class finish the dismissal.
        splashComm.dialogDismissed();
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout holding the spinner, the input field and the four result text views.
        View root =inflater.inflate(R.layout.quick_tarih_cevirme_dialog, container);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog()!=null) getDialog().setTitle(getResources().getString(R.string.alert_tarih_dialog));
        final Activity parentAct=getActivity();
        context=parentAct;
        tip=requireArguments().getInt("tip");
        ilkDeger=requireArguments().getString("ilkDeger");
        // Throws ClassCastException unless the hosting activity implements SplashComm.
        splashComm=(SplashComm) parentAct;

        ed=view.findViewById(R.id.EditTextCevrilecekTarih);
        // Each keystroke recomputes for the current spinner position; the watcher reads sp, which
        // is assigned below, so the field's text is set only after the spinner exists.
        ed.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tarihHesapla(sp.getSelectedItemPosition());
            }

        });

        sp= view.findViewById(R.id.spinnerTarihCevirmeTip);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                tarihHesapla(pos);
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Spinner entries come from R.array.tarihler; their order must match cases 0, 1 and 2 in
        // tarihHesapla.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
                R.array.tarihler, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
        firstBaslik=view.findViewById(R.id.TextViewFirstBaslik);
        firstDeger=view.findViewById(R.id.TextViewFirstDeger);
        secondBaslik=view.findViewById(R.id.textViewSecondBaslik);
        secondDeger=view.findViewById(R.id.textViewSecondDeger);
        // Selecting a position fires onItemSelected, which fills the result views for the starting
        // calendar; it may fire at once, so the four result views are found above.
        sp.setSelection(tip);
        // Setting the text fires the watcher, which recalculates for the position just selected.
        ed.setText(ilkDeger);
        // With no starting value the keyboard is opened so the user can type at once; getDialog
        // and its window are checked because either can be null.
        if (ilkDeger.equals("") && getDialog()!=null && getDialog().getWindow()!=null) getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
    /**
     * Writes the two labelled results; each heading gets a trailing " :", so "X" shows as "X :".
     */
    private void textViewlariDoldur(String first_baslik,String first_deger,
                                    String second_baslik,String second_deger){
        firstBaslik.setText(String.format("%s :",first_baslik));
        firstDeger.setText(first_deger);
        secondBaslik.setText(String.format("%s :",second_baslik));
        secondDeger.setText(second_deger);
    }
    /**
     * Converts the field's year by spinner position. Each case first handles an empty field by
     * showing the two headings with blank values, and that break leaves the whole switch.
     * Non-digit or int-overflowing input makes parseInt throw NumberFormatException, so a toast
     * appears and the earlier results stay on screen.
     */
    private void tarihHesapla(int pos){
        int g;
        switch (pos) {
            case 0:
                try {
                    String tAy = ed.getText().toString();
                    if (tAy.equals("")){
                        textViewlariDoldur(getResources().getString(R.string.alert_tarih_dialog_miladi),"",getResources().getString(R.string.alert_tarih_dialog_rumi),"");
                        break;
                    }
                    // Position 0: the input is converted with HICRI_MILADI, and the second line is
                    // that result less 584, so a result of 1900 shows 1316.
                    g = statikler.tarihCevir((Integer.parseInt(tAy)), TarihCevirType.HICRI_MILADI);
                    textViewlariDoldur(getResources().getString(R.string.alert_tarih_dialog_miladi),String.valueOf(g),getResources().getString(R.string.alert_tarih_dialog_rumi),String.valueOf(g-584));
                } catch (NumberFormatException ex) {
                    Toast.makeText(context, getResources().getString(R.string.alert_tarih_dialog_hata),Toast.LENGTH_LONG ).show();
                }
                break;
            case 1:
                try {
                    String tAy = ed.getText().toString();
                    if (tAy.equals("")){
                        textViewlariDoldur(getResources().getString(R.string.alert_tarih_dialog_miladi),"",getResources().getString(R.string.alert_tarih_dialog_hicri),"");
                        break;
                    }
                    // Position 1: the same input is converted twice, once into each of the other
                    // two calendars.
                    g = statikler.tarihCevir((Integer.parseInt(tAy)), TarihCevirType.RUMI_MILADI);
                    int h = statikler.tarihCevir((Integer.parseInt(tAy)), TarihCevirType.RUMI_HICRI);
                    textViewlariDoldur(getResources().getString(R.string.alert_tarih_dialog_miladi),String.valueOf(g),getResources().getString(R.string.alert_tarih_dialog_hicri),""+h);
                } catch (NumberFormatException ex) {
                    Toast.makeText(context, getResources().getString(R.string.alert_tarih_dialog_hata),Toast.LENGTH_LONG ).show();
                }
                break;
            case 2:
                try {
                    String tAy = ed.getText().toString();
                    if (tAy.equals("")){
                        textViewlariDoldur(getResources().getString(R.string.alert_tarih_dialog_hicri),"",getResources().getString(R.string.alert_tarih_dialog_rumi),"");
                        break;
                    }
                    // Position 2: one conversion is needed; the second value is the input itself
                    // less 584, so an input of 1900 shows 1316.
                    g = statikler.tarihCevir((Integer.parseInt(tAy)), TarihCevirType.MILADI_HICRI);
                    textViewlariDoldur(getResources().getString(R.string.alert_tarih_dialog_hicri),String.valueOf(g),getResources().getString(R.string.alert_tarih_dialog_rumi),""+((Integer.parseInt(tAy))-584));
                } catch (NumberFormatException ex) {
                    Toast.makeText(context, getResources().getString(R.string.alert_tarih_dialog_hata),Toast.LENGTH_LONG ).show();
                }
                break;
        }
    }
}
