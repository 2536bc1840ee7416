/*
 * Assigns the detail activity's view fields from views found by id, and clears them again on
 * unbind. findRequiredViewAsType fails when an id is missing or the view has another type, and the
 * error names the quoted field.
 */
package com.cyvadex.dlcppcc.activity.district;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvadex.dlcppcc.R;

public class DistrictDynamicsDetailActivity_ViewBinding implements Unbinder {
    private DistrictDynamicsDetailActivity target;

    @UiThread
    public DistrictDynamicsDetailActivity_ViewBinding(DistrictDynamicsDetailActivity target) {
        // Searches the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DistrictDynamicsDetailActivity_ViewBinding(DistrictDynamicsDetailActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtUser = Utils.findRequiredViewAsType(source, R.id.txt_user, "field 'txtUser'", TextView.class);
        target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txtUnit'", TextView.class);
        target.linearTop = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linearTop'", LinearLayout.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview_wechat, "field 'webview'", WebView.class);
        target.videoFullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'videoFullView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DistrictDynamicsDetailActivity target = this.target;
        // Only one unbind is allowed, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtTime = null;
        target.txtUser = null;
        target.txtUnit = null;
        target.linearTop = null;
        target.webview = null;
        target.videoFullView = null;
    }
}
