/*
 * Finds five views of FeaturedActivity in the inflated source, assigns them to its fields and
 * wires the search icon's click to onClick through a debouncing listener. The icon view is also
 * kept in ivRightImageView so unbind can remove that listener after nulling the fields. A second
 * unbind throws IllegalStateException because target is cleared first.
 */
package com.norvotix.elective;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FeaturedActivity_ViewBinding implements Unbinder {
    private FeaturedActivity target;

    /**
     * Held only so unbind can detach the click listener from the icon after target's field has
     * been nulled.
     */
    private View ivRightImageView;

    @UiThread
    public FeaturedActivity_ViewBinding(FeaturedActivity target, View source) {
        this.target = target;

        View view;
        target.ivComBack = Utils.findRequiredViewAsType(source, R.id.iv_com_back, "field 'ivComBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Looked up as a plain View first because it both receives a click listener and is stored
        // in a field; castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage' and method 'onClick'");
        target.ivRightImage = Utils.castView(view, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
        ivRightImageView = view;
        // The debouncing listener ignores a click that follows too soon after another, so a quick
        // double tap opens the search screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.rvHonorary = Utils.findRequiredViewAsType(source, R.id.rv_honorary, "field 'rvHonorary'", RecyclerView.class);
        target.srlHonorary = Utils.findRequiredViewAsType(source, R.id.srl_honorary, "field 'srlHonorary'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeaturedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivComBack = null;
        target.tvTitle = null;
        target.ivRightImage = null;
        target.rvHonorary = null;
        target.srlHonorary = null;

        // Detaching the listener drops the anonymous class that still refers to the activity.
        ivRightImageView.setOnClickListener(null);
        ivRightImageView = null;

    }
}
