/*
 * Shows the details of one activity, identified by the routed activityId. At startup the screen
 * asks ActivityDetailPresenter for that id. The answer arrives in showActivityDetail, which fills
 * the image, time, name, address, price and description views. The back icon closes the screen.
 */
package com.norvotix.main;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.main.bean.ActivityDetail;
import com.norvotix.main.i.presenter.ActivityDetailPresenter;
import com.norvotix.main.mvp.view.ActivityDetailView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/main/HuoDongDetailActivity")
public class HuoDongDetailActivity extends BaseFullScreenActivity<ActivityDetailPresenter> implements ActivityDetailView {

    @BindView(R2.id.iv_activity_deatil_img)
    ImageView ivActivityDeatilImg;
    @BindView(R2.id.tv_activity_deatil_time)
    TextView tvActivityDeatilTime;
    @BindView(R2.id.tv_activity_detail_name)
    TextView tvActivityDetailName;
    @BindView(R2.id.tv_activity_detail_address)
    TextView tvActivityDetailAddress;
    @BindView(R2.id.tv_activity_detail_price)
    TextView tvActivityDetailPrice;
    @BindView(R2.id.tv_activity_detail_des)
    TextView tvActivityDetailDes;
    /**
     * Filled from the launching Intent; 0 when no id was passed.
     */
    @Autowired(name = "activityId")
    int activityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huodong_detail;
    }

    @Override
    protected ActivityDetailPresenter createPresenter() {
        return new ActivityDetailPresenter();
    }

    @OnClick(R2.id.iv_activity_detail_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // This is the only request on the screen; the detail views stay empty until
        // showActivityDetail is called.
        getPresenter().loadActivityDetail(activityId);
    }

    @Override
    public void showActivityDetail(ActivityDetail response) {
        // The common module's placeholder image is shown until the image at the URL has loaded.
        ImageLoader.loadUrlWithPlaceholder(ivActivityDeatilImg, response.activityImg, com.norvotix.common.R.drawable.pic_place_holder_big);
        tvActivityDeatilTime.setText(response.activityStartTime);
        tvActivityDetailName.setText(response.activityName);
        tvActivityDetailAddress.setText(response.address);
        // The amount is shown in the form AppUtil.formatPrice gives it, not as the raw value.
        tvActivityDetailPrice.setText(AppUtil.formatPrice(response.activityAmount));
        tvActivityDetailDes.setText(response.introduce);
    }
}
