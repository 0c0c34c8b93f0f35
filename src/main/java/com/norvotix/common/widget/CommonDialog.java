/*
 * Dialog built from the dialog_common layout with two buttons. Cancel only closes it. Confirm
 * closes it and then calls the listener set through setOnConfirmListener, if any.
 */
package com.norvotix.common.widget;

import android.app.Activity;
import android.app.Dialog;

import com.norvotix.common.R;

/**
 * The prompt to add a student first: cancel closes it, confirm closes it and tells the listener.
 */
public class CommonDialog extends Dialog {

    /**
     * Null until set, in which case confirm only closes the dialog.
     */
    private OnConfirmListener onConfirmListener;

    public CommonDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_common);
        findViewById(R.id.tv_common_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_common_confirm).setOnClickListener(v -> {
            // The dialog closes before the callback runs, so the listener can open another screen
            // or dialog.
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
