// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout); a small replacement because that library is not served here.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
