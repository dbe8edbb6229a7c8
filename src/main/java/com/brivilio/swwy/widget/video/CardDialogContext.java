/*
 * Wraps a base context with the given theme, so dialogs built from it take their styling from that
 * theme.
 */
package com.brivilio.swwy.widget.video;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * 带对话框主题的Context，用来创建对话框
 */
public class CardDialogContext extends ContextThemeWrapper {

    public CardDialogContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
