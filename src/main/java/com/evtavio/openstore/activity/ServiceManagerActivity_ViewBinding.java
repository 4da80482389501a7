/*
 * Connects ServiceManagerActivity's serviceView and refreshLayout fields, and its create button's
 * click handler, to views found under a root view; unbind reverses each step.
 */
package com.evtavio.openstore.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavio.openstore.R;

public class ServiceManagerActivity_ViewBinding implements Unbinder {
  private ServiceManagerActivity target;

  private View createManageView;

  public ServiceManagerActivity_ViewBinding(ServiceManagerActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceManagerActivity_ViewBinding(final ServiceManagerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // the error message.
    target.serviceView = Utils.findRequiredViewAsType(source, R.id.rv_explosive_view, "field 'serviceView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_create_manage, "method 'click'");
    createManageView = view;
    // The debouncing listener ignores clicks that arrive too soon after a previous one before
    // calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceManagerActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceView = null;
    target.refreshLayout = null;

    createManageView.setOnClickListener(null);
    createManageView = null;
  }
}
