/*
 * Feeds a ViewPager2 from a fixed list of ElectiveFragment instances given by the activity, with
 * one page per list entry.
 */
package com.norvotix.elective.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norvotix.elective.ElectiveFragment;

import java.util.List;

public class ElectiveVpAdapter extends FragmentStateAdapter {

   private final List<ElectiveFragment> fragments;

    public ElectiveVpAdapter(@NonNull FragmentActivity activity, List<ElectiveFragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than a new one, and positions run from 0 to
        // getItemCount minus one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
