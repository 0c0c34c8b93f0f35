/*
 * Builds a BottomSheetDialog around a view the caller inflated and forwards show and dismiss.
 * getDialog gives the sheet for anything else, such as listeners or cancel behaviour.
 */
package com.norvotix.common.widget.dialog;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet showing a view that the caller inflated.
 */
public class CommonDialog {

    private final BottomSheetDialog dialog;

    public CommonDialog(Context context, View contentView) {
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(contentView);
    }

    public BottomSheetDialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
