// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout); a small replacement because that library is not served here.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
