/*
 * A platform Dialog inflated from dialog_loading, whose message text can be changed at any time
 * through setMessage.
 */
package com.norvotix.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.norvotix.common.R;

/**
 * The shared "loading" dialog of the MVP screens, with an optional message.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        messageView = findViewById(R.id.tv_loading_message);
    }

    /**
     * Works before or after show, since the view is looked up once in the constructor.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }
}
