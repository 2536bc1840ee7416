/*
 * Assigns the district list activity's list view field from the view found by id, and clears it
 * again on unbind.
 */
package com.cyvadex.dlcppcc.activity.district;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.dlcppcc.R;

public class DistrictListActivity_ViewBinding implements Unbinder {
    private DistrictListActivity target;

    @UiThread
    public DistrictListActivity_ViewBinding(DistrictListActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DistrictListActivity_ViewBinding(DistrictListActivity target, View source) {
        this.target = target;

        target.myListview = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'myListview'", MyListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DistrictListActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myListview = null;
    }
}
