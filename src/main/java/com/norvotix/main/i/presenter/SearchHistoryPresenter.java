package com.norvotix.main.i.presenter;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.SharedPrefsHelper;
import com.norvotix.main.mvp.view.StringListView;

import java.util.List;

/**
 * Reads history from shared preferences only, so no model is used.
 */
public class SearchHistoryPresenter extends BasePresenter<BaseModel, StringListView> {
    public void loadHistory() {
        f.b.c.d(new f.b.f_2<List<String>>() {
            @Override
            public void a(f.b.e_2<List<String>> e) {
                // The stored value is read back as a raw List and used as a list of strings.
                List<String> history = SharedPrefsHelper.getInstance().getObject("history", List.class);
                // With no stored history the method returns before any list is passed on.
                if (history == null) {
                    return;
                }
                e.c(history);
                e.onComplete();
            }
        }).m(f.b.p.a.a())
                .e(f.b.j.b.a.a())
                .i(new f.b.m.c<List<String>>() {
                    @Override
                    public void accept(List<String> strings) {
                        getView().showStringList(strings);
                    }
                });
    }

    @Override
    protected BaseModel createModel() {
        return null;
    }

}
