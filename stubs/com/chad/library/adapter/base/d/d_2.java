// Stand-in for BaseRecyclerViewAdapterHelper's item click listener (com.chad.library.adapter.base), written from this app's calls; not the library's code.
package com.chad.library.adapter.base.d;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Called with the adapter, the row view and the row's position when a row is clicked. */
public interface d_2 {
    void c(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
