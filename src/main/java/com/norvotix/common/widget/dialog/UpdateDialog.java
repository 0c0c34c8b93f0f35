/*
 * Fills dialog_update from an Update and reports taps on the update button to a listener. The
 * button never dismisses, so the caller decides whether the dialog stays open.
 */
package com.norvotix.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.norvotix.common.R;
import com.norvotix.common.base.bean.Update;

/**
 * Shows a new version and its log; a forced one can't be dismissed. The button tells the listener.
 */
public class UpdateDialog extends Dialog {

    private OnUpdateClickListener onUpdateClickListener;

    public UpdateDialog(Context context, Update update) {
        super(context);
        setContentView(R.layout.dialog_update);
        // Any forceInstall other than 0 makes Back and outside taps do nothing. Since the button
        // does not dismiss either, a forced update keeps the dialog on screen.
        setCancelable(update.forceInstall == 0);
        ((TextView) findViewById(R.id.tv_update_version)).setText(update.clientVersion);
        ((TextView) findViewById(R.id.tv_update_log)).setText(update.updateLog);
        findViewById(R.id.tv_update_now).setOnClickListener(v -> {
            if (onUpdateClickListener != null) {
                onUpdateClickListener.onUpdateClick();
            }
        });
    }

    public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
    }

    public interface OnUpdateClickListener {
        void onUpdateClick();
    }
}
