/*
 * Wraps a cache-clearing dialog. ButterKnife fills the progress bar, done icon and status text
 * from the inflated layout, show() displays the dialog, and showClearFinished() switches it to the
 * finished state.
 */
package com.norvotix.user.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvotix.common.widget.dialog.CommonDialog;
import com.norvotix.user.R;
import com.norvotix.user.R2;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CacheDialogHelper {

    @BindView(R2.id.pb_dialog_clear)
    ProgressBar pbDialogClear;
    @BindView(R2.id.iv_dialog_finish_clear)
    ImageView ivDialogFinishClear;
    @BindView(R2.id.tv_dialog_clear_state)
    TextView tvDialogClearState;

    private final CommonDialog dialog;

    public CacheDialogHelper(Context context) {
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_cache_clear, null);

        // Must run before showClearFinished(), because the three bound fields stay null until
        // ButterKnife assigns them.
        ButterKnife.bind(this, view);

        dialog = new CommonDialog(context, view);
    }

    public BottomSheetDialog getDialog() {
        return dialog.getDialog();
    }

    public void showClearFinished() {
        // INVISIBLE keeps the spinner's space in the layout while the done icon appears in its
        // place.
        pbDialogClear.setVisibility(View.INVISIBLE);
        ivDialogFinishClear.setVisibility(View.VISIBLE);

        tvDialogClearState.setText("清除完成");
    }

    public void show() {
        dialog.show();
    }
}
