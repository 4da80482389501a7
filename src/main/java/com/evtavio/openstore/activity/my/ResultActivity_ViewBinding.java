/*
 * Assigns ResultActivity's four TextView fields from views found in source and clears them in
 * unbind; this class binds no click listeners. The one-argument constructor searches the window's
 * decor view, so the content view must already be set. A missing id makes findRequiredViewAsType
 * throw IllegalStateException, and calling unbind a second time throws the same exception.
 */
package com.evtavio.openstore.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavio.openstore.R;

public class ResultActivity_ViewBinding implements Unbinder {
    private ResultActivity target;

    public ResultActivity_ViewBinding(ResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResultActivity_ViewBinding(ResultActivity target, View source) {
        this.target = target;

        target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.typeMoney = Utils.findRequiredViewAsType(source, R.id.tv_type_money, "field 'typeMoney'", TextView.class);
        target.success = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'success'", TextView.class);
    }

    @Override
    public void unbind() {
        ResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.date = null;
        target.tvType = null;
        target.typeMoney = null;
        target.success = null;
    }
}
