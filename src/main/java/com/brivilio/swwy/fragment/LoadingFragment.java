/*
 * Base fragment with helpers for a single lazily created progress dialog and for toasts. The
 * dialog is built on first need and then reused, so a listener set through setDismissListener
 * before showProgress stays attached when the dialog is shown later.
 */
package com.brivilio.swwy.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.brivilio.swwy.R;
import com.brivilio.swwy.widget.DialogFactory;

public class LoadingFragment extends Fragment {
    private ProgressDialog progressDialog;

    protected void showProgress() {
        // The dialog is created on first use; afterwards it is only reshown if hidden, so repeated
        // calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = createProgressDialog();
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private ProgressDialog createProgressDialog() {
        ProgressDialog progressDialog = DialogFactory.newProgressDialog(getActivity());
        progressDialog
                .setMessage(getString(R.string.loading));
        // Indeterminate mode shows a spinner without progress values.
        progressDialog.setIndeterminate(true);
        return progressDialog;
    }

    protected void dismissProgress() {
        // Does nothing when no dialog exists yet or when it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    protected void showToast(String message, boolean longDuration) {
        Log.i("info", "getActivity:" + getActivity());
        // longDuration selects LENGTH_LONG, otherwise LENGTH_SHORT.
        Toast.makeText(getActivity(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    protected void showToastRes(int msgResId, boolean longDuration) {
        Toast.makeText(getActivity(), msgResId, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    protected void setDismissListener(DialogInterface.OnDismissListener listener) {
        // Creates the dialog without showing it, so the listener is in place before the first
        // showProgress.
        if (progressDialog == null) {
            progressDialog = createProgressDialog();
        }
        progressDialog.setOnDismissListener(listener);
    }

}
