/*
 * Sends a username and password to the login endpoint and decodes the reply as UserInfo. getParams
 * takes both from the constructor arguments and also stores the password in mPwd. A nested
 * TagAliasCallback logs JPush tag and alias results.
 */
package com.brivilio.swwy.request;

import cn.jpush.android.api.TagAliasCallback;

import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 系统登录
 */
public class LoginRequest extends ApiRequest<UserInfo> {
    public LoginRequest(String tag, Object... params) {
        super(tag, params);
    }

    /**
     * Starts empty and is assigned only when getParams runs.
     */
    private String mPwd = "";

    @Override
    protected Map<String, String> getParams() {
        String mId = (String) mParams[0];
        mPwd = (String) mParams[1];

        Map<String, String> params = new HashMap<>();
        // device is sent as a fixed value. Unlike the other requests, this form reads nothing from
        // App.
        params.put("device", "3");
        params.put("username", mId);
        params.put("password", mPwd);
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/apps/login.php";
    }

    private class PushTagCallback implements TagAliasCallback {
        @Override
        public void gotResult(int arg0, String arg1, Set<String> arg2) {
            // Logs all three callback values, printing an empty string in place of the set when it
            // is null.
            Logger.debug("推送回调：arg0 = " + arg0 + ", arg1 = " + arg1 + ", arg2 = " + (arg2 != null ? arg2.toString() : ""));
        }
    }
}
