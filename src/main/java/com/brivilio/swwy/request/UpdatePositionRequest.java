/*
 * Posts an "updatePosition" action to the user-center endpoint with the current user's id and type
 * and a position String, and reads the reply as a String.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class UpdatePositionRequest extends ApiRequest<String> {
    public UpdatePositionRequest(String httpMethod, Object... params) {
        super(httpMethod, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams[0] must be the position as a String; it is sent unchanged.
        String position = (String) mParams[0];

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", App.getInstance().getUid());
        // getUserInfo() must be non-null here, or building the form throws.
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("action", "updatePosition");
        params.put("position", position);

        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.media.example/app/android/userCenter.php";
    }
}
