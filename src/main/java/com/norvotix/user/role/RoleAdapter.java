/*
 * Renders each Role as a card with a picture and Chinese and English titles, styled by the role's
 * isSelect flag.
 */
package com.norvotix.user.role;

import com.norvotix.user.R;
import com.norvotix.user.bean.Role;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RoleAdapter extends BaseQuickAdapter<Role, BaseViewHolder> {

    public RoleAdapter(List<Role> data) {
        super(R.layout.item_role, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Role item) {
        viewHolder.setImageResource(R.id.iv_role_pic, item.picRes);
        viewHolder.setText(R.id.tv_role_cn, item.titleCn);
        viewHolder.setText(R.id.tv_role_en, item.titleEn);
        // Both branches set the Chinese title's text colour and background and the card's
        // background, so a recycled row never keeps another role's highlight. Selected cards use
        // the accent colour and bordered drawables; unselected cards get the default colour and
        // plain backgrounds.
        if (item.isSelect) {
            viewHolder.setTextColor(R.id.tv_role_cn, getContext().getResources().getColor(R.color.colorAccent));
            viewHolder.setBackgroundResource(R.id.cl_role_contain,R.drawable.shape_corner12_white_with_bolder);
            viewHolder.setBackgroundResource(R.id.tv_role_cn, R.drawable.ic_role_text_bg);
        } else {
            viewHolder.setTextColor(R.id.tv_role_cn, getContext().getResources().getColor(R.color.color_333333));
            viewHolder.setBackgroundColor(R.id.tv_role_cn, getContext().getResources().getColor(R.color.windowBackgroundColor));
            viewHolder.setBackgroundResource(R.id.cl_role_contain,R.drawable.shape_corner12_winb);
        }
    }
}
