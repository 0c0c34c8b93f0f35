/*
 * Finds the four views of FeaturedDetailActivity, its name and description text views, the back
 * icon and the background image, in the inflated source and assigns them to its fields. unbind
 * nulls those fields and the stored target, and calling it twice throws IllegalStateException. No
 * click listener is bound here; the activity wires the back icon itself.
 */
package com.norvotix.elective;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeaturedDetailActivity_ViewBinding implements Unbinder {
    private FeaturedDetailActivity target;

    @UiThread
    public FeaturedDetailActivity_ViewBinding(FeaturedDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, naming the field
        // in the message, so a layout lacking these views fails at bind time.
        target.tvFeaturedDetailName = Utils.findRequiredViewAsType(source, R.id.tv_featured_detail_name, "field 'tvFeaturedDetailName'", TextView.class);
        target.tvFeaturedDetailDes = Utils.findRequiredViewAsType(source, R.id.tv_featured_detail_des, "field 'tvFeaturedDetailDes'", TextView.class);
        target.ivFeaturedDeatilBack = Utils.findRequiredViewAsType(source, R.id.iv_featured_deatil_back, "field 'ivFeaturedDeatilBack'", ImageView.class);
        target.ivFeaturedDetailBg = Utils.findRequiredViewAsType(source, R.id.iv_featured_detail_bg, "field 'ivFeaturedDetailBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeaturedDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail the null check above.
        this.target = null;

        target.tvFeaturedDetailName = null;
        target.tvFeaturedDetailDes = null;
        target.ivFeaturedDeatilBack = null;
        target.ivFeaturedDetailBg = null;

    }
}
