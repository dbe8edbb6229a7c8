/*
 * Stand-in for UMSocialService of the UMeng social (share) SDK, a sharing service that can't be had here.
 * Nothing can be posted: postShare ends in the listener's onComplete with a failure code (the SDK's
 * success code is 200), never in a success.
 */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {

    /** failure: no share platform can be reached */
    public static final int ST_CODE_FAILED = -1;

    private final SocializeConfig config = new SocializeConfig();

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        listener.onComplete(platform, ST_CODE_FAILED, new SocializeEntity());
    }
}
