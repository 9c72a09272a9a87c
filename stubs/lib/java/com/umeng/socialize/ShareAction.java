// Stand-in for UMeng Share (com.umeng.socialize); a small replacement because that library is not served here.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    /**
     * Opens no share panel, unlike UMeng; it only reports an error to any callback.
     */
    public void open() {
        if (callback != null) {
            callback.onError(displayList.length > 0 ? displayList[0] : null, new Throwable("没有安装可分享的应用"));
        }
    }
}
