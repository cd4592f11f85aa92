/*
 * ButterKnife binding that fills the activity's RecyclerView field and clears it again on unbind.
 */
package com.app.housing.authority.ui.home.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.housing.authority.R;

public class MoreBusinessActivity_ViewBinding implements Unbinder {
    private MoreBusinessActivity target;

    public MoreBusinessActivity_ViewBinding(MoreBusinessActivity target, View source) {
        this.target = target;

        // ButterKnife throws if the layout lacks R.id.recyclerView or that view is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreBusinessActivity target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
