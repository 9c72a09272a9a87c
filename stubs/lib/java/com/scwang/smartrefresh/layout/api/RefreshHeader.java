// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout); a small replacement because that library is not served here.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);

    void setRefreshing(boolean refreshing);
}
