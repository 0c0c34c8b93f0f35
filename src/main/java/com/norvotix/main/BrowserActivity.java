/*
 * Shows one web page with a back button. The title and the address come from the browserTitle and
 * browserUrl intent extras, and links open inside the WebView because a plain WebViewClient is
 * set.
 */
package com.norvotix.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.mvp.BasePresenter;

/**
 * A web page in the app: the title bar shows browserTitle, the WebView loads browserUrl.
 */
@Route(path = "/main/BrowserActivity")
public class BrowserActivity extends BaseFullScreenActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Null, because the screen has no presenter.
        return null;
    }

    @Override
    protected void initStatusBar() {
        // All view setup happens in this hook, after the base status-bar handling has run.
        super.initStatusBar();
        TextView title = findViewById(R.id.tv_browser_title);
        title.setText(getIntent().getStringExtra("browserTitle"));
        findViewById(R.id.iv_browser_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_browser);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("browserUrl"));
    }
}
