/*
 * Callback for a screen that shows a plain list of strings.
 */
package com.norvotix.main.mvp.view;

import com.norvotix.common.base.mvp.BaseView2;

import java.util.List;

public interface StringListView extends BaseView2 {

    void showStringList(List<String> items);
}
