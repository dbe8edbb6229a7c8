/*
 * Stand-in for UMWXHandler (WeChat sharing) of the UMeng social (share) SDK, a sharing service that can't be had here.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    /**
     * The flag is ignored here; in the UMeng SDK true makes the handler share to WeChat Moments.
     */
    public void setToCircle(boolean toCircle) {
    }
}
