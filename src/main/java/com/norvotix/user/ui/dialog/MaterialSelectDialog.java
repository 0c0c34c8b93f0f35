/*
 * Shows a material's image, name and formatted price in a dialog with a need button and a not-need
 * button. The need flag marks the current choice, and either button dismisses the dialog and
 * reports true or false to an OnMaterialSelectListener.
 */
package com.norvotix.user.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.common.widget.dialog.CommonDialog;
import com.norvotix.user.R;
import com.norvotix.user.bean.Confirm;

public class MaterialSelectDialog {
    private final CommonDialog dialog;

    private OnMaterialSelectListener listener;

    /**
     * need is the current choice: true gives the need button the stroke background and the other
     * button the plain one, and false does the reverse.
     */
    public MaterialSelectDialog(Context context, Confirm.Material material, boolean need) {
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_select_material_new, null);

        View notNeeded = contentView.findViewById(R.id.tv_not_need);
        View needed = contentView.findViewById(R.id.tv_need);

        ImageView imageView = contentView.findViewById(R.id.iv_material_img);
        TextView nameView = contentView.findViewById(R.id.tv_material_name);
        TextView priceView = contentView.findViewById(R.id.tv_price);

        String price = AppUtil.formatPrice(material.goodsPrice);
        priceView.setText(price);

        nameView.setText(material.goodsName);

        // Loads the cover image with a corner value of 4 passed to ImageLoader.
        ImageLoader.loadUrlRounded(imageView, material.goodsCover, 4);

        needed.setOnClickListener(this::onNeedClick);
        notNeeded.setOnClickListener(this::onNotNeedClick);

        dialog = new CommonDialog(context, contentView);

        if (need) {
            needed.setBackgroundResource(R.drawable.shape_corner4_winb_stroke);
        } else {
            needed.setBackgroundResource(R.drawable.shape_corner4_winb);
        }

        if (!need) {
            notNeeded.setBackgroundResource(R.drawable.shape_corner4_winb_stroke);
        } else {
            notNeeded.setBackgroundResource(R.drawable.shape_corner4_winb);
        }
    }

    /**
     * Dismisses before notifying, while onNotNeedClick below notifies first and dismisses after.
     */
    private void onNeedClick(View view) {
        getDialog().dismiss();

        if (listener != null) listener.onSelected(true);
    }

    private void onNotNeedClick(View view) {
        if (listener != null) listener.onSelected(false);

        getDialog().dismiss();
    }

    /**
     * Returns the CommonDialog wrapper itself, unlike the other dialogs here, which return the
     * inner BottomSheetDialog.
     */
    public CommonDialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void setOnSelectListener(OnMaterialSelectListener listener) {
        this.listener = listener;
    }

    public interface OnMaterialSelectListener {
        void onSelected(boolean needed);
    }
}
