/*
 * Finds the recycler view and the refresh layout in the inflated source view and stores them in
 * the fragment's fields. unbind clears both fields and the stored target, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.norvotix.elective;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ElectiveFragment_ViewBinding implements Unbinder {
    private ElectiveFragment target;

    @UiThread
    public ElectiveFragment_ViewBinding(ElectiveFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, so a mismatch fails at bind time.
        target.recyclerViewCom = Utils.findRequiredViewAsType(source, R.id.recyclerView_com, "field 'recyclerViewCom'", RecyclerView.class);
        target.srlCom = Utils.findRequiredViewAsType(source, R.id.srl_com, "field 'srlCom'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ElectiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so a repeated unbind fails the check above.
        this.target = null;

        target.recyclerViewCom = null;
        target.srlCom = null;
    }
}
