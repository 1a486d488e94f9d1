// Stand-in for the colour picker module com.colorpicker (no registry serves it): a dialog with a plain grid of
// colours; tapping one reports it through OnColorPickerSelect.onOk, cancelling through onCancel.
package com.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Shows a dialog with a grid of twenty fixed colour squares in five columns, each 48 dp. Tapping a
 * square passes its colour to the listener set by setOnAmbilWarnaListener, then closes the dialog.
 * The Cancel button or a cancel by the system calls onCancel instead. When no listener is set,
 * neither call reports anything.
 */
public class ColorPickerDialogFragment extends DialogFragment {
    static final int[] RENKLER = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.WHITE,
            Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, 0xFF009688,
            Color.CYAN, Color.BLUE, 0xFF3F51B5, 0xFF9C27B0, Color.MAGENTA,
            0xFF795548, 0xFFF28B82, 0xFFFFF475, 0xFFCCFF90, 0xFFAECBFA};
    OnColorPickerSelect listener;

    /** color: the colour in use; the stand-in's grid does not mark it. */
    public static ColorPickerDialogFragment newInstance(int color) {
        return new ColorPickerDialogFragment();
    }

    public void setOnAmbilWarnaListener(OnColorPickerSelect listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(requireContext());
        grid.setColumnCount(5);
        int boy = (int) (48 * getResources().getDisplayMetrics().density);
        for (int renk : RENKLER) {
            View v = new View(requireContext());
            v.setBackgroundColor(renk);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = lp.height = boy;
            lp.setMargins(4, 4, 4, 4);
            v.setOnClickListener(x -> {
                if (listener != null) listener.onOk(this, renk);
                dismiss();
            });
            grid.addView(v, lp);
        }
        return new AlertDialog.Builder(requireContext()).setView(grid)
                .setNegativeButton(android.R.string.cancel, (d, w) -> onCancel(d)).create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancel(this);
    }
}
