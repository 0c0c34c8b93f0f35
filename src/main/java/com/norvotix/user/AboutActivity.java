/*
 * Shows a screen with a title, a back arrow and a line giving the app name followed by V and the
 * version name. All view setup is done in initStatusBar, after the base class has done its part.
 */
package com.norvotix.user;

import android.widget.TextView;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.AppUtil;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 关于: the app's name and its version.
 */
@Route(path = "/user/AboutActivity")
public class AboutActivity extends BaseFullScreenActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, because this screen requests nothing.
        return null;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ((TextView) findViewById(R.id.tv_title)).setText("关于");
        findViewById(R.id.iv_com_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_about_version)).setText(
                String.format("%s V%s", getString(R.string.app_name), AppUtil.getVersionName()));
    }
}
