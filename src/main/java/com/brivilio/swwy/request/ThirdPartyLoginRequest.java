/*
 * Logs in through a third-party account by sending an access token and an open id to
 * AppthirdLogin.php, and returns the reply typed as UserInfo. The class also holds a helper that
 * registers a push alias with JPush and logs the result through AliasCallback.
 */
package com.brivilio.swwy.request;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ThirdPartyLoginRequest extends ApiRequest<UserInfo> {

    public ThirdPartyLoginRequest(String queueTag, Object... params) {
        super(queueTag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams[0] is the access token and mParams[1] is the open id from the third-party
        // sign-in; both must be Strings.
        String accessToken = (String) mParams[0];
        String openId = (String) mParams[1];

        Map<String, String> map = new HashMap<>();
        map.put("device", "3");
        map.put("accessToken", accessToken);
        map.put("openId", openId);

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.training.example/app/apps/AppthirdLogin.php";
    }

    /**
     * Registers the alias with JPush only when it is neither null nor empty, using the application
     * context.
     */
    private void setAlias(String alias) {
        if (!TextUtils.isEmpty(alias)) { // 别名
            JPushInterface.setAlias(App.getInstance(), alias, new AliasCallback());
        }
    }

    /**
     * Receives JPush's reply to the alias call and writes the result code, the alias and the tags,
     * or an empty string when tags is null, to the debug log.
     */
    private class AliasCallback implements TagAliasCallback {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            Logger.debug("推送回调：arg0 = " + code + ", arg1 = " + alias + ", arg2 = " + (tags != null ? tags.toString() : ""));

        }

    }

}
