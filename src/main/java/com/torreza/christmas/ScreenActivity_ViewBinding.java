/*
 * Binds ScreenActivity's annotated view fields to views found under a root view. It routes clicks
 * on the music, frame, light and skin views to onViewClicked. Each click goes through a
 * DebouncingOnClickListener, which drops repeat clicks that arrive in quick succession. unbind
 * undoes this work: it clears the fields and detaches the four listeners, and it can run only
 * once.
 */
package com.torreza.christmas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScreenActivity_ViewBinding implements Unbinder {
  private ScreenActivity target;

  /**
   * Kept only so that unbind can detach the listeners set here.
   */
  private View musicView;
  private View frameLayoutView;
  private View lightView;
  private View skinView;

  @UiThread
  public ScreenActivity_ViewBinding(ScreenActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenActivity_ViewBinding(final ScreenActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent, and the quoted text names the field or method
    // in the error.
    target.ivLightBottom = Utils.findRequiredViewAsType(source, R.id.iv_light_bottom, "field 'ivLightBottom'", ImageView.class);
    target.ivLightTop = Utils.findRequiredViewAsType(source, R.id.iv_light_top, "field 'ivLightTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onViewClicked'");
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.frameLayout, "field 'mFrameLayout' and method 'onViewClicked'");
    target.mFrameLayout = Utils.castView(view, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    frameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The light and skin views have no field; they are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.iv_light, "method 'onViewClicked'");
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_skin, "method 'onViewClicked'");
    skinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenActivity target = this.target;
    // A second unbind fails fast instead of dereferencing the view references that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLightBottom = null;
    target.ivLightTop = null;
    target.ivMusic = null;
    target.mRecyclerView = null;
    target.mFrameLayout = null;

    // Removing the listeners drops their references to the target activity.
    musicView.setOnClickListener(null);
    musicView = null;
    frameLayoutView.setOnClickListener(null);
    frameLayoutView = null;
    lightView.setOnClickListener(null);
    lightView = null;
    skinView.setOnClickListener(null);
    skinView = null;
  }
}
