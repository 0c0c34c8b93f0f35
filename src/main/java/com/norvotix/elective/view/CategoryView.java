/*
 * Receives the category tree once it has loaded.
 */
package com.norvotix.elective.view;

import com.norvotix.common.base.mvp.SimpleView;
import com.norvotix.elective.bean.Category;

import java.util.List;

public interface CategoryView extends SimpleView {

    void onCategories(List<Category> tree);
}
