/*
 * Shows a modal dialog that must be answered with a button. Its text carries two tappable links,
 * and every button or link tap is passed to one AgreementListener set by the caller. onCreateView
 * inflates the layout and keeps the three views. setUiBeforShow then wires the buttons and builds
 * the linked text, so the view fields are already set when the listeners are attached. A null
 * listener is allowed: taps then do nothing, except agree, which still closes the dialog.
 */
package com.norvotix.education;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.log.LogUtils;

import com.flyco.dialog.widget.base.BaseDialog;

public class AgreementDialog extends BaseDialog<AgreementDialog> {

    private View agreeButton;
    private TextView contentText;
    private View disagreeButton;
    private AgreementListener listener;

    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Back presses and outside taps cannot close the dialog, so it ends only through the agree
        // button or whatever onExit does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        widthScale(0.85f);
        View view = View.inflate(mContext, R.layout.dialog_agreement, null);
        agreeButton = view.findViewById(R.id.btnAgree);
        contentText = view.findViewById(R.id.tvContent);
        disagreeButton = view.findViewById(R.id.btnDisagree);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        agreeButton.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onAgree();
            }
            // Dismissal follows the callback, so agreeing closes the dialog even when no listener
            // is set.
            dismiss();
        });

        String text = "感谢您使用智趣园app，为了您能充分了解智趣园相关服务，请务必仔细阅读《用户协议》和《隐私协议》以了解详细内容。如您同意请点击‘同意’并开始使用我们的服务";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Both link spans share this colour, read once from the application resources.
        int linkColor = mContext.getApplicationContext().getResources().getColor(R.color.base_color_yellow);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan
        // objects.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // This span covers chars 36 to 40 of text and calls onUserAgreementClick. The offsets are
        // hard-coded, so editing the sentence moves what the span covers.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                LogUtils.d("spannable.setSpan(new ClickableSpan() ");
                if (listener != null){
                    listener.onUserAgreementClick();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(linkColor);
                // Links keep the yellow colour but drop the underline a ClickableSpan draws by
                // default.
                ds.setUnderlineText(false);
            }
        }, 36, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span, chars 43 to 47, calls onPrivacyPolicyClick; its offsets must be kept in
        // step with text in the same way.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                LogUtils.d("spannable.setSpan(new ClickableSpan() ");
                if (listener != null){
                    listener.onPrivacyPolicyClick();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        }, 43, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(builder);

        // Unlike agree, the disagree button does not dismiss the dialog; closing is left to
        // onExit.
        disagreeButton.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onExit();
            }
        });
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog fires onAgree from the agree button, onExit from the disagree button, and the two
     * link callbacks from the spans in the content text.
     */
    public interface AgreementListener {
        // 同意
        void onAgree();
        // 退出
        void onExit();
        // 隐私协议
        void onPrivacyPolicyClick();
        // 用户协议
        void onUserAgreementClick();

    }
}
