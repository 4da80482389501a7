/*
 * Connects CardDetailsActivity's cardRecy field to the rv_crad view, searching the window's decor
 * view by default, and clears that field again on unbind.
 */
package com.evtavio.openstore.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavio.openstore.R;

public class CardDetailsActivity_ViewBinding implements Unbinder {
    private CardDetailsActivity target;

    public CardDetailsActivity_ViewBinding(CardDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CardDetailsActivity_ViewBinding(CardDetailsActivity target, View source) {
        this.target = target;

        target.cardRecy = Utils.findRequiredViewAsType(source, R.id.rv_crad, "field 'cardRecy'", RecyclerView.class);
    }


    @Override
    public void unbind() {
        CardDetailsActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardRecy = null;

    }
}
