/*
 * Resets the password with an SMS code. The phone number comes from the "phone" extra and is shown
 * in phoneItem, and the title can be overridden by a "data" extra. The send-code link opens a
 * CaptchaDialog. Confirming it with non-empty input sends an SmsCodeRequest with the phone and
 * that input. positive(View) needs the code and the new password, then sends an
 * UpdatePasswordRequest with phone, code and password. On success it shows a toast and closes.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.SmsCodeRequest;
import com.brivilio.swwy.request.UpdatePasswordRequest;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.dialogs.CaptchaDialog;

public class ChangePwdByPhoneActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener {

    private static final String TAG = ChangePwdByPhoneActivity.class.getSimpleName();

    private NormalEditView phoneItem;
    private NormalEditView codeItem;
    private NormalEditView newPwdItem;

    private RequestQueue requestQueue;//queue,请求队列

    /**
     * Overwritten in onCreate, and null when the extra is absent; it is passed unchanged to the
     * dialog and to both requests.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd_by_phone);
        phone = getIntent().getStringExtra("phone");

        TopNavigationBar title = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        title.setLeftBtnOnClickedListener(this);
        // Without a "data" extra the layout's own title is kept.
        if (getIntent().hasExtra("data")) {
            title.setTitle(getIntent().getStringExtra("data"));
        }

        phoneItem = (NormalEditView) findViewById(R.id.phone_binded_item);
        codeItem = (NormalEditView) findViewById(R.id.phone_code_item);
        newPwdItem = (NormalEditView) findViewById(R.id.new_pwd_item);
        phoneItem.setTextContent(phone);

        findViewById(R.id.send_code_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on every tap, bound to the current phone value.
                final CaptchaDialog dialog = new CaptchaDialog(ChangePwdByPhoneActivity.this, phone);
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String code = dialog.getInputText();
                        // Empty dialog input shows a toast and sends no request.
                        if (!TextUtils.isEmpty(code)) {
                            verifyCode(code);
                        }else {
                            showToast(R.string.notice_code_is_null, false);
                        }
                    }
                });
                dialog.show();
            }
        });

        //1 initialize queue 初始化请求队列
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
     * The code is checked before the password, and only the first empty field's message is shown.
     * Neither value is trimmed or length-checked.
     */
    public void positive(View view) {
        String code = codeItem.getEditContent();
        if(TextUtils.isEmpty(code)) {
            showToast("请输入验证码", true);
            return;
        }

        String newPwd = newPwdItem.getEditContent();
        if(TextUtils.isEmpty(newPwd)) {
            showToast("请输入新密码", true);
            return;
        }
        resetPassword(code, newPwd);
    }

    /**
     * Sends the dialog's input with the phone. On success only the progress is hidden: no toast is
     * shown, and codeItem is not filled from the dialog.
     */
    private void verifyCode(String code) {
        showProgress();
        new SmsCodeRequest(TAG, phone, code).send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                onCodeVerified((String) response);
            }

            @Override
            public void onFailure(String error) {
                hideProgress();
                showToast(error, true);
            }

            public void onCodeVerified(String response) {
                hideProgress();
            }
        });
    }

    /**
     * Progress is hidden on both paths; a failure shows the server's error string and keeps the
     * screen open.
     */
    private void resetPassword(String code, String newPwd) {
        showProgress();
        new UpdatePasswordRequest(TAG, phone, code, newPwd).send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                onPasswordReset((String) response);
            }

            @Override
            public void onFailure(String error) {
                hideProgress();
                showToast(error, true);
            }

            // Closes without setting a result, so the caller receives no data back.
            public void onPasswordReset(String response) {
                hideProgress();
                showToast("修改成功！", true);
                finish();
            }
        });
    }
}
