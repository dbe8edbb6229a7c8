/*
 * Stand-in for UMVideo of the UMeng social (share) SDK, a sharing service that can't be had here.
 */
package com.umeng.socialize.media;

public class UMVideo {

    public UMVideo(String url) {
    }

    public void setThumb(String thumbUrl) {
    }

    public void setTitle(String title) {
    }
}
