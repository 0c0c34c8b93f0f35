/*
 * Shows a roll-call summary in a dialog 85% of the screen wide, filling one formatted string from
 * a RollCallResult, and on a tap of the confirm view closes and then notifies an optional
 * listener.
 */
package com.norvotix.teacher.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norvotix.teacher.R;
import com.norvotix.teacher.bean.RollCallResult;

public class RollCallResultDialog extends com.flyco.dialog.widget.base.BaseDialog<RollCallResultDialog> {
    private final RollCallResult result;
    private TextView resultText;
    private View sureView;
    private OnSureListener callback;

    public RollCallResultDialog(Context context, RollCallResult result) {
        super(context);
        this.result = result;
    }

    @Override
    public View onCreateView() {
        View root = View.inflate(getContext().getApplicationContext(), R.layout.dialog_roll_call_result, null);
        resultText = root.findViewById(R.id.tv_result);
        sureView = root.findViewById(R.id.tv_sure);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        this.widthScale(0.85f);
        // The resource string receives shouldCount, arrivedCount, leaveCount and lateCount in that
        // order, so its placeholders must follow the same order.
        String resultStr = String.format(getContext().getApplicationContext().getResources().getString(R.string.rollCallResultStr), result.shouldCount,result.arrivedCount, result.leaveCount, result.lateCount);
        resultText.setText(resultStr);

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so onSure runs after the dialog has been told to close; with no
                // callback set the tap only closes it.
                dismiss();
                if(callback!=null){
                    callback.onSure();
                }
            }
        });
    }

    public void setCallback(OnSureListener callback) {
        this.callback = callback;
    }

    public interface OnSureListener{
        void onSure();
    }
}
