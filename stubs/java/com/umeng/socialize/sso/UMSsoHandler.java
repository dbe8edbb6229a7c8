/*
 * Stand-in for UMSsoHandler of the UMeng social (share) SDK, a sharing service that can't be had here.
 * No platform client can be reached here, so it always says the client is not installed.
 */
package com.umeng.socialize.sso;

public class UMSsoHandler {

    public boolean isClientInstalled() {
        return false;
    }

    public void addToSocialSDK() {
    }
}
