/*
 * Builds Android alert dialogs with up to two buttons. Which caller-supplied button becomes
 * positive depends on the platform level, checked once when the class loads. showAlertDialog sets
 * up, shows and returns the dialog in one call. createBuilder does the same button setup but
 * returns the unbuilt builder.
 */
package com.alipay.sdk.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

public final class DialogHelper
{
    /**
     * True on API level 11 and later. It is fixed once the static initializer runs and decides the
     * positive/negative role swap in both methods.
     */
    private static boolean honeycombOrLater;
    
    static {
        DialogHelper.honeycombOrLater = (Build.VERSION.SDK_INT >= 11);
    }
    
    private static AlertDialog.Builder createBuilder(final Context context, final String text, final DialogInterface.OnClickListener onClickListener, final String text2, final DialogInterface.OnClickListener onClickListener2) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (DialogHelper.honeycombOrLater) {
            // A button is added only when its label is non-empty and its listener is non-null, so
            // a null for either one leaves that button out.
            if (!TextUtils.isEmpty((CharSequence)text2) && onClickListener2 != null) {
                builder.setPositiveButton((CharSequence)text2, onClickListener2);
            }
            if (!TextUtils.isEmpty((CharSequence)text) && onClickListener != null) {
                builder.setNegativeButton((CharSequence)text, onClickListener);
            }
        }
        else {
            if (!TextUtils.isEmpty((CharSequence)text) && onClickListener != null) {
                builder.setPositiveButton((CharSequence)text, onClickListener);
            }
            if (!TextUtils.isEmpty((CharSequence)text2) && onClickListener2 != null) {
                builder.setNegativeButton((CharSequence)text2, onClickListener2);
            }
        }
        return builder;
    }
    
    public static Dialog showAlertDialog(final Context context, final String s, final String s2, final String s3, final DialogInterface.OnClickListener onClickListener, final String s4, final DialogInterface.OnClickListener onClickListener2) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        // On API 11 and later, s4 with onClickListener2 becomes the positive button and s3 with
        // onClickListener the negative one; below 11 the roles swap. Example: with s3 "No" and s4
        // "Yes", the positive button is "Yes" on API 21 but "No" on API 10.
        if (DialogHelper.honeycombOrLater) {
            if (!TextUtils.isEmpty((CharSequence)s4) && onClickListener2 != null) {
                alertDialog.setPositiveButton((CharSequence)s4, (DialogInterface.OnClickListener)onClickListener2);
            }
            if (!TextUtils.isEmpty((CharSequence)s3) && onClickListener != null) {
                alertDialog.setNegativeButton((CharSequence)s3, (DialogInterface.OnClickListener)onClickListener);
            }
        }
        else {
            if (!TextUtils.isEmpty((CharSequence)s3) && onClickListener != null) {
                alertDialog.setPositiveButton((CharSequence)s3, (DialogInterface.OnClickListener)onClickListener);
            }
            if (!TextUtils.isEmpty((CharSequence)s4) && onClickListener2 != null) {
                alertDialog.setNegativeButton((CharSequence)s4, (DialogInterface.OnClickListener)onClickListener2);
            }
        }
        alertDialog.setTitle((CharSequence)s);
        alertDialog.setMessage((CharSequence)s2);
        final AlertDialog create = alertDialog.create();
        // Touches outside the dialog do not cancel it, and key events go to a BackKeyListener. The
        // dialog is already showing when it is returned, so the caller keeps the reference to
        // dismiss it later.
        create.setCanceledOnTouchOutside(false);
        create.setOnKeyListener(new BackKeyListener());
        create.show();
        return (Dialog)create;
    }
}
