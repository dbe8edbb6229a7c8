/*
 * Runnable that creates a new ProgressDialog on the LoadingDialog's activity and shows it with the
 * given message. It stores the dialog in the shared field so that a later DismissTask can close
 * it.
 */
package com.alipay.sdk.dialog;

import android.app.ProgressDialog;

final class ShowMessageTask implements Runnable
{
    private final LoadingDialog loadingDialog;
    private final CharSequence message;
    
    ShowMessageTask(final LoadingDialog loadingDialog, final CharSequence message) {
        this.loadingDialog = loadingDialog;
        this.message = message;
    }
    
    @Override
    public final void run() {
        this.loadingDialog.dialog = new ProgressDialog(this.loadingDialog.activity);
        // The dialog cannot be cancelled by the user, so it stays up until it is dismissed in
        // code.
        this.loadingDialog.dialog.setCancelable(false);
        this.loadingDialog.dialog.setMessage(this.message);
        this.loadingDialog.dialog.show();
    }
}
