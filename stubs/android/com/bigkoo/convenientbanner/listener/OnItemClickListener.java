/*
 * Stand-in for ConvenientBanner's OnItemClickListener (com.bigkoo.convenientbanner, not served).
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /** position is the index in the list given to setPages. */
    void onItemClick(int position);
}
