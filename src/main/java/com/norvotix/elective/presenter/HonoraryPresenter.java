/*
 * Loads one page of honorary entries filtered by keyword and routes it to the view. A page with
 * data goes to onHonoraryList, and an empty one goes to onComplete. No loading state is shown, and
 * the subscription has a success consumer only.
 */
package com.norvotix.elective.presenter;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.elective.bean.Honorary;
import com.norvotix.elective.model.HonoraryListApi;
import com.norvotix.elective.view.HonoraryListView;
import io.reactivex.functions.Consumer;


public class HonoraryPresenter extends BasePresenter<HonoraryListApi, HonoraryListView> {

    @Override
    protected HonoraryListApi createModel() {
        return new HonoraryListApi(getLifecycleOwner());
    }

    public void loadHonoraries(int page, int pageSize, String keyword) {

        getModel().fetchHonoraryList(page, pageSize, keyword)
                .subscribe(new Consumer<BasePage<Honorary>>() {

                    @Override
                    public void accept(BasePage<Honorary> honoraryBasePage) {
                        // An empty or absent data list goes to onComplete with null.
                        // honoraryBasePage itself is read directly, so it must not be null.
                        if (!CheckUtil.isCollectionNotEmpty(honoraryBasePage.data)) {
                            // A page whose data list has zero items takes this branch, so
                            // onHonoraryList never receives an empty list.
                            getView().onComplete(null);
                        } else {
                            getView().onHonoraryList(honoraryBasePage);
                        }
                    }
                });
    }
}
