/*
 * Shows a dialog whose single clickable text dismisses it and then notifies a JoinUsListener.
 * BaseDialog creates the view in onCreateView() before setUiBeforShow() attaches the click
 * handler.
 */
package com.norvotix.user.ui.dialog;

import android.content.Context;
import android.view.View;

import com.norvotix.user.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class JoinUsDialog extends BaseDialog<JoinUsDialog> {
    private View joinView;

    private JoinUsListener listener;

    public JoinUsDialog(Context context) {
        super(context);
    }

    public void setOnJoinListener(JoinUsListener listener) {
        this.listener = listener;
    }

    // Builds the dialog content view.
    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View contentView = View.inflate(mContext.getApplicationContext(), R.layout.dialog_join_us, null);

        // The join layout reuses the tv_dialog_contact_us id for its clickable text.
        joinView = contentView.findViewById(R.id.tv_dialog_contact_us);
        return contentView;
    }

    // Binds click handlers before the dialog is shown.
    @Override
    public void setUiBeforShow() {
        joinView.setOnClickListener(this::onJoinClick);
    }

    private void onJoinClick(View view) {
        // Dismissal comes first, so the listener is called after the dialog has been told to
        // close.
        dismiss();
        if (listener != null)
            listener.onClick();
    }

    public interface JoinUsListener {
        void onClick();
    }
}
