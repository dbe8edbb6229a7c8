/*
 * Adds no behavior of its own; all scrolling and selection come from Gallery.
 */
package com.brivilio.swwy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 画廊（荣誉、专著图片）
 */
public class MyGallery extends Gallery {

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
