/*
 * Feeds ViewPager2 pages from a fixed list of fragments: the page count is the list size, and page
 * n returns the n-th fragment.
 */
package com.norvotix.user.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norvotix.common.base.BaseFragment;

import java.util.List;

public class OrderVpAdapter extends FragmentStateAdapter {
    private final List<BaseFragment> fragments;

    public OrderVpAdapter(@NonNull FragmentActivity fragmentActivity, List<BaseFragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance, not a new one; position must be below fragments.size().
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
