/*
 * Feeds a ViewPager2 a fixed list of prebuilt fragments: page n is the fragment at index n, and
 * the page count is the list size.
 */
package com.norvotix.teacher.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norvotix.common.base.BaseFragment;

import java.util.List;

public class CourseAdapter extends FragmentStateAdapter {
    private final List<BaseFragment> fragments;

    public CourseAdapter(@NonNull FragmentActivity fragmentActivity, List<BaseFragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already held in the list, so each position maps to that one object.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
