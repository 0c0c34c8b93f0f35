/*
 * Builds a platform Dialog around a view the caller inflated. Only show is forwarded, so
 * dismissing goes through getDialog.
 */
package com.norvotix.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A centred dialog without a title, showing a view that the caller inflated.
 */
public class CustomDialog {

    private final Dialog dialog;

    public CustomDialog(Context context, View contentView) {
        dialog = new Dialog(context);
        // Must come before setContentView, because window features are requested before content is
        // added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }
}
