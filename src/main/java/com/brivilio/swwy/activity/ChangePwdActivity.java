/*
 * Changes the password from the old and new values. positive(View) requires the old field and then
 * the new one to be non-empty, and sends both untrimmed in an UpdatePasswordRequest2. On success
 * it shows a toast and closes without setting a result. An underlined "lost password" link opens
 * ChangePwdByPhoneActivity with the phone number, but only when a phone arrived in the intent.
 */
package com.brivilio.swwy.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.UpdatePasswordRequest2;
import com.brivilio.swwy.widget.TopNavigationBar;

public class ChangePwdActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener {

    private static final String TAG = ChangePwdActivity.class.getSimpleName();

    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private TextView lostPwdView;

    private RequestQueue requestQueue;//queue,请求队列

    /**
     * The "" default is overwritten in onCreate by getStringExtra, which gives null when the extra
     * is absent. TextUtils.isEmpty treats null as empty, so the link then does nothing.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        phone = getIntent().getStringExtra("phone");

        TopNavigationBar title = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        title.setLeftBtnOnClickedListener(this);

        oldPwdEdit = (EditText) findViewById(R.id.old_pwd_et);
        newPwdEdit = (EditText) findViewById(R.id.new_pwd_et);
        initView();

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
     * Only emptiness is checked: whitespace-only values pass, and old and new are not compared or
     * length-limited. The first empty field's toast is shown and nothing is sent.
     */
    public void positive(View view) {
        String oldPwd = oldPwdEdit.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            showToast(R.string.error_old_pwd_empty, true);
            return;
        }

        String newPwd = newPwdEdit.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            showToast(R.string.error_new_pwd_empty, true);
            return;
        }

        changePassword(oldPwd, newPwd);
    }

    private void initView() {
        lostPwdView = (TextView) findViewById(R.id.lost_pwd_tv);
        // setFlags replaces the paint's whole flag set with only the underline flag, rather than
        // adding to the existing flags.
        lostPwdView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        lostPwdView.setText(getString(R.string.lost_pwd));
        lostPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(phone)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    openActivity(ChangePwdByPhoneActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Progress is hidden on both paths; on failure the server's error string is shown and the
     * fields are kept.
     */
    private void changePassword(String oldPwd, String newPwd) {
        showProgress();
        new UpdatePasswordRequest2(TAG, oldPwd, newPwd).send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                onPasswordChanged((String) response);
            }

            @Override
            public void onFailure(String error) {
                hideProgress();
                showToast(error, true);
            }

            public void onPasswordChanged(String response) {
                hideProgress();
                showToast(getString(R.string.notice_change_pwd_success), true);
                finish();
            }
        });
    }
}
