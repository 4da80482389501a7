/*
 * Binds AccountActivity's five annotated views by id from a root view and routes confirm clicks to
 * target.onClick. The route goes through a DebouncingOnClickListener, which ignores rapid repeat
 * clicks. unbind clears those fields and the click listener, and it can run only once.
 */
package com.evtavio.openstore.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavio.openstore.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View view7f08007c;

  public AccountActivity_ViewBinding(AccountActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.typeMoney = Utils.findRequiredViewAsType(source, R.id.tv_type_money, "field 'typeMoney'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'all'", TextView.class);
    // findRequiredView throws IllegalStateException if the id is missing from the layout, instead
    // of returning null.
    view = Utils.findRequiredView(source, R.id.but_confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.but_confirm, "field 'confirm'", Button.class);
    // The button view is kept so that unbind can remove its click listener.
    view7f08007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.thisTime = Utils.findRequiredViewAsType(source, R.id.tv_this_time, "field 'thisTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.typeMoney = null;
    target.all = null;
    target.confirm = null;
    target.thisTime = null;

    view7f08007c.setOnClickListener(null);
    view7f08007c = null;
  }
}
