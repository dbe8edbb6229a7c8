/*
 * Posts an "updatePwd" action to the user-center endpoint with a mobile number, a code and the new
 * password, and reads the reply as a String.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordRequest extends ApiRequest<String> {
    public UpdatePasswordRequest(String httpMethod, Object... params) {
        super(httpMethod, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // Arguments are positional Strings: mobile, code, then the new password. No user id is
        // added, so the account is named only by these fields.
        String mobile = (String) mParams[0];
        String code = (String) mParams[1];
        String newPwd = (String) mParams[2];

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "updatePwd");
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("newPwd", newPwd);

        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.media.example/app/android/userCenter.php";
    }
}
