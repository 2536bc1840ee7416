/*
 * Attaches NoticeActivity's indicator views and pager by id, and routes taps on the two tab
 * layouts to onViewClicked; unbind undoes both. The two click views are kept in fields so unbind
 * can remove their listeners.
 */
package com.cyvadex.dlcppcc.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.dlcppcc.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  private View viewLayoutNotice;

  private View viewLayoutAnnouncement;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Without a source view, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    target.viewNotice = Utils.findRequiredView(source, R.id.view_notice, "field 'viewNotice'");
    target.viewAnnouncement = Utils.findRequiredView(source, R.id.view_announcement, "field 'viewAnnouncement'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.layout_notice, "method 'onViewClicked'");
    viewLayoutNotice = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier debounced click has
    // been released, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_announcement, "method 'onViewClicked'");
    viewLayoutAnnouncement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNotice = null;
    target.viewAnnouncement = null;
    target.viewpager = null;

    viewLayoutNotice.setOnClickListener(null);
    viewLayoutNotice = null;
    viewLayoutAnnouncement.setOnClickListener(null);
    viewLayoutAnnouncement = null;
  }
}
