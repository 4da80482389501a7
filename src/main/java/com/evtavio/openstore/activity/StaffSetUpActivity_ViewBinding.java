/*
 * Connects a staff set-up screen's views to the fields and click handler of a StaffSetUpActivity,
 * and later disconnects them through the butterknife Unbinder contract. The constructor looks up
 * each view by id under a given root and stores it in the activity's fields. It routes the clicks
 * of the name, start time, end time, seven checkboxes and confirm button to the single
 * target.onClick. It keeps its own reference to every clickable view so that unbind can remove
 * those listeners and clear all the fields exactly once.
 */
package com.evtavio.openstore.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavio.openstore.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StaffSetUpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the "already cleared" marker.
   */
  private StaffSetUpActivity target;

  /**
   * Each viewNNN field holds one clickable view only so that unbind can detach its listener;
   * nothing else reads these fields.
   */
  private View view2131231814;

  private View view2131231908;

  private View view2131231907;

  private View view2131230879;

  private View view2131230886;

  private View view2131230885;

  private View view2131230878;

  private View view2131230877;

  private View view2131230884;

  private View view2131230883;

  private View view2131230844;

  /**
   * Binds against the activity's whole window by using its decor view as the search root.
   */
  public StaffSetUpActivity_ViewBinding(StaffSetUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is "required": butterknife's Utils throws if an id is missing under source
   * or has the wrong type, and puts the quoted description into the error message.
   */
  public StaffSetUpActivity_ViewBinding(final StaffSetUpActivity target, View source) {
    this.target = target;

    View view;
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
    target.staffMerits = Utils.findRequiredViewAsType(source, R.id.rv_staff_merits, "field 'staffMerits'", RecyclerView.class);
    target.hand = Utils.findRequiredViewAsType(source, R.id.image_hand, "field 'hand'", CircleImageView.class);
    // tv_name is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'name' and method 'onClick'");
    target.name = Utils.castView(view, R.id.tv_name, "field 'name'", TextView.class);
    view2131231814 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps reach onClick once; every clickable view here shares the same
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wxName = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'wxName'", TextView.class);
    target.technicianName = Utils.findRequiredViewAsType(source, R.id.et_technician_name, "field 'technicianName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'timeStart' and method 'onClick'");
    target.timeStart = Utils.castView(view, R.id.tv_time_start, "field 'timeStart'", TextView.class);
    view2131231908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'timeEnd' and method 'onClick'");
    target.timeEnd = Utils.castView(view, R.id.tv_time_end, "field 'timeEnd'", TextView.class);
    view2131231907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJsConst = Utils.findRequiredViewAsType(source, R.id.tv_js_const, "field 'tvJsConst'", TextView.class);
    target.empType = Utils.findRequiredViewAsType(source, R.id.sc_is_emp_type, "field 'empType'", SwitchCompat.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    // The seven checkboxes are found here only for their click listeners; their typed references
    // are gathered into cbs at the end.
    view = Utils.findRequiredView(source, R.id.cb_one, "method 'onClick'");
    view2131230879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_two, "method 'onClick'");
    view2131230886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_three, "method 'onClick'");
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_four, "method 'onClick'");
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_five, "method 'onClick'");
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_six, "method 'onClick'");
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_seven, "method 'onClick'");
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button also goes to onClick, so onClick has to tell sources apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.but_confirm, "method 'onClick'");
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cbs keeps the order cb_one through cb_seven, so index 0 is cb_one and index 6 is cb_seven;
    // because each lookup is required and throws instead of returning null, the null filter drops
    // nothing here.
    target.cbs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cb_one, "field 'cbs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb_two, "field 'cbs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb_three, "field 'cbs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb_four, "field 'cbs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb_five, "field 'cbs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb_six, "field 'cbs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb_seven, "field 'cbs'", CheckBox.class));
  }

  /**
   * Nulls the target first, then clears every bound field and detaches every listener, so the
   * activity holds no views and no view keeps calling into the activity.
   */
  @Override
  public void unbind() {
    StaffSetUpActivity target = this.target;
    // A second unbind fails fast here, before any view field is touched while it is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceList = null;
    target.staffMerits = null;
    target.hand = null;
    target.name = null;
    target.wxName = null;
    target.technicianName = null;
    target.timeStart = null;
    target.timeEnd = null;
    target.tvJsConst = null;
    target.empType = null;
    target.linear = null;
    target.cbs = null;

    // Listeners are cleared before the references are dropped; the views may outlive this binding
    // and would otherwise still call the old target.
    view2131231814.setOnClickListener(null);
    view2131231814 = null;
    view2131231908.setOnClickListener(null);
    view2131231908 = null;
    view2131231907.setOnClickListener(null);
    view2131231907 = null;
    view2131230879.setOnClickListener(null);
    view2131230879 = null;
    view2131230886.setOnClickListener(null);
    view2131230886 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
  }
}
