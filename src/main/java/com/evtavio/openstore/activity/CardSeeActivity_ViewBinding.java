/*
 * Connects CardSeeActivity's annotated fields and its click method to views under a given root.
 * The constructor looks up each view by id with a type check and stores it in the activity's
 * package-visible fields. It also routes clicks on the close button through a debouncing listener
 * to click(). unbind clears those fields and the listener, and it can succeed only once per
 * binding.
 */
package com.evtavio.openstore.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavio.openstore.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CardSeeActivity_ViewBinding implements Unbinder {
  private CardSeeActivity target;

  private View butCloseView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be in the
   * window when this runs.
   */
  public CardSeeActivity_ViewBinding(CardSeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardSeeActivity_ViewBinding(final CardSeeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the root or the view has another
    // type. The quoted field name only appears in that error message.
    target.hand = Utils.findRequiredViewAsType(source, R.id.item_img_hand, "field 'hand'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'location'", TextView.class);
    target.imgQR = Utils.findRequiredViewAsType(source, R.id.item_img_qr, "field 'imgQR'", ImageView.class);
    target.valid = Utils.findRequiredViewAsType(source, R.id.tv_valid, "field 'valid'", TextView.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'cardName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.cardName1 = Utils.findRequiredViewAsType(source, R.id.tv_card_name1, "field 'cardName1'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'price2'", TextView.class);
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_card_service_list, "field 'serviceList'", RecyclerView.class);
    target.cardDetails = Utils.findRequiredViewAsType(source, R.id.rv_card_details, "field 'cardDetails'", RecyclerView.class);
    target.valid2 = Utils.findRequiredViewAsType(source, R.id.tv_valid2, "field 'valid2'", TextView.class);
    target.sendPrice = Utils.findRequiredViewAsType(source, R.id.tv_send_price, "field 'sendPrice'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_relative, "field 'relativeLayout'", RelativeLayout.class);
    // The close button is kept only so unbind can detach its listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.but_close, "method 'click'");
    butCloseView = view;
    // The debouncing listener ignores repeat taps in quick succession, so rapid presses on the
    // close button trigger one call to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardSeeActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hand = null;
    target.name = null;
    target.location = null;
    target.imgQR = null;
    target.valid = null;
    target.cardName = null;
    target.price = null;
    target.cardName1 = null;
    target.price2 = null;
    target.serviceList = null;
    target.cardDetails = null;
    target.valid2 = null;
    target.sendPrice = null;
    target.relativeLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    butCloseView.setOnClickListener(null);
    butCloseView = null;
  }
}
