/*
 * Broadcast receiver that turns each call-state broadcast into one of two listener calls, idle or
 * active. setCallStateListener must be called before any broadcast arrives.
 */
package com.brivilio.swwy.widget.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * 来电、去电广播接收者
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    public interface CallStateListener {
        void onCallIdle();

        void onCallActive();
    }

    private CallStateListener callStateListener;

    public void setCallStateListener(CallStateListener listener) {
        callStateListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 去电没有state，和响铃、通话中一样算作通话
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Calling equals on the constant copes with a missing state extra, which then falls into
        // the active branch.
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            callStateListener.onCallIdle();
        } else {
            callStateListener.onCallActive();
        }
    }
}
