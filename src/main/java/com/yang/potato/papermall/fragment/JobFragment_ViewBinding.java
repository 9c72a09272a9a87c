/*
 * Connects JobFragment's three view fields to the views with matching ids in an inflated layout,
 * and sets them back to null on unbind.
 */
package com.yang.potato.papermall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yang.potato.papermall.R;

public class JobFragment_ViewBinding implements Unbinder {
  private JobFragment target;

  @UiThread
  public JobFragment_ViewBinding(JobFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // a different type.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobFragment target = this.target;
    // unbind may succeed only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.recycle = null;
    target.normal = null;
  }
}
