/*
 * Wires VipGradeActivity's views from a root view. It puts rl_vip_power into vipPower and routes
 * clicks on sl_add to onClick through a listener that drops rapid repeat clicks. The one-argument
 * constructor uses the window's decor view as root, and unbind clears the field and the listener.
 */
package com.evtavio.openstore.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavio.openstore.R;

public class VipGradeActivity_ViewBinding implements Unbinder {
    private VipGradeActivity target;

    /**
     * Kept so that unbind can remove its click listener.
     */
    private View viewSlAdd;

    public VipGradeActivity_ViewBinding(VipGradeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VipGradeActivity_ViewBinding(final VipGradeActivity target, View source) {
        this.target = target;

        View view;
        target.vipPower = Utils.findRequiredViewAsType(source, R.id.rl_vip_power, "field 'vipPower'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.sl_add, "method 'onClick'");
        viewSlAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VipGradeActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vipPower = null;

        viewSlAdd.setOnClickListener(null);
        viewSlAdd = null;
    }
}
