/*
 * Posts a third-party login with an access token and open id, the current user id and a fixed
 * device value, and reads the reply as a String.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ThirdLoginRequest extends ApiRequest<String> {
    public ThirdLoginRequest(String httpMethod, Object... params) {
        super(httpMethod, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams[0] is the access token and mParams[1] the open id, both Strings, sent unchanged.
        String accessToken = (String) mParams[0];
        String openId = (String) mParams[1];

        Map<String, String> params = new HashMap<String, String>();
        // The same fixed device value is also sent by UploadPhotoRequest.
        params.put("device", "3");
        params.put("userId", App.getInstance().getUid());
        params.put("accessToken", accessToken);
        params.put("openId", openId);

        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.media.example/app/apps/AppthirdLogin.php";
    }
}
