/*
 * Last registration screen: it collects phone, SMS code, password and email and adds them to the
 * RegisterEntity passed in by the earlier step. Getting an SMS code takes two stages: the
 * send-code view opens a CaptchaDialog for the phone, and confirming with a non-empty captcha
 * sends SmsCaptchaRequest, which on success starts a countdown on that view. Submitting checks the
 * fields in a fixed order, fills the shared entity and sends RegisterRequest. On success the user
 * is saved, a local login broadcast goes out and EventCenter is told, so the login and register
 * screens close.
 */
package com.brivilio.swwy.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.LoginActivity;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.RegisterEntity;
import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.RegisterRequest;
import com.brivilio.swwy.request.SmsCaptchaRequest;
import com.brivilio.swwy.util.StringValidator;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.dialogs.CaptchaDialog;

/**
 * 注册最后一步：填写手机号、验证码、登录密码和常用邮箱，提交注册
 */
public class RegisterActivity extends BaseActivity implements
        View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener {
    /**
     * Used as the tag of both network requests sent from this screen.
     */
    private static final String TAG = RegisterActivity.class.getSimpleName();

    /**
     * Carries data from the earlier registration steps; submit() adds this screen's four fields
     * before sending it.
     */
    private RegisterEntity register;
    private NormalEditView phoneItem;
    private NormalEditView codeItem;
    private NormalEditView pwdItem;
    private NormalEditView emailItem;
    private TextView sendCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The entity arrives under the intent extra "register" and is reused as is, not rebuilt
        // here.
        register = getIntent().getParcelableExtra("register");

        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        phoneItem = (NormalEditView) findViewById(R.id.phone_num_item);
        codeItem = (NormalEditView) findViewById(R.id.code_item);
        pwdItem = (NormalEditView) findViewById(R.id.new_pwd_item);
        emailItem = (NormalEditView) findViewById(R.id.frequently_used_email_item);
        sendCodeView = (TextView) findViewById(R.id.send_code_tv);

        sendCodeView.setOnClickListener(this);
        findViewById(R.id.register_btn).setOnClickListener(this);
        findViewById(R.id.back_login_tv).setOnClickListener(this);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code_tv:
                showCaptchaDialog();
                break;
            case R.id.register_btn:
                submit();
                break;
            case R.id.back_login_tv:
                // 回到登录界面，关闭它上面的注册界面
                Intent intent = new Intent(this, LoginActivity.class);
                // CLEAR_TOP together with SINGLE_TOP goes back to the LoginActivity already in the
                // back stack and reuses that instance instead of creating a second login screen on
                // top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
        }
    }

    /**
     * A phone number is needed first because the captcha dialog is tied to it. The phone captured
     * here is also the one used for the SMS request, even if the field is edited while the dialog
     * is open.
     */
    private void showCaptchaDialog() {
        final String phone = phoneItem.getEditContent();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.notice_phone_is_null, false);
            return;
        }

        final CaptchaDialog captchaDialog = new CaptchaDialog(this, phone);
        // 点击确定，开始获取验证码
        captchaDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String captchaCode = captchaDialog.getInputText();
                // An empty captcha only shows a toast, so the user can retry in the same dialog.
                if (!TextUtils.isEmpty(captchaCode)) {
                    sendSmsCode(phone, captchaCode);
                } else {
                    showToast(R.string.notice_code_is_null, false);
                }
            }
        });
        captchaDialog.show();
    }

    /**
     * 获取注册验证码
     */
    private void sendSmsCode(String phone, String captchaCode) {
        // Progress is shown before the request and hidden in both callbacks, so it is cleared on
        // success and on failure.
        showProgress();
        new SmsCaptchaRequest(TAG, phone, captchaCode).send(new ApiRequest.ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                hideProgress();
                // The countdown, with a value of 60, starts only after the server accepts the
                // request; a failed request does not start it.
                ViewUtils.startCountdown(RegisterActivity.this, sendCodeView, 60);
                showToast(R.string.notice_code_is_sent, false);
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                // On failure the server's message text is shown, not a string resource.
                showToast(msg, true);
            }
        });
    }

    /**
     * Checks stop at the first rule that fails and show one toast for it. Only when every check
     * passes is the entity filled and the request sent.
     */
    private void submit() {
        String phone = phoneItem.getEditContent();
        String code = codeItem.getEditContent();
        String pwd = pwdItem.getEditContent();
        String email = emailItem.getEditContent();

        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.notice_phone_is_null, false);
        } else if (TextUtils.isEmpty(code)) {
            showToast(R.string.notice_code_is_null, false);
        } else if (TextUtils.isEmpty(pwd)) {
            showToast(R.string.notice_pwd_is_null, false);
        } else if (pwd.length() < 6 || pwd.length() > 18) {
            showToast(R.string.notice_pwd_length_is_between_6_and_18, false);
        } else if (TextUtils.isEmpty(email)) {
            showToast(R.string.notice_email_is_null, false);
        } else if (!StringValidator.isValidEmail(email)) {
            showToast(R.string.notice_is_not_email, false);
        } else {
            // The fields are written into the entity from the earlier steps, so one request
            // carries data from every registration step.
            register.setPhoneNum(phone);
            register.setPhoneCode(code);
            register.setPwd(pwd);
            register.setEmail(email);
            sendRegister();
        }
    }

    /**
     * Sends the completed entity; the UserInfo returned is stored as the current session.
     */
    private void sendRegister() {
        showProgress();
        new RegisterRequest(TAG, register).send(new ApiRequest.ResponseCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                hideProgress();
                // 注册成功即登录
                App.getInstance().saveUser(userInfo, false);
                // The broadcast is sent after the user is saved, so receivers of
                // "local.LOGIN_SUCCESS" run once the new user is stored.
                LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(new Intent("local.LOGIN_SUCCESS"));
                // 关闭登录和注册的各个界面
                EventCenter.getInstance().notifyRegistered();
                // This screen finishes itself directly, besides the EventCenter notice sent to the
                // other screens.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                showToast(msg, true);
            }
        });
    }
}
