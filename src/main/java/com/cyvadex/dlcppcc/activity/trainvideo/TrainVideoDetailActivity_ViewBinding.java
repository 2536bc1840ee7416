/*
 * Fills TrainVideoDetailActivity's player and three text views by id, and unbind clears them. The
 * one-argument constructor uses the window's decor view as the source, which is the view the
 * activity's layout is set into.
 */
package com.cyvadex.dlcppcc.activity.trainvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.cyvadex.dlcppcc.R;

public class TrainVideoDetailActivity_ViewBinding implements Unbinder {
  private TrainVideoDetailActivity target;

  @UiThread
  public TrainVideoDetailActivity_ViewBinding(TrainVideoDetailActivity target) {
    // The decor view holds whatever setContentView installed, so building this binding before the
    // layout is set would make the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainVideoDetailActivity_ViewBinding(TrainVideoDetailActivity target, View source) {
    this.target = target;

    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandard.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainVideoDetailActivity target = this.target;
    if (target == null) {
      // target is nulled on the first unbind, so a second call throws instead of silently doing
      // nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.videoplayer = null;
    target.tvTitle = null;
    target.tvPerson = null;
    target.tvTime = null;
  }
}
