/*
 * Wires CreateServiceActivity's views to its fields and click handlers by looking each one up by
 * id under a root view, and undoes that in unbind. The constructor must run after the activity's
 * layout is in place, because every lookup is required and fails when its id is absent. Views that
 * carry a click listener are also kept in this class's own fields so unbind can detach those
 * listeners after the activity's fields are cleared. Unbind works once per binding.
 */
package com.evtavio.openstore.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavio.openstore.R;

public class CreateServiceActivity_ViewBinding implements Unbinder {
  private CreateServiceActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the same holds for the other view
   * fields below.
   */
  private View view7f080475;

  private View view7f0801cc;

  private View view7f080483;

  private View view7f080076;

  public CreateServiceActivity_ViewBinding(CreateServiceActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public CreateServiceActivity_ViewBinding(final CreateServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'select' and method 'click'");
    target.select = Utils.castView(view, R.id.tv_select, "field 'select'", TextView.class);
    view7f080475 = view;
    // A debouncing listener ignores a click that arrives in the same main-thread pass as one
    // already handled, then forwards the clicked view to the activity's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'set' and method 'setOnClick'");
    target.set = Utils.castView(view, R.id.tv_set, "field 'set'", TextView.class);
    view7f080483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'price'", EditText.class);
    target.priceDel = Utils.findRequiredViewAsType(source, R.id.et_price_del, "field 'priceDel'", EditText.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'serviceName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_hand, "field 'hand' and method 'imgClick'");
    target.hand = Utils.castView(view, R.id.iv_hand, "field 'hand'", ImageView.class);
    view7f0801cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    // Bound only for its click handler: no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.but_add, "method 'addClick'");
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateServiceActivity target = this.target;
    // A second unbind throws here instead of failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select = null;
    target.set = null;
    target.time = null;
    target.price = null;
    target.priceDel = null;
    target.serviceName = null;
    target.hand = null;

    view7f080475.setOnClickListener(null);
    view7f080475 = null;
    view7f080483.setOnClickListener(null);
    view7f080483 = null;
    view7f0801cc.setOnClickListener(null);
    view7f0801cc = null;
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
  }
}
