/*
 * Stand-in for UMServiceFactory of the UMeng social (share) SDK, a sharing service that can't be had here.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
