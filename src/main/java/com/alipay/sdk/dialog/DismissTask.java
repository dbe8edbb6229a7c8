/*
 * Runnable that dismisses the progress dialog stored in a LoadingDialog, and does nothing when no
 * dialog has been created yet or it is already hidden.
 */
package com.alipay.sdk.dialog;

final class DismissTask implements Runnable
{
    private final LoadingDialog loadingDialog;
    
    DismissTask(final LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }
    
    @Override
    public final void run() {
        if (this.loadingDialog.dialog != null && this.loadingDialog.dialog.isShowing()) {
            this.loadingDialog.dialog.dismiss();
        }
    }
}
