/*
 * Dialog key listener that reports the Back key as handled, so a dialog using it is not closed by
 * Back; every other key is passed on.
 */
package com.alipay.sdk.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener
{
    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
