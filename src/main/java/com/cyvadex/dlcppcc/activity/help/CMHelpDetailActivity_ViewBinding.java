/*
 * Connects CMHelpDetailActivity's @BindView fields and click handlers to real views. The
 * constructor looks up each required id under source, casts it, and assigns it to the matching
 * field on the target. Clicks on tv_more and btn_commit are routed through debouncing listeners to
 * onViewClicked. unbind reverses this once: it nulls every bound field on the target and removes
 * both click listeners. A second call throws IllegalStateException.
 */
package com.cyvadex.dlcppcc.activity.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.dlcppcc.R;

public class CMHelpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CMHelpDetailActivity target;

  /**
   * These click-target views are kept only so unbind can detach their listeners.
   */
  private View tvMoreView;
  private View btnCommitView;

  @UiThread
  public CMHelpDetailActivity_ViewBinding(CMHelpDetailActivity target) {
    // Uses the window's decor view as the root. This is why the activity calls ButterKnife.bind
    // after setContentView, when the layout's views exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CMHelpDetailActivity_ViewBinding(final CMHelpDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has a different
    // type. The quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rvFeedback = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'rvFeedback'", MyListView.class);
    target.layoutFeedback = Utils.findRequiredViewAsType(source, R.id.layout_feedback, "field 'layoutFeedback'", LinearLayout.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    target.layoutFeedbackEdit = Utils.findRequiredViewAsType(source, R.id.layout_feedback_edit, "field 'layoutFeedbackEdit'", LinearLayout.class);
    // tv_more is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly. This keeps a
    // double tap from sending the feedback post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_commit has no field on the activity. Only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    btnCommitView = view;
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
    CMHelpDetailActivity target = this.target;
    // Clearing target before anything else lets a second unbind fail fast instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPerson = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvContacts = null;
    target.tvPhone = null;
    target.rvFeedback = null;
    target.layoutFeedback = null;
    target.etFeedbackContent = null;
    target.layoutFeedbackEdit = null;
    target.tvMore = null;

    // Removing the listeners stops them from holding a reference to the activity through target.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
