/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served by any registry
 * here): only the members the app calls, on RecyclerView.
 */
package com.chad.library.adapter.base.entity;

/** An item that names the row layout it is shown with. */
public interface MultiItemEntity {
    int getItemType();
}
