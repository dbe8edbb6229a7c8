/*
 * TextView subclass for a numeric badge that adds only a constructor for creating it in code.
 */
package com.brivilio.swwy.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * 角标（数字提示）
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
    }
}
