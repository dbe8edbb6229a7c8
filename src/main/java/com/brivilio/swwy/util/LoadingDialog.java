/*
 * Wraps a Dialog that holds only a spinner; the dialog's theme comes from dialogContext, and the
 * ProgressBar is built from context.
 */
package com.brivilio.swwy.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中的对话框（只有一个转圈的进度条）
 */
public class LoadingDialog {

    private Dialog dialog;

    /**
     * @param dialogContext 带对话框主题的Context
     */
    public LoadingDialog(Context context, Context dialogContext) {
        dialog = new Dialog(dialogContext);
        dialog.setContentView(new ProgressBar(context));
        // Touches outside the dialog do not close it, but the back key still can.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
