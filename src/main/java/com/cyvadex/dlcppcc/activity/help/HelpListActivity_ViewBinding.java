/*
 * Binds HelpListActivity's tab header views and pager from a root view. Clicks on the two header
 * layouts are routed to onViewClicked through debouncing listeners. The clicked views are kept in
 * fields so that unbind can clear the activity's fields and detach both listeners.
 */
package com.cyvadex.dlcppcc.activity.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.dlcppcc.R;

public class HelpListActivity_ViewBinding implements Unbinder {
  private HelpListActivity target;

  /**
   * Holds the layout_cm_help view so unbind can remove its click listener.
   */
  private View view2131296700;

  private View view2131296706;

  @UiThread
  public HelpListActivity_ViewBinding(HelpListActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpListActivity_ViewBinding(final HelpListActivity target, View source) {
    this.target = target;

    View view;
    target.tvCmHelp = Utils.findRequiredViewAsType(source, R.id.tv_cm_help, "field 'tvCmHelp'", TextView.class);
    target.viewCmHelp = Utils.findRequiredView(source, R.id.view_cm_help, "field 'viewCmHelp'");
    target.tvHelpCm = Utils.findRequiredViewAsType(source, R.id.tv_help_cm, "field 'tvHelpCm'", TextView.class);
    target.viewHelpCm = Utils.findRequiredView(source, R.id.view_help_cm, "field 'viewHelpCm'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.layout_cm_help, "method 'onViewClicked'");
    view2131296700 = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_help_cm, "method 'onViewClicked'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpListActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCmHelp = null;
    target.viewCmHelp = null;
    target.tvHelpCm = null;
    target.viewHelpCm = null;
    target.viewpager = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
