/*
 * Base fragment that gives subclasses a loading dialog created lazily, toasts that check for a
 * null activity, and a hook for local broadcasts. One LocalReceiver, created in onCreate, is
 * registered for each action name passed to listenForAction and forwards every intent to
 * onBroadcastReceived, which subclasses override. onDestroy unregisters it from all actions.
 * listenForAction must therefore be called after onCreate, while an activity is attached.
 */
package com.brivilio.swwy.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.brivilio.swwy.R;
import com.brivilio.swwy.widget.DialogFactory;

public class BaseFragment extends Fragment {


    private ProgressDialog dialog;
    public boolean shouldShowLoading = true;
    private LocalReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One receiver instance serves every listenForAction call and is the same object that
        // onDestroy unregisters.
        receiver = new LocalReceiver();
    }

    /* 显示进度条 */
    protected void showProgress() {
        // Creates the dialog on the first call only; later calls show the same dialog again, and
        // only if it is hidden.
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

    protected void dismissProgress() {
        // Does nothing before the first showProgress call or when the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void showToast(int resId, boolean longDuration) {
        // Skipped when the fragment has no activity, because Toast needs a context.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), resId, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    protected void showToast(String string, boolean longDuration) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), string, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
    //注册广播!!!!!!
    protected void listenForAction(String name) {
        // Registering again with another action name adds that action to the same receiver, which
        // stays registered until onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(name));
    }

    @Override
    public void onDestroy() {
        // Removes the receiver from every action it was registered for. It runs before
        // super.onDestroy and uses getActivity to reach the manager.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroy();
    }

    //广播接收回调,默认为空
    protected void onBroadcastReceived(Context context, Intent intent){

    }

    //广播接收器,转交给onBroadcastReceived
    private class LocalReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceived(context, intent);
        }
    }
}
