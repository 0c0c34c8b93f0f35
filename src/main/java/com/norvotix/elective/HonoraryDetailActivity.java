/*
 * Shows one honorary adviser's profile, reached through the ARouter path
 * /elective/HonoraryDetailActivity. initStatusBar wires the back image and asks the presenter for
 * the detail of adviserId. The answer comes back through onHonoraryDetail, which fills the
 * picture, name and introduction.
 */
package com.norvotix.elective;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.elective.bean.HonoraryDetail;
import com.norvotix.elective.presenter.HonoraryDetailPresenter;
import com.norvotix.elective.view.HonoraryDetailView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 荣誉导师主页
 */
@Route(path = "/elective/HonoraryDetailActivity")
public class HonoraryDetailActivity extends BaseFullScreenActivity<HonoraryDetailPresenter> implements HonoraryDetailView {

    @BindView(R2.id.tv_teacher_detail_e_back)
    ImageView tvTeacherDetailEBack;
    @BindView(R2.id.tv_teacher_empty_img)
    ImageView tvTeacherEmptyImg;
    @BindView(R2.id.tv_teacher_empty_name)
    TextView tvTeacherEmptyName;
    @BindView(R2.id.tv_teacher_empty_des)
    TextView tvTeacherEmptyDes;
    @BindView(R2.id.iv_teacher_bg)
    ImageView ivTeacherBg;

    /**
     * The matching ARouter injector reads this from the int extra "honorAdviserId", leaving the
     * current value, 0 by default, when the extra is absent.
     */
    @Autowired(name = "honorAdviserId")
    int adviserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_detail_empty;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        tvTeacherDetailEBack.setOnClickListener(this::onBackClick);
        getPresenter().loadHonoraryDetail(adviserId);
    }

    private void onBackClick(View view) {
        // finishAfterTransition lets a shared-element return transition play before closing, and
        // acts like finish when none is set.
        finishAfterTransition();
    }

    @Override
    protected HonoraryDetailPresenter createPresenter() {
        return new HonoraryDetailPresenter();
    }

    @Override
    public void onHonoraryDetail(HonoraryDetail honoraryDetail) {
        ImageLoader.loadUrlDefault(tvTeacherEmptyImg, honoraryDetail.adviserImg);
        // The same image URL feeds both views: a default load for the portrait and a circular load
        // for the background image.
        ImageLoader.loadUrlCircle(ivTeacherBg, honoraryDetail.adviserImg);
        tvTeacherEmptyName.setText(honoraryDetail.adviserName);
        tvTeacherEmptyDes.setText(honoraryDetail.introduce);
    }
}
