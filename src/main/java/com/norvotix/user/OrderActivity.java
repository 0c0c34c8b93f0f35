/*
 * Shows orders in swipeable pages with a linked tab strip, one OrderFragment per entry in titles,
 * created with its index. The routed position chooses the page that opens first.
 */
package com.norvotix.user;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFragment;
import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.user.ui.adapter.OrderVpAdapter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/OrderActivity")
public class OrderActivity extends BaseFullScreenActivity {
    @BindView(R2.id.tl_oder)
    TabLayout tlOrder;
    @BindView(R2.id.vp_order)
    ViewPager2 vpOrder;
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * The tab text for each index; the length of this array sets how many pages are created.
     */
    String[] titles = {"全部订单","待付款","已付款","已开班","已取消"};
    @Autowired(name = "position")
    int position;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Page i is OrderFragment.newInstance(i), so indexes 0 to 4 line up with titles[i] in
        // bindTabText.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(OrderFragment.newInstance(i));
        }
        vpOrder.setAdapter(new OrderVpAdapter(this,fragments));
        vpOrder.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // A limit equal to the page count keeps all five pages alive once created, instead of
        // recreating them on swipes.
        vpOrder.setOffscreenPageLimit(titles.length);
        TabLayoutMediator mediator = new TabLayoutMediator(tlOrder,vpOrder,
                (tab, position) -> bindTabText(tab,position));
        // Set before attach because the mediator selects the tab for the pager's current item when
        // it attaches. For example, position 2 opens the third page with its tab highlighted. The
        // lambda's position is the tab index, not this field.
        vpOrder.setCurrentItem(position,true);
        mediator.attach();
    }


    private void bindTabText(TabLayout.Tab tab, int position) {
        tab.setText(titles[position]);
    }

    @OnClick(R2.id.iv_order_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_order_back) {
            onBackPressed();
        }
    }

}
