/*
 * Inflates dialog_msg into a CustomDialog and wires its two buttons: cancel only closes the
 * dialog, and confirm closes it and then calls the optional listener.
 */
package com.norvotix.common.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.norvotix.common.R;

/**
 * Asks the user to go to the settings (location permission or location switched off); confirming
 * runs the listener.
 */
public class MsgDialog {

    private final CustomDialog dialog;
    private OnConfirmListener listener;

    public MsgDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_msg, null);
        dialog = new CustomDialog(context, view);
        // Both buttons dismiss through getDialog, because CustomDialog forwards only show.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.getDialog().dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.getDialog().dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    /**
     * Read when confirm is tapped, so it may be set after show; with null, confirm only closes the
     * dialog.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
