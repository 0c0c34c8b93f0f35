/*
 * Shows picked feedback images plus a select cell. Each item's type picks one of the two layouts
 * registered here, and only data rows are bound, loading their image from the file at item.path.
 */
package com.norvotix.user.ui.adapter;

import android.widget.ImageView;

import com.norvotix.common.util.ImageLoader;
import com.norvotix.user.R;
import com.norvotix.user.bean.ImageChose;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.List;

/**
 * 我的反馈 - 页面添加图片后adapter数据刷新操作
 */
public class FeedBackAdapter extends BaseMultiItemQuickAdapter<ImageChose, BaseViewHolder> {

    public FeedBackAdapter(List<ImageChose> data) {
        super(data);
        addItemType(ImageChose.TYPE_DATA, R.layout.item_suggest_feedback);
        addItemType(ImageChose.TYPE_SELECT, R.layout.item_suggest_feedback_select);
        // Registers the close icon so taps on it reach the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_feedback_close);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageChose item) {
        int type = helper.getItemViewType();
        // Select rows get no binding here.
        if (type == ImageChose.TYPE_DATA) {
            ImageView imageView = helper.findView(R.id.iv_feedback);
            ImageLoader.loadFile(imageView, new File(item.path));
        }
    }
}
