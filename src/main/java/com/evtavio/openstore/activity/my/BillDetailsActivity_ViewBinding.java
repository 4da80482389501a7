/*
 * Binds BillDetailsActivity's four TextViews by id from a root view. By default the root is the
 * window's decor view. findRequiredViewAsType throws when an id is missing or holds the wrong view
 * type. unbind nulls the fields and throws if called a second time.
 */
package com.evtavio.openstore.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavio.openstore.R;

public class BillDetailsActivity_ViewBinding implements Unbinder {
  private BillDetailsActivity target;

  public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BillDetailsActivity_ViewBinding(BillDetailsActivity target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'order'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BillDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.order = null;
    target.tvStyle = null;
    target.moneyTv = null;
  }
}
