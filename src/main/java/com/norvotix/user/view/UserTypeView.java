/*
 * Receives the int array from UserTypeModel.loadUserTypes.
 */
package com.norvotix.user.view;

import com.norvotix.common.base.mvp.BaseView2;

public interface UserTypeView extends BaseView2 {

    void showUserTypes(int[] userTypes);
}
