/*
 * Binds VipDetailsActivity's viewPager field to the vp_vip view under a given root, defaulting to
 * the window's decor view. unbind clears the field and may run only once.
 */
package com.evtavio.openstore.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavio.openstore.R;

public class VipDetailsActivity_ViewBinding implements Unbinder {
  private VipDetailsActivity target;

  public VipDetailsActivity_ViewBinding(VipDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipDetailsActivity_ViewBinding(VipDetailsActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_vip, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VipDetailsActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
