/*
 * Lets the user move their account to a new phone number in two server round trips. Tapping the
 * send-code text checks the new number, asks for an image captcha in a dialog, and sends both to
 * request an SMS code; on success that text runs a 60-second countdown. The confirm handler then
 * checks password, number and SMS code and submits them together; on success the activity returns
 * RESULT_OK with the new number under "data" and closes. Each request shows the progress indicator
 * first and hides it in both callbacks.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.SmsCaptchaRequest;
import com.brivilio.swwy.request.UpdateMobileRequest;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.dialogs.CaptchaDialog;

public class BindPhoneActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener {
    /**
     * Passed as the first argument of both requests this screen builds.
     */
    private static final String tag = BindPhoneActivity.class.getSimpleName();
    private NormalEditView pwdItem;
    private NormalEditView phoneItem;
    private NormalEditView codeItem;
    private TextView sendCodeView;

    /**
     * Created in onCreate and stopped in onDestroy before the base class tears down.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        requestQueue = Volley.newRequestQueue(this);

        TopNavigationBar topNav = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        // The back button closes the screen without calling setResult, so the caller gets the
        // default canceled result.
        topNav.setLeftBtnOnClickedListener(this);
        pwdItem = (NormalEditView) findViewById(R.id.login_pwd_item);
        phoneItem = (NormalEditView) findViewById(R.id.new_phone_item);
        codeItem = (NormalEditView) findViewById(R.id.phone_code_item);
        sendCodeView = (TextView) findViewById(R.id.send_code_tv);
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read when the text is tapped and held as final, so the dialog and
                // the SMS request use that value even if the field is edited while the dialog is
                // open.
                final String phone = phoneItem.getEditContent();
                if (TextUtils.isEmpty(phone)) {
                    showToast(R.string.notice_phone_is_null, false);
                } else {
                    final CaptchaDialog captchaDialog = new CaptchaDialog(BindPhoneActivity.this, phone);
                    captchaDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty captcha entry only shows a toast and sends nothing.
                            String captchaCode = captchaDialog.getInputText();
                            if (!TextUtils.isEmpty(captchaCode)) {
                                sendSmsCode(phone, captchaCode);
                            } else {
                                showToast(R.string.notice_code_is_null, false);
                            }
                        }
                    });
                    captchaDialog.show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    /**
     * Public with a single View parameter, the signature Android needs for a layout onClick
     * binding. Fields are checked in the order password, phone, code, and only the first empty one
     * is reported; e.g. with both password and phone empty, only the password notice appears.
     */
    public void positive(View view) {
        String phone = phoneItem.getEditContent();
        String pwd = pwdItem.getEditContent();
        String code = codeItem.getEditContent();
        if (TextUtils.isEmpty(pwd)) {
            showToast(R.string.notice_pwd_is_null, false);
        } else if (TextUtils.isEmpty(phone)) {
            showToast(R.string.notice_phone_is_null, false);
        } else if (TextUtils.isEmpty(code)) {
            showToast(R.string.notice_code_is_null, false);
        } else {
            changePhone(phone, code, pwd);
        }
    }

    /**
     * Progress is shown before sending and both callbacks hide it, so neither outcome leaves the
     * indicator up.
     */
    private void sendSmsCode(String phone, String captchaCode) {
        showProgress();
        SmsCaptchaRequest request = new SmsCaptchaRequest(tag, phone, captchaCode);
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                hideProgress();
                // The 60-second countdown starts only after the server accepts, so a failed
                // request does not start it.
                ViewUtils.startCountdown(BindPhoneActivity.this, sendCodeView, 60);
                showToast(getString(R.string.notice_code_is_sent), false);
            }

            @Override
            public void onFailure(String error) {
                hideProgress();
                showToast(error, true);
            }
        });
    }

    /**
     * phone is final because the success callback hands it back to the caller.
     */
    private void changePhone(final String phone, String smsCode, String pwd) {
        showProgress();
        UpdateMobileRequest request = new UpdateMobileRequest(tag, phone, smsCode, pwd);
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                hideProgress();
                showToast(getString(R.string.notice_change_success), true);
                Intent intent = new Intent();
                // The caller reads the new number from the "data" extra when the result is
                // RESULT_OK.
                intent.putExtra("data", phone);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String error) {
                hideProgress();
                showToast(error, true);
            }
        });
    }
}
