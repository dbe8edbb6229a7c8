/*
 * Stand-in for BaseShareContent of the UMeng social (share) SDK, a sharing service that can't be had here.
 * The setters the app calls; nothing is kept, since nothing can be sent.
 */
package com.umeng.socialize.media;

public abstract class BaseShareContent {

    public void setShareContent(String text) {
    }

    public void setTitle(String title) {
    }

    public void setTargetUrl(String url) {
    }

    public void setShareImage(UMImage image) {
    }

    public void setShareMedia(UMVideo video) {
    }
}
