/*
 * Shows a text-entry dialog with a title, a hint, a close button and a confirm button that hands
 * non-empty input to an OnInputListener. BaseDialog calls onCreateView() to inflate the layout and
 * look up the views, and then setUiBeforShow() fills in the title and hint and attaches the click
 * handlers. The view fields stay null until that sequence has run.
 */
package com.norvotix.user.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvotix.user.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class InputDialog extends BaseDialog<InputDialog> {
    private final String title;
    private final String hint;

    private OnInputListener listener;

    private View closeButton;
    private TextView titleView;
    private EditText inputView;
    private View sureButton;

    public InputDialog(Context context, String title, String hint) {
        super(context);

        this.title = title;
        this.hint = hint;
    }

    // Builds the dialog content view.
    @Override
    public View onCreateView() {
        // Sets the dialog width to 85% of the screen width.
        widthScale(0.85f);
        View contentView = View.inflate(mContext, R.layout.dialog_input, null);

        closeButton = contentView.findViewById(R.id.iv_dialog_close);
        titleView = contentView.findViewById(R.id.tv_dialog_input_title);
        inputView = contentView.findViewById(R.id.et_dialog_input);
        sureButton = contentView.findViewById(R.id.btn_dialog_sure);

        return contentView;
    }

    // Binds texts and click handlers before the dialog is shown.
    @Override
    public void setUiBeforShow() {
        // Title and hint are applied here, not in the constructor, because the views exist only
        // after onCreateView() has inflated the layout.
        titleView.setText(title);
        inputView.setHint(hint);

        closeButton.setOnClickListener(this::onCloseClick);
        sureButton.setOnClickListener(this::onSureClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onSureClick(View view) {
        String input = inputView.getText().toString();

        // Empty input leaves the dialog open and notifies no one.
        if (TextUtils.isEmpty(input)) {
            return;
        }

        // The listener is called before dismiss(), so it runs while the dialog is still showing.
        if (listener != null) {
            listener.onInput(input);
        }
        dismiss();
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public interface OnInputListener {
        void onInput(String input);
    }
}
