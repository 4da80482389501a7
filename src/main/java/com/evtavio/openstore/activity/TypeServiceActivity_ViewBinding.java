/*
 * Binds the category screen's list view and routes the save button to delClick and the
 * add-category row to addClick, with unbind reversing all of it.
 */
package com.evtavio.openstore.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavio.openstore.R;

public class TypeServiceActivity_ViewBinding implements Unbinder {
  private TypeServiceActivity target;

  /**
   * Both clickable views are kept only so that unbind can detach their listeners.
   */
  private View view2131230849;

  private View view2131231237;

  public TypeServiceActivity_ViewBinding(TypeServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TypeServiceActivity_ViewBinding(final TypeServiceActivity target, View source) {
    this.target = target;

    // Required lookup: it throws if rv_type_list is missing under source or is not a RecyclerView.
    target.typeList = Utils.findRequiredViewAsType(source, R.id.rv_type_list, "field 'typeList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.but_save, "method 'delClick'");
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_add_type, "method 'addClick'");
    view2131231237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick(p0);
      }
    });
  }

  /**
   * Must be called once; a second call throws, because target is already null by then.
   */
  @Override
  public void unbind() {
    TypeServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeList = null;

    // Detaches both listeners so the views stop calling into the activity after the fields are
    // cleared.
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131231237.setOnClickListener(null);
    view2131231237 = null;
  }
}
