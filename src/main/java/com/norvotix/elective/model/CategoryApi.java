/*
 * Requests the whole category tree with no parameters, and RequestClients turns the response into
 * a List of Category tied to this model's lifecycle owner.
 */
package com.norvotix.elective.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.SimpleModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.elective.bean.Category;

import java.util.List;
import io.reactivex.Observable;

public class CategoryApi extends SimpleModel {

    public CategoryApi(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 获取分类树
     */
    public Observable<List<Category>> fetchCategories() {
        String url = "/api-course/category/tree/app";
        return RequestClients.get().asList(getLifecycleOwner(), url, Category.class);
    }
}
