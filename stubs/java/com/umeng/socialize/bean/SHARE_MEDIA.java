/*
 * Stand-in for SHARE_MEDIA of the UMeng social (share) SDK, a sharing service that can't be had here.
 * Only the platforms the app offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
