/*
 * Fetches the user type codes as an int array from UserTypeModel and hands them unchanged to
 * UserTypeView.showUserTypes. No loading state is shown.
 */
package com.norvotix.user.presenter;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.user.model.UserTypeModel;
import com.norvotix.user.view.UserTypeView;
import io.reactivex.functions.Consumer;


public class ScorePresenter extends BasePresenter<UserTypeModel, UserTypeView> {
    @Override
    protected UserTypeModel createModel() {
        return new UserTypeModel(getLifecycleOwner());
    }

    public void loadUserTypes() {
        // Only a success consumer is given.
        getModel().loadUserTypes().subscribe(new Consumer<int[]>() {
            @Override
            public void accept(int[] userTypes) {
                getView().showUserTypes(userTypes);
            }
        });
    }
}
