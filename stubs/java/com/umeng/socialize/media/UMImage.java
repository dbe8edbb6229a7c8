/*
 * Stand-in for UMImage of the UMeng social (share) SDK, a sharing service that can't be had here.
 * Only the constructors the app calls (image URL, drawable resource, image bytes).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, byte[] data) {
    }
}
