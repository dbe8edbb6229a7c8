/*
 * Stand-in for SinaShareContent of the UMeng social (share) SDK, a sharing service that can't be had here.
 */
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
