/*
 * Runs a password reset by phone in two server calls. Tapping the send-code text opens a
 * CaptchaDialog for the entered phone, and a non-empty captcha triggers sendCode; on success that
 * same text view is handed to a 60 countdown. The confirm button runs positive, which checks the
 * SMS code and new password, then resetPassword sends phone, code and password and closes the
 * screen on success. Each request shows the progress indicator first and hides it in both
 * callbacks.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.SmsCodeRequest;
import com.brivilio.swwy.request.UpdatePasswordRequest;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.dialogs.CaptchaDialog;

/**
 * 通过手机号码修改密码
 */
public class FindPwdByPhoneActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener {
    private static final String TAG = FindPwdByPhoneActivity.class.getSimpleName();
    /**
     * Created at the end of onCreate and stopped in onDestroy, so it lives as long as the
     * activity.
     */
    private RequestQueue requestQueue;
    private NormalEditView phoneEdit;
    private NormalEditView codeEdit;
    private NormalEditView newPwdEdit;
    private Button positiveButton;
    private TextView sendCodeView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd_by_phone);
        final TopNavigationBar topBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topBar.setLeftBtnOnClickedListener(this);
        phoneEdit = (NormalEditView) findViewById(R.id.phone_binded_item);
        codeEdit = (NormalEditView) findViewById(R.id.phone_code_item);
        newPwdEdit = (NormalEditView) findViewById(R.id.new_pwd_item);
        positiveButton = (Button) findViewById(R.id.positive_btn);
        sendCodeView = (TextView) findViewById(R.id.send_code_tv);

        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = phoneEdit.getEditContent();
                // With an empty phone the tap does nothing at all: no dialog opens and no toast is
                // shown.
                if (!TextUtils.isEmpty(phone)) {
                    // The phone is captured when the dialog opens, so edits to the phone field
                    // after that do not change the number the code is sent to.
                    final CaptchaDialog captchaDialog = new CaptchaDialog(FindPwdByPhoneActivity.this, phone);
                    // 点击确定，开始获取验证码
                    captchaDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String captcha = captchaDialog.getInputText();
                            // An empty captcha only shows a toast; sendCode is not called.
                            if (!TextUtils.isEmpty(captcha)) {
                                sendCode(phone, captcha);
                            } else {
                                showToast(R.string.notice_code_is_null, false);
                            }
                        }
                    });
                    captchaDialog.show();
                }
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positive(v);
            }
        });

        requestQueue = Volley.newRequestQueue(this);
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
     * 修改密码
     */
    public void positive(View view) {
        String phone = phoneEdit.getEditContent();
        String code = codeEdit.getEditContent();

        // Checks run in order: code present, new password present, then length. Only the first
        // failing check shows a toast, and the phone is passed on as read.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码", true);
        } else {
            final String newPwd = newPwdEdit.getEditContent();
            if (TextUtils.isEmpty(newPwd)) {
                showToast("请输入新密码", true);
            } else {
                // Bounds are inclusive: 6 and 18 characters pass, while 5 or 19 are rejected. For
                // example, "abc12" (5 characters) gets the length notice.
                if (newPwd.length() < 6 || newPwd.length() > 18) {
                    showToast(R.string.notice_pwd_length_is_between_6_and_18, false);
                } else {
                    resetPassword(phone, code, newPwd);
                }
            }
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode(String phone, String captchaText) {
        // Progress is shown before the request and hidden in each callback, so both paths must
        // keep their hideProgress call.
        showProgress();
        new SmsCodeRequest(TAG, phone, captchaText).send(new ApiRequest.ResponseCallback<String>() {
            @Override
            public void onSuccess(String message) {
                hideProgress();
                // Only on success is sendCodeView handed to ViewUtils.startCountdown with 60. On
                // failure the server message is shown and the text is left as it is.
                ViewUtils.startCountdown(FindPwdByPhoneActivity.this, sendCodeView, 60);
            }

            @Override
            public void onFailure(String message) {
                hideProgress();
                showToast(message, true);
            }
        });
    }

    /**
     * 重设密码
     */
    private void resetPassword(String phone, String code, String newPwd) {
        showProgress();
        new UpdatePasswordRequest(TAG, phone, code, newPwd).send(new ApiRequest.ResponseCallback<String>() {
            @Override
            public void onSuccess(String message) {
                hideProgress();
                showToast("修改成功！", true);
                // finish follows the toast and leaves the screen once the password is changed. On
                // failure the screen stays open with the fields as typed.
                finish();
            }

            @Override
            public void onFailure(String message) {
                hideProgress();
                showToast(message, true);
            }
        });
    }
}
