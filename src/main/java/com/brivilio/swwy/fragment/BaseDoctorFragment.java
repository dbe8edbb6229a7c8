/*
 * Base for refreshable lists of Doctor items that handles progress with one indeterminate loading
 * dialog.
 */
package com.brivilio.swwy.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.Doctor;
import com.brivilio.swwy.widget.DialogFactory;

public abstract class BaseDoctorFragment extends RefreshListFragment<Doctor> {
    private Dialog dialog;

    @Override
    protected void showProgress() {
        // The dialog is built once and reused; a later call only shows it again if it is hidden,
        // so repeated calls do not create extra dialogs.
        if (dialog == null) {
            dialog = createProgressDialog();
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private ProgressDialog createProgressDialog() {
        ProgressDialog dialog = DialogFactory.newProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.loading));
        dialog.setIndeterminate(true);
        return dialog;
    }

    @Override
    protected void dismissProgress() {
        // Does nothing when no dialog exists yet or when it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
