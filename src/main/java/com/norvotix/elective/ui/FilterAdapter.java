/*
 * Draws each child category as one item_filter chip whose look follows its isSelect flag, then
 * sets the category name as the chip text.
 */
package com.norvotix.elective.ui;

import android.widget.TextView;

import com.norvotix.elective.R;
import com.norvotix.elective.bean.Category;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<Category.ChildCategory, BaseViewHolder> {


    public FilterAdapter( List<Category.ChildCategory> childCategories) {
        super(R.layout.item_filter, childCategories);
    }

    @Override
    protected void convert(BaseViewHolder holder, Category.ChildCategory childCategory) {

        TextView textView = holder.getView(R.id.tv_filter);

        // Both branches set the background and the text color, so a recycled view never keeps the
        // previous item's selected style. A caller that toggles isSelect must refresh the item
        // before the change shows.
        if (childCategory.isSelect) {
            textView.setBackgroundResource(R.drawable.shape_corner12_acc);
            textView.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.colorAccent));
        } else {
            textView.setBackgroundResource(R.drawable.shape_corner12_f6f6f6);
            textView.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black_99));
        }
        holder.setText(R.id.tv_filter, childCategory.categoryName);
    }
}
