/*
 * Lists areas by short name under letter headers. All binding happens in onBindViewHolder, which
 * compares each item's pinyin initial with the previous item's, so convert is left empty.
 */
package com.norvotix.user.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.norvotix.user.R;
import com.norvotix.user.bean.Area;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SelectAreaAdapter extends BaseQuickAdapter<Area, BaseViewHolder> {

    public SelectAreaAdapter(int layoutResId, List<Area> data) {
        super(layoutResId, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Reads getData() by the raw position, so both this item's pinyin and the previous item's
        // must be non-empty for charAt(0).
        Area item = getData().get(position);
        String name = item.shortName;
        String pinyin = item.pinyin;
        holder.setText(R.id.tv_select_area_content, name);

        // 与上一项首字母相同则隐藏索引头
        String lastLetter = null;
        if (position > 0) {
            Area last = getData().get(position - 1);
            String lastPinyin = last.pinyin;
            lastLetter = String.valueOf(lastPinyin.charAt(0)).toUpperCase();
        }
        String currentLetter = String.valueOf(pinyin.charAt(0)).toUpperCase();
        View indexView = holder.findView(R.id.fl_select_area_index);
        View lineView = holder.findView(R.id.tv_select_area_line);
        // The first row has no previous letter, and null never equals a letter, so it always gets
        // a header. For pinyin "anhui", "aomen", "beijing" the rows show headers A, none, B.
        if (TextUtils.equals(lastLetter, currentLetter)) {
            indexView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_index, currentLetter);
            indexView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Area item) {

    }
}
