/*
 * Builds an ARouter request for a route path and casts what navigation() returns to the shared
 * base activity or base fragment type; a non-null result of any other type makes the cast throw.
 */
package com.norvotix.common.util;

import com.norvotix.common.base.BaseActivity;
import com.norvotix.common.base.BaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArouterNavigator {
    public static BaseActivity navigateToActivity(String routerPath) {
        return (BaseActivity) ARouter.getInstance().build(routerPath).navigation();
    }

    public static BaseFragment navigateToFragment(String routerPath) {
        return (BaseFragment) ARouter.getInstance().build(routerPath).navigation();
    }

}
