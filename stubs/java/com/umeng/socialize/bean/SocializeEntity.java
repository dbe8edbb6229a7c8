/*
 * Stand-in for SocializeEntity of the UMeng social (share) SDK, a sharing service that can't be had here.
 * Only handed to SnsPostListener.onComplete; the app reads nothing from it.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
