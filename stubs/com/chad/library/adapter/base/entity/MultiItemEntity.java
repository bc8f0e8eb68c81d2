// Stand-in for BaseRecyclerViewAdapterHelper's multi-type item (com.chad.library.adapter.base), written from this app's calls; not the library's code.
package com.chad.library.adapter.base.entity;

/** An item that names its own view type. */
public interface MultiItemEntity {
    int getItemType();
}
