/*
 * Wraps a BottomSheetDialog whose RecyclerView shows each student's studentName in the platform's
 * one-line row. Every outcome goes through the one listener field, which is read at click time, so
 * setListener may come after construction. Picking a student or adding one dismisses the sheet.
 * The cancel row calls cancel, so it reaches onCancel the same way Back and outside taps do.
 * getDialog exposes the sheet so the caller can show it.
 */
package com.norvotix.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norvotix.common.R;
import com.norvotix.common.base.bean.Student;

import java.util.List;

/**
 * A bottom sheet listing the students by name. Tapping one closes it and reports the list and the
 * position; with showAdd an "add student" row is offered too. Cancelling (its row, Back or a tap
 * outside) reports onCancel.
 */
public class StudentPickerDialog {

    private final BottomSheetDialog dialog;
    /**
     * May stay null; every call site checks it.
     */
    private StudentPickerListener listener;

    public StudentPickerDialog(Context context, List<Student> students) {
        this(context, students, false);
    }

    public StudentPickerDialog(Context context, List<Student> students, boolean showAdd) {
        // Inflated without a parent, because setContentView on the bottom sheet becomes its
        // parent.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_student_picker, null);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(contentView);
        // Dismiss alone does not fire a cancel listener, so picking a student or adding one never
        // reports onCancel.
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });

        RecyclerView studentList = contentView.findViewById(R.id.rv_student_picker);
        studentList.setLayoutManager(new LinearLayoutManager(context));
        studentList.setAdapter(new StudentAdapter(students));

        View addView = contentView.findViewById(R.id.tv_student_picker_add);
        addView.setVisibility(showAdd ? View.VISIBLE : View.GONE);
        addView.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onAddStudent();
            }
        });
        // Uses cancel rather than dismiss, so this row reports through the cancel listener above.
        contentView.findViewById(R.id.tv_student_picker_cancel).setOnClickListener(v -> dialog.cancel());
    }

    public void setListener(StudentPickerListener listener) {
        this.listener = listener;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * An inner class, not a static one, so the rows can reach the outer dialog and listener. It
     * keeps the caller's list as given.
     */
    private class StudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<Student> students;

        StudentAdapter(List<Student> students) {
            this.students = students;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView name = holder.itemView.findViewById(android.R.id.text1);
            name.setText(students.get(position).studentName);
            // The listener gets the whole list and the position captured at bind time, and indexes
            // the students itself.
            holder.itemView.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onStudentSelected(students, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return students.size();
        }
    }

    public interface StudentPickerListener {

        void onStudentSelected(List<Student> students, int position);

        /**
         * The defaults let callers implement only onStudentSelected.
         */
        default void onCancel() {
        }

        default void onAddStudent() {
        }
    }
}
