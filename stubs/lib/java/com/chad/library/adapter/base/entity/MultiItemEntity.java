// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base); a small replacement because that library is not served here.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
