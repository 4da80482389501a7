/*
 * Connects MyAccountActivity's @BindView fields and its @OnClick method to views in a layout. The
 * constructor looks up each required id in source, casts it where a type is needed, and assigns it
 * to the activity's field. The five clickable views get DebouncingOnClickListeners that forward to
 * target.onClick, and they are kept here so unbind can detach them. unbind nulls all fields and
 * listeners, and it can succeed only once.
 */
package com.evtavio.openstore.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavio.openstore.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are already released.
     */
    private MyAccountActivity target;

    /**
     * These five views are held only so that unbind can remove their listeners.
     */
    private View butBalanceView;
    private View butWithdrawView;
    private View linearTab1View;
    private View linearTab2View;
    private View linearTab3View;

    public MyAccountActivity_ViewBinding(MyAccountActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws IllegalStateException, including the description
        // string, when the id is missing from source.
        target.balanceDetails = Utils.findRequiredViewAsType(source, R.id.rv_balance_details, "field 'balanceDetails'", RecyclerView.class);
        // but_balance backs both a field and the click method, so it is looked up once, cast to
        // Button, and given the listener.
        view = Utils.findRequiredView(source, R.id.but_balance, "field 'balance' and method 'onClick'");
        target.balance = Utils.castView(view, R.id.but_balance, "field 'balance'", Button.class);
        butBalanceView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // passes the view on to the activity's switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.line1 = Utils.findRequiredView(source, R.id.tab_line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.tab_line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.tab_line3, "field 'line3'");
        target.moneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'moneyNum'", TextView.class);
        // but_withdraw and the three tab views have no field, only the click binding.
        view = Utils.findRequiredView(source, R.id.but_withdraw, "method 'onClick'");
        butWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_tab1, "method 'onClick'");
        linearTab1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_tab2, "method 'onClick'");
        linearTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_tab3, "method 'onClick'");
        linearTab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyAccountActivity target = this.target;
        // A second call to unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.balanceDetails = null;
        target.balance = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.moneyNum = null;

        // Removing the listeners stops the views from reaching the activity through them.
        butBalanceView.setOnClickListener(null);
        butBalanceView = null;
        butWithdrawView.setOnClickListener(null);
        butWithdrawView = null;
        linearTab1View.setOnClickListener(null);
        linearTab1View = null;
        linearTab2View.setOnClickListener(null);
        linearTab2View = null;
        linearTab3View.setOnClickListener(null);
        linearTab3View = null;
    }
}
