/*
 * Connects CreateStoreActivity's fields and click handlers to views found by id under a root view,
 * and reverses this in unbind. Ten fields are filled, among them a RecyclerView, a CheckBox and
 * several ImageViews. Five views get debouncing click listeners, and only tv_up is also stored in
 * an activity field. The layout must be set before construction, because every lookup is required
 * and throws when the id is missing. Each clickable view is also kept here so unbind can clear its
 * listener after nulling the activity's fields.
 */
package com.evtavio.openstore.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavio.openstore.R;

public class CreateStoreActivity_ViewBinding implements Unbinder {
  private CreateStoreActivity target;

  private View view7f0804b8;

  private View view7f0802d5;

  private View view7f0802d4;

  private View view7f0802dc;

  private View view7f0802db;

  public CreateStoreActivity_ViewBinding(CreateStoreActivity target) {
    // Binds against the window's decor view, which contains the content layout, so the ids are
    // looked up throughout the window.
    this(target, target.getWindow().getDecorView());
  }

  public CreateStoreActivity_ViewBinding(final CreateStoreActivity target, View source) {
    this.target = target;

    View view;
    target.addImage = Utils.findRequiredViewAsType(source, R.id.rv_add_img, "field 'addImage'", RecyclerView.class);
    // Kept as a plain View, so no type cast or cast check is applied.
    target.viewCreateStore = Utils.findRequiredView(source, R.id.ic_add_img, "field 'viewCreateStore'");
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'imgBack'", ImageView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.iv_add_image, "field 'imgAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'up' and method 'onClickUPImg'");
    target.up = Utils.castView(view, R.id.tv_up, "field 'up'", TextView.class);
    view7f0804b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUPImg(p0);
      }
    });
    target.sfzf = Utils.findRequiredViewAsType(source, R.id.img_sfzf, "field 'sfzf'", ImageView.class);
    target.sfzz = Utils.findRequiredViewAsType(source, R.id.img_sfzz, "field 'sfzz'", ImageView.class);
    target.yyzzz = Utils.findRequiredViewAsType(source, R.id.img_yyzzz, "field 'yyzzz'", ImageView.class);
    target.yyzzf = Utils.findRequiredViewAsType(source, R.id.img_yyzzf, "field 'yyzzf'", ImageView.class);
    target.selectCb = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'selectCb'", CheckBox.class);
    // The four relative_ rows are bound for clicks only, with no activity field, and each forwards
    // the click to its own handler.
    view = Utils.findRequiredView(source, R.id.relative_add_yyzzz, "method 'clickYYZZZ'");
    view7f0802d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYYZZZ(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_add_yyzzf, "method 'clickYYZZF'");
    view7f0802d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYYZZF(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_sfzz, "method 'clickSFZZ'");
    view7f0802dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSFZZ(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_sfzf, "method 'clickSFZF'");
    view7f0802db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls clickSFZF with no argument, so the clicked view is not passed on here, unlike the
        // other handlers.
        target.clickSFZF();
      }
    });
  }

  @Override
  public void unbind() {
    CreateStoreActivity target = this.target;
    // Guards against a second call: target is cleared first, and the stored views would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addImage = null;
    target.viewCreateStore = null;
    target.imgBack = null;
    target.imgAdd = null;
    target.up = null;
    target.sfzf = null;
    target.sfzz = null;
    target.yyzzz = null;
    target.yyzzf = null;
    target.selectCb = null;

    // Listeners are removed from the stored views so they no longer reference the activity after
    // unbinding.
    view7f0804b8.setOnClickListener(null);
    view7f0804b8 = null;
    view7f0802d5.setOnClickListener(null);
    view7f0802d5 = null;
    view7f0802d4.setOnClickListener(null);
    view7f0802d4 = null;
    view7f0802dc.setOnClickListener(null);
    view7f0802dc = null;
    view7f0802db.setOnClickListener(null);
    view7f0802db = null;
  }
}
