/*
 * Shows the outcome of one sign-in in a dialog 85% of the screen wide. Status 0 is drawn as a
 * failure, with the distance in the title; any other status is drawn as a success, with the local
 * time. The button's text and background follow the same split, and tapping it always dismisses,
 * calling the listener only for a success.
 */
package com.norvotix.teacher.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvotix.teacher.R;
import com.norvotix.teacher.bean.Sign;

public class SignDialog extends com.flyco.dialog.widget.base.BaseDialog<SignDialog> {
    private final Sign sign;
    private TextView titleText;
    private TextView stateText;
    private TextView buttonView;
    private OnActionListener callback;

    private ImageView stateIcon;

    public SignDialog(Context context, Sign sign) {
        super(context);
        this.sign = sign;
    }

    @Override
    public View onCreateView() {
        View root = View.inflate(this.mContext, R.layout.dialog_sign, null);
        titleText = root.findViewById(R.id.tv_sign_title);
        stateText = root.findViewById(R.id.tv_sign_state);
        buttonView = root.findViewById(R.id.tv_sign_btn);
        stateIcon = root.findViewById(R.id.iv_sign_state);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        this.widthScale(0.85f);
        // Only 0 means failure; every other status value, e.g. 1 or -1, takes the success branch.
        if (sign.status == 0) {
            // Meters and unit are joined with no space, e.g. 120 and m end the title in 120m.
            String titleStr = String.format("距上课位置%s%s", sign.meters, sign.unit);
            titleText.setText(titleStr);
            stateText.setText(R.string.sign_fail);
            stateIcon.setImageResource(R.drawable.ic_sign_fail);
            buttonView.setBackgroundResource(R.drawable.shape_submit_fail_ff6d00);
            buttonView.setText(R.string.sign_fail);
        } else {
            titleText.setText(sign.localTime);
            stateText.setText(R.string.sign_success);
            buttonView.setText(R.string.i_know);
            buttonView.setBackgroundResource(R.drawable.shape_submit);
            stateIcon.setImageResource(R.drawable.ic_sign_success);
        }

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onAction fires only when a callback is set and the status is non-zero; the
                // dismiss after this block closes the dialog in every case.
                if (callback != null) {
                    if (sign.status == 0) {
                        dismiss();
                    } else {
                        callback.onAction();
                    }
                }
                dismiss();
            }
        });
    }

    public void setCallback(OnActionListener callback) {
        this.callback = callback;
    }

    public interface OnActionListener {
        void onAction();
    }
}
