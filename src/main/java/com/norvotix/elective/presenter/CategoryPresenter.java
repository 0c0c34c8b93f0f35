/*
 * Fetches the category list and passes it unchanged to the view's onCategories. createModel builds
 * the model from the presenter's lifecycle owner, and loadCategories reaches that model through
 * getModel.
 */
package com.norvotix.elective.presenter;

import com.norvotix.common.base.mvp.BaseSimplePresenter;
import com.norvotix.elective.bean.Category;
import com.norvotix.elective.model.CategoryApi;
import com.norvotix.elective.view.CategoryView;

import java.util.List;
import io.reactivex.functions.Consumer;


public class CategoryPresenter extends BaseSimplePresenter<CategoryApi, CategoryView> {
    @Override
    protected CategoryApi createModel() {
        return new CategoryApi(getLifecycleOwner());
    }

    public void loadCategories() {
        getModel().fetchCategories()
                .subscribe(new Consumer<List<Category>>() {
                    @Override
                    public void accept(List<Category> categories) {
                        // The list goes to the view exactly as delivered, and this request shows
                        // no loading state.
                        getView().onCategories(categories);
                    }
                });
    }
}
