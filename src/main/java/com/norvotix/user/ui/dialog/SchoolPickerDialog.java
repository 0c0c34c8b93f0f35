/*
 * Shows a single-column wheel of school names that opens as soon as it is constructed, and reports
 * the chosen School to an OnSchoolSelectedListener when confirm is pressed. The names are copied
 * out of the School list in the same order, so a wheel index maps straight back to its School. The
 * wheel's callback keeps the selection in a field. A listener set after construction still works,
 * because it is read only at click time.
 */
package com.norvotix.user.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvotix.common.util.DensityUtil;
import com.norvotix.common.widget.dialog.CommonDialog;
import com.norvotix.user.R;
import com.norvotix.user.bean.School;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SchoolPickerDialog {
    /**
     * Rebuilt from the School list in init(); index i holds the name of schools.get(i).
     */
    List<String> schoolNames = new ArrayList<>();
    /**
     * Stays null until the wheel reports a selection, which is why confirm falls back to the first
     * school.
     */
    private School selectedSchool;

    private OnSchoolSelectedListener listener;

    public SchoolPickerDialog(Context context, List<School> schools) {
        init(context, schools);
    }

    private void init(Context context, List<School> schools) {
        schoolNames.clear();
        for (School school : schools) {
            schoolNames.add(school.schoolName);
        }

        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_school_select, null);
        CommonDialog dialog = new CommonDialog(context, contentView);

        TextView titleView = contentView.findViewById(R.id.tv_select_dialog_title);
        titleView.setText("请选择所在学校");

        WheelView wheelView = contentView.findViewById(R.id.options1);
        View closeView = contentView.findViewById(R.id.iv_cancel_select_school);
        View buttonView = contentView.findViewById(R.id.bt_sure_select_school);

        wheelView.setAdapter(new ArrayWheelAdapter<>(schoolNames));
        wheelView.setCyclic(false);
        wheelView.setDividerWidth(DensityUtil.dpToPx(1.0f));
        wheelView.setLineSpacingMultiplier(2.5f);
        wheelView.setItemsVisibleCount(3);
        // Starts on index 0, the same entry confirm falls back to.
        wheelView.setCurrentItem(0);

        wheelView.setTextSize(18);
        wheelView.setTextColorCenter(context.getResources().getColor(R.color.dialog_title_color));

        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedSchool = schools.get(index);

                Logger.d(schoolNames.get(index) + " schools " + selectedSchool.schoolName);
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes even without a listener; the fallback to schools.get(0) needs
                // a non-empty list, and it matches the wheel's start position when the user
                // confirms without scrolling.
                dialog.dismiss();

                if (listener != null) {
                    if (selectedSchool == null) {
                        selectedSchool = schools.get(0);
                    }
                    listener.onSchoolSelected(selectedSchool);
                }
            }
        });

        dialog.show();
    }

    public void setOnSchoolSelectedListener(OnSchoolSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSchoolSelectedListener {
        void onSchoolSelected(School school);
    }
}
