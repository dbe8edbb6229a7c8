/*
 * Builds a ProgressDialog that ignores touches outside it; the message and style are left to the
 * caller, and the dialog isn't shown here.
 */
package com.brivilio.swwy.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 创建加载中的对话框（消息和样式由调用者设置）
 */
public class DialogFactory {

    public static ProgressDialog newProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
