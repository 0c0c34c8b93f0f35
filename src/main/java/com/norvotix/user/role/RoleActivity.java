/*
 * Lets the user pick one role from a list and switch to it. Role ids come from the injected
 * roleIds or, when those fail the emptiness check, from the presenter through showUserTypes. Both
 * paths turn ids into Role entries with addRole and append them to roleList, which RoleAdapter
 * displays. Tapping a row makes it the only flagged role. Submit then broadcasts the change,
 * navigates by that role, caches it and closes the screen.
 */
package com.norvotix.user.role;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.DensityUtil;
import com.norvotix.common.util.MiscUtils;
import com.norvotix.common.util.SharedPrefsHelper;
import com.norvotix.common.widget.SpaceItemDecoration;
import com.norvotix.user.R;
import com.norvotix.user.R2;
import com.norvotix.user.bean.Role;
import com.norvotix.user.presenter.ScorePresenter;
import com.norvotix.user.view.UserTypeView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户角色选择
 */
@Route(path = "/user/RoleActivity")
public class RoleActivity extends BaseFullScreenActivity<ScorePresenter> implements UserTypeView {

    @BindView(R2.id.rv_role)
    RecyclerView rvRole;

    /**
     * Filled by the ARouter injector from the "roles" extra.
     */
    @Autowired(name = "roles")
    ArrayList<Integer> roleIds;

    private RoleAdapter roleAdapter;

    /**
     * The role tapped most recently; submit does nothing while this is null.
     */
    private Role selectedRole;

    private List<Role> roleList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_role;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Injected ids take priority. Only when this check fails is the list requested from the
        // presenter, and its answer arrives in showUserTypes.
        if (CheckUtil.isCollectionNotEmpty(roleIds)) {
            for (Integer id : roleIds) {
                addRole(id);
            }
        } else {
            getPresenter().loadUserTypes();
        }

        roleAdapter = new RoleAdapter(roleList);
        rvRole.setLayoutManager(new LinearLayoutManager(this));
        rvRole.setAdapter(roleAdapter);
        rvRole.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(28.0F), DensityUtil.dpToPx(20.0F)));

        roleAdapter.setOnItemClickListener((adapter, view, position) -> selectRole(adapter, view, position));
    }

    private void addRole(Integer roleId) {
        // Maps each known id to a role entry: 0 is parents, 1 is teacher, 2 is operating. Any
        // other id matches no case and adds nothing, so ids [1, 5] give a single row.
        switch (roleId) {
            case 0:
                roleList.add(new Role(roleId, "家长", "PARENTS", com.norvotix.common.R.drawable.pic_role_parent));
                break;
            case 1:
                roleList.add(new Role(roleId, "老师", "TEACHER", com.norvotix.common.R.drawable.pic_role_teacher));
                break;
            case 2:
                roleList.add(new Role(roleId, "运营", "OPERATING", com.norvotix.common.R.drawable.pic_role_ope));
                break;
        }
    }


    @Override
    protected ScorePresenter createPresenter() {
        return new ScorePresenter();
    }

    @OnClick({R2.id.iv_sumit, R2.id.iv_role_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_sumit) {
            if (selectedRole == null) {
                return;
            }
            // The change is announced over the in-process local broadcast channel before
            // navigating and caching.
            Intent intent = new Intent("com.norvotix.education.changeRole");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

            MiscUtils.navigateByRole(selectedRole.currentRole);

            //缓存用户选择的角色
            SharedPrefsHelper.getInstance().putInt("currentRole", selectedRole.currentRole);

            finishAfterTransition();

        } else if (v.getId() == R.id.iv_role_back) {
            finishAfterTransition();
        }
    }


    /**
     * Records the tapped role even when it is already selected; in that case it returns early
     * because no flag changes. Otherwise it sets the role's flag and clears all others. For
     * example, tapping index 2 after index 0 leaves only role 2 flagged.
     */
    private void selectRole(BaseQuickAdapter adapter, View view, int index) {
        Role role = roleList.get(index);
        selectedRole = role;
        if (role.isSelect) {
            return;
        }
        role.isSelect = true;
        for (Role other : roleList) {
            if (other != selectedRole) {
                other.isSelect = false;
            }
        }
        roleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUserTypes(int[] userTypes) {
        // Ids go through addRole, so unknown types are dropped. The refresh lets the adapter show
        // the appended rows.
        for (int userType : userTypes) {
            addRole(userType);
        }
        roleAdapter.notifyDataSetChanged();
    }
}
