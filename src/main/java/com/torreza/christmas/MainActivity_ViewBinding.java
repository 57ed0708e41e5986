/*
 * Binds MainActivity's view fields by id and attaches a debounced click listener to each clickable
 * view, each forwarding to onViewClicked. Views found with the "required" lookups make binding
 * fail when an id is missing or has the wrong type. The six clickable views are kept in fields so
 * unbind can detach their listeners, and unbind nulls the activity's fields.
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove the listener set on each view.
   */
  private View viewScreenLight;

  private View viewFrameLayout;

  private View viewSound;

  private View viewAd;

  private View viewLight;

  private View viewSkin;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.ivLightBottom = Utils.findRequiredViewAsType(source, R.id.iv_light_bottom, "field 'ivLightBottom'", ImageView.class);
    target.ivLightTop = Utils.findRequiredViewAsType(source, R.id.iv_light_top, "field 'ivLightTop'", ImageView.class);
    // Found once, then cast for the field and reused as the click target.
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'ivSound' and method 'onViewClicked'");
    target.ivSound = Utils.castView(view, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    viewSound = view;
    // The debouncing listener drops rapid repeated clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.frameLayout, "field 'mFrameLayout' and method 'onViewClicked'");
    target.mFrameLayout = Utils.castView(view, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    viewFrameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLotteryLayout = Utils.findRequiredViewAsType(source, R.id.lottery_layout, "field 'mLotteryLayout'", FrameLayout.class);
    // These four views get only a click listener, no activity field.
    view = Utils.findRequiredView(source, R.id.iv_screen_light, "method 'onViewClicked'");
    viewScreenLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light, "method 'onViewClicked'");
    viewLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_skin, "method 'onViewClicked'");
    viewSkin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad, "method 'onViewClicked'");
    viewAd = view;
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
    MainActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLightBottom = null;
    target.ivLightTop = null;
    target.ivSound = null;
    target.mRecyclerView = null;
    target.mFrameLayout = null;
    // Nulling mLotteryLayout makes the delayed lottery runnable in MainActivity skip its work.
    target.mLotteryLayout = null;

    viewSound.setOnClickListener(null);
    viewSound = null;
    viewFrameLayout.setOnClickListener(null);
    viewFrameLayout = null;
    viewScreenLight.setOnClickListener(null);
    viewScreenLight = null;
    viewLight.setOnClickListener(null);
    viewLight = null;
    viewSkin.setOnClickListener(null);
    viewSkin = null;
    viewAd.setOnClickListener(null);
    viewAd = null;
  }
}
