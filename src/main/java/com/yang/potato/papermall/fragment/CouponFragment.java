/*
 * Fragment that only inflates layout_null_coupon; newInstance ignores both parameters and sets no
 * arguments, so every instance shows the same view.
 */
package com.yang.potato.papermall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yang.potato.papermall.R;

public class CouponFragment extends Fragment {

    public static CouponFragment newInstance(String param1, String param2) {
        return new CouponFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the view to container
        // itself.
        return inflater.inflate(R.layout.layout_null_coupon, container, false);
    }
}
