/*
 * Stand-in for SocializeConfig of the UMeng social (share) SDK, a sharing service that can't be had here.
 * No platform client can be reached, so every SSO handler it gives says the client is not installed.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    /**
     * The request code is ignored and a new handler comes back, never null; the UMeng SDK gives
     * the handler set for that code.
     */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return new UMSsoHandler();
    }

    public void setSsoHandler(UMSsoHandler handler) {
    }
}
