/*
 * Stand-in for UMQQSsoHandler (QQ sharing) of the UMeng social (share) SDK, a sharing service that can't be had here.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }
}
