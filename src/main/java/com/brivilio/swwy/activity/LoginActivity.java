/*
 * Signs a user in either with an account and password or through QQ authorization, then closes
 * itself. Both paths send a server request carrying TAG and end in onLoginSuccess. That method
 * stores the user, resumes JPush if it is stopped, sets the push alias to the user id, broadcasts
 * local.LOGIN_SUCCESS and finishes. For QQ, a still-valid Tencent session is reused directly;
 * otherwise the Tencent login UI runs, and its result comes back through onActivityResult to a
 * LoginUiListener, which reads openid and access_token before calling the server. The activity
 * observes EventCenter from onCreate until onDestroy and finishes on event type 25.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brivilio.swwy.App;
import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.register.SelectRegisterActivity;
import com.brivilio.swwy.entity.UserInfo;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.LoginRequest;
import com.brivilio.swwy.request.ThirdPartyLoginRequest;
import com.brivilio.swwy.util.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, Observer {

    /**
     * Passed to each login request and used by onStop when cancelling volleyQueue requests that
     * carry this tag.
     */
    private static final String TAG = LoginActivity.class.getSimpleName();

    // 用于登录qq账号
    private Tencent tencent;

    private EditText accountEdit;
    private EditText pwdEdit;

    /**
     * Created in onCreate, cleared of requests tagged TAG in onStop, and stopped in onDestroy.
     */
    private RequestQueue volleyQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Paired with deleteObserver in onDestroy, so update can close this screen only while the
        // activity exists.
        EventCenter.getInstance().addObserver(this);

        volleyQueue = Volley.newRequestQueue(this);

        // The app id comes from a string resource, and the application context is passed rather
        // than the activity.
        tencent = Tencent.createInstance(getString(R.string.qq_app_id), getApplicationContext());

        accountEdit = (EditText) findViewById(R.id.account_edt);
        pwdEdit = (EditText) findViewById(R.id.pwd_edt);

        // 初始化点击事件
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.qq_login_ll).setOnClickListener(this);
        findViewById(R.id.register_tv).setOnClickListener(this);
        findViewById(R.id.forget_pwd_tv).setOnClickListener(this);
    }

    @Override
    protected void onStop() {
        // Drops requests tagged TAG each time the screen stops being visible; the queue itself
        // stays usable until onDestroy.
        volleyQueue.cancelAll(TAG);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removing the observer stops EventCenter from holding and notifying this activity after
        // it is destroyed.
        EventCenter.getInstance().deleteObserver(this);
        volleyQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Tencent login UI reports its outcome through this activity result. A fresh
        // LoginUiListener receives it, so a completed QQ authorization continues into
        // loginWithQqToken.
        Tencent.onActivityResultData(requestCode, resultCode, data, new LoginUiListener());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_tv:
                openActivity(SelectRegisterActivity.class);
                break;
            case R.id.forget_pwd_tv:
                openActivity(FindPwdByPhoneActivity.class);
                break;
            case R.id.login_btn:
                String account = getText(accountEdit);
                String pwd = getText(pwdEdit);

                // login runs only when both checkNotEmpty calls return false. Because of the &&
                // short-circuit, the password is checked only after the account check returns
                // false.
                if (!checkNotEmpty(account, "请输入账号") && !checkNotEmpty(pwd, "请输入密码")) {
                    login(account, pwd);
                }

                break;
            case R.id.qq_login_ll:
                // 点击qq登录按钮，进行qq登录
                startQqLogin();
                break;
        }
    }

    private void login(String account, String pwd) {

        // The progress indicator is hidden either in onLoginSuccess or in onFailure; every result
        // path must keep doing so, or it stays on screen.
        showProgress();

        LoginRequest request = new LoginRequest(TAG, account, pwd);
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The response is cast to UserInfo, so any other response type would throw
                // ClassCastException here.
                onLoginSuccess((UserInfo) response);
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgress();
                showToast(errorMessage, true);
            }
        });
    }

    private void handleLoginResult(UserInfo userInfo) {

        // If JPush is stopped for this device, it is resumed before the alias is set.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }

        setJPushAlias(userInfo.getUid());
    }

    private void setJPushAlias(String uid) {

        // A null or empty uid sets no alias, because TextUtils.isEmpty covers both.
        if (!TextUtils.isEmpty(uid)) {
            JPushInterface.setAlias(this, uid, new AliasCallback());
        }
    }

    private void onLoginSuccess(UserInfo userInfo) {
        hideProgress();
        // The steps run in a fixed order: hide progress, store the user, register for push,
        // announce local.LOGIN_SUCCESS, then close the screen.
        App.getInstance().saveUser(userInfo, false);
        handleLoginResult(userInfo);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("local.LOGIN_SUCCESS"));
        finish();
    }

    /**
     * 登录qq账号，先检查授权是否有效
     */
    private void startQqLogin() {
        // A still-valid cached session skips the QQ authorization UI and goes straight to the
        // server with its token and openId.
        if (!tencent.isSessionValid()) {
            // The outcome comes back through onActivityResult, which hands it to another
            // LoginUiListener.
            tencent.login(this, "all", new LoginUiListener());
        } else {
            loginWithQqToken(tencent.getAccessToken(), tencent.getOpenId());
        }
    }

    private void loginWithQqToken(String accessToken, String openId) {

        showProgress();

        // 根据获取到的token和openId登录服务器
        ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(TAG, accessToken, openId);
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                onLoginSuccess((UserInfo) response);
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgress();
                showToast(errorMessage, false);

                // After a server failure the QQ session is logged out. The next QQ login then goes
                // through authorization again instead of reusing the rejected token.
                if (tencent != null && tencent.isSessionValid()) {
                    tencent.logout(LoginActivity.this);
                }
            }
        });
    }

    /**
     * Receives the QQ authorization outcome. Only onComplete continues the login; cancel and error
     * just log.
     */
    private class LoginUiListener implements IUiListener {
        @Override
        public void onCancel() {
            Logger.debug("qq login had been canceled.");
        }

        @Override
        public void onComplete(Object result) {
            try {
                // The result is parsed from its string form. A missing openid or access_token key
                // throws JSONException, which is logged and ends the attempt with no message to
                // the user.
                JSONObject response = new JSONObject(result.toString());
                String openId = response.getString("openid");
                String accessToken = response.getString("access_token");

                loginWithQqToken(accessToken, openId);
            } catch (JSONException e) {
                Logger.e("qq login parse json error:" + e.getMessage());
            }
        }

        @Override
        public void onError(UiError error) {
            Logger.e("errorMessage: " + error.errorMessage);
            Logger.e("errorDetail: " + error.errorDetail);
        }
    }

    private class AliasCallback implements TagAliasCallback {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            if (tags != null)
                tags.toString();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        UiState state = (UiState) data;
        // Event type 25 closes this screen and every other event is ignored. A payload that is not
        // a UiState would throw ClassCastException.
        if (state.getEventType() == 25) {
            finish();
        }
    }
}
