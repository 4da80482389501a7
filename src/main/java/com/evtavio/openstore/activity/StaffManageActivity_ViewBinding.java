/*
 * Connects StaffManageActivity's staffList, refreshLayout and staffNum fields, and its add-staff
 * button's onClick, to views found under a root view; unbind reverses each step.
 */
package com.evtavio.openstore.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavio.openstore.R;

public class StaffManageActivity_ViewBinding implements Unbinder {
  private StaffManageActivity target;

  private View butStaffAddView;

  public StaffManageActivity_ViewBinding(StaffManageActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StaffManageActivity_ViewBinding(final StaffManageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the error message.
    target.staffList = Utils.findRequiredViewAsType(source, R.id.rv_staff_list, "field 'staffList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.staffNum = Utils.findRequiredViewAsType(source, R.id.tv_sfaff_num, "field 'staffNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.but_staff_add, "method 'onClick'");
    butStaffAddView = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one before
    // calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StaffManageActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffList = null;
    target.refreshLayout = null;
    target.staffNum = null;

    butStaffAddView.setOnClickListener(null);
    butStaffAddView = null;
  }
}
