/*
 * Builds a confirm/cancel dialog from the dialog_confirm layout and shows it through CustomDialog.
 * Setters for both button texts and the confirm callback return this, so calls chain before
 * show(). Both buttons dismiss the dialog first; only confirm then calls the listener.
 */
package com.norvotix.user.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvotix.common.widget.dialog.CustomDialog;
import com.norvotix.user.R;
import com.norvotix.user.R2;

public class ConfirmDialogHelper {
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;

    private final CustomDialog dialog;

    public ConfirmDialogHelper(Context context) {
        // 布局
        View viewContainer = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_confirm, null);
        // bind is what assigns tvConfirm and tvCancel, so it must run before the listeners below
        // are attached. A layout lacking either id makes binding throw.
        ButterKnife.bind(this, viewContainer);
        // 监听
        tvConfirm.setOnClickListener(v -> ConfirmDialogHelper.this.onConfirmClick(v));
        tvCancel.setOnClickListener(v -> ConfirmDialogHelper.this.onCancelClick(v));
        // 配置
        dialog = new CustomDialog(context, viewContainer);
    }

    private void dismissDialog() {
        dialog.getDialog().dismiss();
    }

    /**
     * The dialog is dismissed before the callback runs. setOnConfirmListener must be called before the user
     * can confirm, since listener is invoked without a null check.
     */
    private void onConfirmClick(View v) {
        dismissDialog();
        listener.onConfirm();
    }

    private void onCancelClick(View v) {
        dismissDialog();
    }

    /**
     * 设置取消按钮的文本
     */
    public ConfirmDialogHelper setCancelText(String text) {
        // Writes straight to the bound view, so it works before or after show().
        tvCancel.setText(text);
        return this;
    }

    /**
     * 设置确定按钮的回调
     */
    public ConfirmDialogHelper setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * 设置确定按钮的文本
     */
    public ConfirmDialogHelper setConfirmText(String text) {
        tvConfirm.setText(text);
        return this;
    }

    /**
     * 显示对话框
     */
    public void show() {
        dialog.show();
    }

    /**
     * The latest listener set is the one onConfirmClick calls.
     */
    private OnConfirmListener listener;

    /**
     * 对话框回调接口
     */
    public interface OnConfirmListener {
        /**
         * 点击确定按钮
         */
        void onConfirm();
    }
}
