/*
 * Fills personal-info rows from PersonInfo items with one layout per item type. Only rows of view
 * type 1 get their title and value text; rows of any other type are left as inflated.
 */
package com.norvotix.user.ui.adapter;

import com.norvotix.user.R;
import com.norvotix.user.bean.PersonInfo;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PersonalInfoAdapter extends BaseMultiItemQuickAdapter<PersonInfo, BaseViewHolder> {

    @Override
    protected void l(BaseViewHolder helper, PersonInfo item) {
        if (helper.getItemViewType() == 1) {
            helper.setText(R.id.tv_item_person_info_title, item.title);
            helper.setText(R.id.tv_item_personal_info_value, item.value);
        }
    }
}
