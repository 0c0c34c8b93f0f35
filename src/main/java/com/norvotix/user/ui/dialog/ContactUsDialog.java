package com.norvotix.user.ui.dialog;

import android.content.Context;
import android.view.View;

import com.norvotix.user.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Dialog with one tappable contact entry. A tap closes the dialog and then notifies the listener.
 */
public class ContactUsDialog extends BaseDialog<ContactUsDialog> {
    private View contactView;

    private ContactUsListener listener;

    public ContactUsDialog(Context context) {
        super(context);
    }

    // Builds the dialog content view.
    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View contentView = View.inflate(mContext.getApplicationContext(), R.layout.dialog_contact_us, null);

        contactView = contentView.findViewById(R.id.tv_dialog_contact_us);
        return contentView;
    }

    // Binds click handlers before the dialog is shown.
    @Override
    public void setUiBeforShow() {
        // contactView is assigned in onCreateView(), which must have run before this or the call
        // throws a NullPointerException.
        contactView.setOnClickListener(this::onContactClick);
    }

    private void onContactClick(View view) {
        // Dismisses first, so the listener runs after the dialog starts closing. With no listener,
        // a tap only closes the dialog.
        dismiss();
        if (listener != null)
            listener.onClick();
    }

    public void setOnContactListener(ContactUsListener listener) {
        this.listener = listener;
    }

    public interface ContactUsListener {
        void onClick();
    }
}
