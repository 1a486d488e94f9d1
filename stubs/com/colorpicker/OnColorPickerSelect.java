// Stand-in for the colour picker module com.colorpicker (no registry serves it): the listener its callers use.
package com.colorpicker;

public interface OnColorPickerSelect {
    void onOk(ColorPickerDialogFragment dialog, int color);

    void onCancel(ColorPickerDialogFragment dialog);
}
