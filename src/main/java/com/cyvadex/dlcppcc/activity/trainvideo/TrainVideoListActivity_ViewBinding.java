/*
 * Connects TrainVideoListActivity to its layout by finding the five annotated views by id and
 * storing them in the activity's fields. It also wires both tab header layouts to onViewClicked.
 * The one-argument constructor searches the activity's decor view. unbind reverses every step and
 * may only run once per binding.
 */
package com.cyvadex.dlcppcc.activity.trainvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.dlcppcc.R;

public class TrainVideoListActivity_ViewBinding implements Unbinder {
  private TrainVideoListActivity target;

  /**
   * Kept so unbind can detach the click listener from the online classroom header.
   */
  private View view2131296709;

  /**
   * Kept so unbind can detach the click listener from the special lecture header.
   */
  private View view2131296712;

  @UiThread
  public TrainVideoListActivity_ViewBinding(TrainVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainVideoListActivity_ViewBinding(final TrainVideoListActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail, quoting the given field description, when the id is absent; the
    // AsType variants also check the view's class.
    target.tvOnlineClassroom = Utils.findRequiredViewAsType(source, R.id.tv_online_classroom, "field 'tvOnlineClassroom'", TextView.class);
    target.viewOnlineClassroom = Utils.findRequiredView(source, R.id.view_online_classroom, "field 'viewOnlineClassroom'");
    target.tvSpecialLecture = Utils.findRequiredViewAsType(source, R.id.tv_special_lecture, "field 'tvSpecialLecture'", TextView.class);
    target.viewSpecialLecture = Utils.findRequiredView(source, R.id.view_special_lecture, "field 'viewSpecialLecture'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.layout_online_classroom, "method 'onViewClicked'");
    view2131296709 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession before passing
    // the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_special_lecture, "method 'onViewClicked'");
    view2131296712 = view;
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
    TrainVideoListActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOnlineClassroom = null;
    target.viewOnlineClassroom = null;
    target.tvSpecialLecture = null;
    target.viewSpecialLecture = null;
    target.viewpager = null;

    // Removing the listeners drops the anonymous classes that hold target, so the header views no
    // longer reference the activity.
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
  }
}
