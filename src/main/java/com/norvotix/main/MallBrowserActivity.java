package com.norvotix.main;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The shop's web pages, with the same extras as BrowserActivity.
 */
@Route(path = "/main/MallBrowserActivity")
public class MallBrowserActivity extends BrowserActivity {
}
