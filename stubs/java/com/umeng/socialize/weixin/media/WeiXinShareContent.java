/*
 * Stand-in for WeiXinShareContent of the UMeng social (share) SDK, a sharing service that can't be had here.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
