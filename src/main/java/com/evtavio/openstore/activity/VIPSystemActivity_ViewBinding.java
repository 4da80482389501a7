/*
 * Connects VIPSystemActivity's annotated fields to the views of its layout and routes the
 * member-grade card's click to the activity's click method. The constructor finds each view by id
 * under a root view, casts it and assigns it to the matching field. It then attaches a click
 * listener that filters rapid repeat taps. unbind nulls the same fields and removes that listener,
 * and it may run only once per binding.
 */
package com.evtavio.openstore.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavio.openstore.R;

public class VIPSystemActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the guard against a second unbind.
   */
  private VIPSystemActivity target;

  /**
   * Held so unbind can remove the listener it was given.
   */
  private View cvVipPowerSystem;

  public VIPSystemActivity_ViewBinding(VIPSystemActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VIPSystemActivity_ViewBinding(final VIPSystemActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is absent or the view
    // has the wrong type.
    target.vipList = Utils.findRequiredViewAsType(source, R.id.rv_vip_list, "field 'vipList'", RecyclerView.class);
    target.newMember = Utils.findRequiredViewAsType(source, R.id.tv_new_member, "field 'newMember'", TextView.class);
    target.shopFns = Utils.findRequiredViewAsType(source, R.id.tv_shop_fns, "field 'shopFns'", TextView.class);
    target.totalVip = Utils.findRequiredViewAsType(source, R.id.tv_total_vip, "field 'totalVip'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'totalNum'", TextView.class);
    // Bound as a plain View, so no type check is made.
    target.inputImg = Utils.findRequiredView(source, R.id.liner_input_img, "field 'inputImg'");
    target.input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'input'", EditText.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'date'", TextView.class);
    target.date2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'date2'", TextView.class);
    target.tv_conversion = Utils.findRequiredViewAsType(source, R.id.tv_conversion, "field 'tv_conversion'", TextView.class);
    target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select1, "field 'tvSelect1'", TextView.class);
    target.tvSelect2 = Utils.findRequiredViewAsType(source, R.id.tv_select2, "field 'tvSelect2'", TextView.class);
    target.imgSelect1 = Utils.findRequiredViewAsType(source, R.id.img_select1, "field 'imgSelect1'", ImageView.class);
    target.imgSelect2 = Utils.findRequiredViewAsType(source, R.id.img_select2, "field 'imgSelect2'", ImageView.class);
    target.imgSelect3 = Utils.findRequiredViewAsType(source, R.id.img_select3, "field 'imgSelect3'", ImageView.class);
    target.imgSelect4 = Utils.findRequiredViewAsType(source, R.id.img_select4, "field 'imgSelect4'", ImageView.class);
    target.sLayout = Utils.findRequiredViewAsType(source, R.id.sl_layout, "field 'sLayout'", SwipeRefreshLayout.class);
    target.vipLayout = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'vipLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_vip_power_system, "method 'click'");
    cvVipPowerSystem = view;
    // Forwards the tap to target.click, opening the member-grade screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VIPSystemActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipList = null;
    target.newMember = null;
    target.shopFns = null;
    target.totalVip = null;
    target.totalNum = null;
    target.inputImg = null;
    target.input = null;
    target.date = null;
    target.date2 = null;
    target.tv_conversion = null;
    target.tvSelect1 = null;
    target.tvSelect2 = null;
    target.imgSelect1 = null;
    target.imgSelect2 = null;
    target.imgSelect3 = null;
    target.imgSelect4 = null;
    target.sLayout = null;
    target.vipLayout = null;

    // Detaching the listener drops its reference to the activity.
    cvVipPowerSystem.setOnClickListener(null);
    cvVipPowerSystem = null;
  }
}
