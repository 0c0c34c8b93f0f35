/*
 * Binds mall goods into rows of a BaseQuickAdapter list, with the row layout supplied by the
 * caller and convert run per item.
 */
package com.norvotix.main.ui.adapter;

import android.widget.ImageView;

import com.norvotix.common.base.bean.Mall;
import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.main.R$id;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MallAdapter extends BaseQuickAdapter<Mall, BaseViewHolder> {

    public MallAdapter(int layoutResId, List<Mall> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Mall item) {
        // The sell price goes through Integer.valueOf before AppUtil.formatPrice, so it must be a
        // whole number; title and type name are set in the same chain, and the cover loads with
        // corner radius 4.
        helper.setText(R$id.tv_mall_price, AppUtil.formatPrice(Integer.valueOf(item.sellPrice)))
                .setText(R$id.tv_mall_title, item.goodsName).setText(R$id.tv_mall_des, item.typeName);
        ImageView imageView = helper.findView(R$id.iv_mall_img);
        ImageLoader.loadUrlRounded(imageView, item.goodsCover, 4);
    }
}
