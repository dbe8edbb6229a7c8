/*
 * Shows and hides a progress dialog for one Activity by posting ShowMessageTask and DismissTask to
 * that activity's UI thread. Each show queues a dismiss ahead of it.
 */
package com.alipay.sdk.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

public final class LoadingDialog
{
    /**
     * Package-private, so same-package classes such as the tasks given this instance can reach
     * these fields.
     */
    Activity activity;
    ProgressDialog dialog;
    
    public LoadingDialog(final Activity activity) {
        this.activity = activity;
    }
    
    private void showMessage(final CharSequence charSequence) {
        this.dismiss();
        final ShowMessageTask showMessageTask = new ShowMessageTask(this, charSequence);
        this.activity.runOnUiThread((Runnable)showMessageTask);
    }
    
    /**
     * Reads the dialog field on the calling thread and returns false while no dialog has been
     * assigned.
     */
    public final boolean isShowing() {
        boolean b = true;
        if (this.dialog != null) {
            if (this.dialog.isShowing()) {
                return b;
            }
            return false;
        }
        else {
            b = false;
        }
        return b;
    }
    
    public final void show() {
        this.dismiss();
        // Uses a fixed default message. runOnUiThread keeps this task after the dismiss queued
        // just above.
        final ShowMessageTask showMessageTask = new ShowMessageTask(this, "\u6b63\u5728\u52a0\u8f7d");
        this.activity.runOnUiThread((Runnable)showMessageTask);
    }
    
    public final void dismiss() {
        final DismissTask dismissTask = new DismissTask(this);
        this.activity.runOnUiThread((Runnable)dismissTask);
    }
}
