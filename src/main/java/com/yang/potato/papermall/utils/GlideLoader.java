/*
 * Thin wrappers over Glide: both bind the request to context through Glide.with, one loading a URL
 * string and the other a resource id.
 */
package com.yang.potato.papermall.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
