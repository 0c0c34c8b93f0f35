/*
 * Wraps a CommonDialog holding three choices: a gender pick closes the dialog and then passes its
 * code to the listener, and cancel only closes it. showDialog must be called to display it, and
 * the listener may be set before or after, since it is read at tap time.
 */
package com.norvotix.user.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.norvotix.common.widget.dialog.CommonDialog;
import com.norvotix.user.R;

/**
 * Picks a gender in a bottom sheet: 男 gives 1 and 女 gives 0, as GenderUtil reads them.
 */
public class GenderDialog {

    private CommonDialog dialog;
    private OnSelectListener listener;

    public GenderDialog(Context context) {
        // Inflated with the application context and no parent; the dialog itself is given the
        // caller's context.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_gender, null);
        view.findViewById(R.id.tv_gender_male).setOnClickListener(v -> select(1));
        view.findViewById(R.id.tv_gender_female).setOnClickListener(v -> select(0));
        // dialog is assigned below, but this lambda reads it only on a tap, by which time it is
        // set.
        view.findViewById(R.id.tv_gender_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new CommonDialog(context, view);
    }

    private void select(int gender) {
        dialog.dismiss();
        if (listener != null) {
            listener.onSelect(gender);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        dialog.show();
    }

    public interface OnSelectListener {
        void onSelect(int gender);
    }
}
