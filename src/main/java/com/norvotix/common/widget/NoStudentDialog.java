/*
 * A plain dialog from dialog_no_student whose add button dismisses it first and only then calls
 * the optional listener.
 */
package com.norvotix.common.widget;

import android.app.Dialog;
import android.content.Context;

import com.norvotix.common.R;

/**
 * Tells a parent with no student to add one: its button closes it and tells the listener.
 */
public class NoStudentDialog extends Dialog {

    private OnAddStudentListener onAddStudentListener;

    public NoStudentDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_no_student);
        findViewById(R.id.tv_no_student_add).setOnClickListener(v -> {
            dismiss();
            if (onAddStudentListener != null) {
                onAddStudentListener.onAddStudent();
            }
        });
    }

    /**
     * Read at tap time, so it may be set after show; with null the button only closes the dialog.
     */
    public void setOnAddStudentListener(OnAddStudentListener onAddStudentListener) {
        this.onAddStudentListener = onAddStudentListener;
    }

    public interface OnAddStudentListener {
        void onAddStudent();
    }
}
