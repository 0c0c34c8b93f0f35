/*
 * Shows a tab per module above a list of posts, and loads the first page again whenever the tab
 * changes or a like is answered. initData wires the adapter and the all tab tagged 0, then asks
 * the presenter for the modules and the posts. showModules appends one tab per module, tagged with
 * its id, and showDynamics replaces the list. The picked tab's tag is kept in type, so
 * showResponse reloads the same filter.
 */
package com.norvotix.main;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.assionhonty.lib.assninegridview.AssNineGridView;
import com.google.android.material.tabs.TabLayout;
import com.norvotix.common.base.BaseMvpFragment;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.SharedPrefsHelper;
import com.norvotix.main.bean.DynamicBean;
import com.norvotix.main.bean.ModuleBean;
import com.norvotix.main.i.presenter.DynamicPresenter;
import com.norvotix.main.mvp.view.DynamicView;
import com.norvotix.main.ui.adapter.DynamicAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamic tab: the posts of all modules or of the module whose tab is picked. Tapping a post's
 * count likes it for the current student (or takes the like back), and the list is loaded again.
 */
public class DynamicFragment extends BaseMvpFragment<DynamicPresenter> implements DynamicView {

    /**
     * Every request here asks for page 1, so at most this many posts show.
     */
    private static final int PAGE_SIZE = 20;

    private TabLayout tabLayout;
    private DynamicAdapter adapter;
    /**
     * The module id of the picked tab; 0 for all.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected DynamicPresenter createPresenter() {
        return new DynamicPresenter();
    }

    @Override
    protected void initData() {
        // Sets the static image loader of AssNineGridView before any row is created.
        AssNineGridView.setImageLoader(new GlideImageLoader());
        View root = getView();
        RecyclerView recyclerView = root.findViewById(R.id.rv_dynamic);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DynamicAdapter(getContext(), null);
        // The student id is stored as a long and cast to int; 0 is used when none is stored.
        adapter.setOnItemClickListener(position -> getPresenter().likeDynamic(adapter.getItem(position).getDynamicId(),
                (int) SharedPrefsHelper.getInstance().getLong("currentStudentId", 0)));
        recyclerView.setAdapter(adapter);
        tabLayout = root.findViewById(R.id.tl_dynamic);
        tabLayout.addTab(tabLayout.newTab().setText("全部").setTag(0));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab must carry an Integer tag, since the cast here unboxes it.
                type = (int) tab.getTag();
                getPresenter().loadDynamics(type, 1, PAGE_SIZE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        getPresenter().loadModules();
        // The first tab was added before the listener, so selecting it fired no callback; this
        // call loads the all tab.
        getPresenter().loadDynamics(type, 1, PAGE_SIZE);
    }

    @Override
    public void showModules(List<ModuleBean> modules) {
        for (ModuleBean module : modules) {
            tabLayout.addTab(tabLayout.newTab().setText(module.getModuleName()).setTag(module.getModuleId()));
        }
    }

    @Override
    public void showDynamics(DynamicBean dynamicBean) {
        adapter.replaceData(dynamicBean.getData());
    }

    /**
     * A module with no posts: the list empties.
     */
    @Override
    public void onNetworkError(Object key) {
        super.onNetworkError(key);
        // Passes a new empty list, so the earlier posts disappear after any error.
        adapter.replaceData(new ArrayList<>());
    }

    @Override
    public void showResponse(BaseResponse response) {
        getPresenter().loadDynamics(type, 1, PAGE_SIZE);
    }
}
