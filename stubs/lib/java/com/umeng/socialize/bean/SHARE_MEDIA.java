// Stand-in for UMeng Share (com.umeng.socialize); a small replacement because that library is not served here.
package com.umeng.socialize.bean;

/**
 * Lists only five platforms, unlike UMeng's enum, which has many more.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE
}
