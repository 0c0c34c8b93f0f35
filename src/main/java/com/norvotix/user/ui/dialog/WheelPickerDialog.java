/*
 * Shows a titled single-column wheel of strings, reusing the school-select layout, and opens as
 * soon as it is constructed. The wheel's callback records the chosen string. Confirm dismisses the
 * dialog and passes that string, or the first item if the wheel was never moved, to an
 * OnItemSelectedListener.
 */
package com.norvotix.user.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvotix.common.util.DensityUtil;
import com.norvotix.common.widget.dialog.CommonDialog;
import com.norvotix.user.R;
import com.contrarywind.view.WheelView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class WheelPickerDialog {
    /**
     * Copy of the constructor's list that backs the wheel adapter and the index lookups in
     * onItemChanged().
     */
    List<String> items = new ArrayList<>();
    private String selectedItem;

    private OnItemSelectedListener listener;

    public WheelPickerDialog(Context context, List<String> items, String title) {
        init(context, items, title);
    }

    private void init(Context context, List<String> items, String title) {
        this.items.clear();
        this.items.addAll(items);

        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_school_select, null);
        CommonDialog dialog = new CommonDialog(context, contentView);

        TextView titleView = contentView.findViewById(R.id.tv_select_dialog_title);
        titleView.setText(title);

        WheelView wheelView = contentView.findViewById(R.id.options1);
        View closeView = contentView.findViewById(R.id.iv_cancel_select_school);
        View buttonView = contentView.findViewById(R.id.bt_sure_select_school);

        wheelView.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(this.items));
        wheelView.setCyclic(false);
        wheelView.setDividerWidth(DensityUtil.dpToPx(1.0f));
        wheelView.setLineSpacingMultiplier(2.5f);
        wheelView.setItemsVisibleCount(3);
        wheelView.setCurrentItem(0);

        wheelView.setTextSize(18);
        wheelView.setTextColorCenter(context.getResources().getColor(R.color.dialog_title_color));
        wheelView.setSelected(true);
        wheelView.setOnItemSelectedListener(this::onItemChanged);

        closeView.setOnClickListener(view -> dialog.dismiss());
        buttonView.setOnClickListener(v -> {
            // Passes the constructor's original list, not the copy, for the fallback; both hold
            // the same items as of construction.
            onSureClick(dialog, items, v);
        });

        dialog.show();
    }

    private void onItemChanged(int index) {
        selectedItem = this.items.get(index);

        Logger.d(this.items.get(index) + " mGrade " + selectedItem);
    }

    private void onSureClick(CommonDialog dialog, List<String> items, View v) {
        dialog.dismiss();

        if (listener != null) {
            // Confirming without scrolling yields items.get(0), the wheel's starting entry, which
            // needs at least one item.
            if (selectedItem == null) {
                selectedItem = items.get(0);
            }
            listener.onSelected(selectedItem);
        }
    }

    public void setOnSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Declared for this dialog and separate from the wheel library's OnItemSelectedListener that
     * SchoolPickerDialog uses.
     */
    public interface OnItemSelectedListener {
        void onSelected(String item);
    }
}
