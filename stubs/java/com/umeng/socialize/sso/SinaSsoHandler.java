/*
 * Stand-in for SinaSsoHandler (Sina Weibo sharing) of the UMeng social (share) SDK, a sharing service that can't be had here.
 */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
