/*
 * Shows one featured course's name, introduction and cover picture. initStatusBar wires the back
 * icon and asks the presenter for the course identified by the injected selectCourseId, and
 * onFeatureDetail fills the text views and loads the image from the reply with a large placeholder
 * drawable.
 */
package com.norvotix.elective;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.elective.bean.FeatureDetail;
import com.norvotix.elective.presenter.FeaturedDetailPresenter;
import com.norvotix.elective.view.FeatureDetailView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 精选课程详情
 */
@Route(path = "/elective/FeaturedDetailActivity")
public class FeaturedDetailActivity extends BaseFullScreenActivity<FeaturedDetailPresenter> implements FeatureDetailView {

    @BindView(R2.id.tv_featured_detail_name)
    TextView tvFeaturedDetailName;
    @BindView(R2.id.tv_featured_detail_des)
    TextView tvFeaturedDetailDes;
    @BindView(R2.id.iv_featured_deatil_back)
    ImageView ivFeaturedDeatilBack;
    @BindView(R2.id.iv_featured_detail_bg)
    ImageView ivFeaturedDetailBg;
    @Autowired(name = "selectCourseId")
    int selectCourseId;

    @Override
    public void onFeatureDetail(FeatureDetail featureDetail) {
        tvFeaturedDetailName.setText(featureDetail.courseName);
        tvFeaturedDetailDes.setText(featureDetail.courseIntroduce);
        // The placeholder comes from the common module's resources, hence the fully qualified
        // resource class.
        ImageLoader.loadUrlWithPlaceholder(ivFeaturedDetailBg, featureDetail.courseImg, com.norvotix.common.R.drawable.pic_place_holder_big);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_featured_detail;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The back icon only finishes the activity; no result is set for the caller.
        ivFeaturedDeatilBack.setOnClickListener(view -> finish());
        getPresenter().loadFeaturedDetail(selectCourseId);
    }

    @Override
    protected FeaturedDetailPresenter createPresenter() {
        return new FeaturedDetailPresenter();
    }


}
