/*
 * Updates the current user's self-introduction through userCenter.php with the action updateIntro,
 * and returns the reply as a String.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class UpdateIntroRequest extends ApiRequest<String> {

    public UpdateIntroRequest(String queueTag, Object... params) {
        super(queueTag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams[0] must be the introduction text as a String; it is sent as introduction.
        String intro = (String) mParams[0];

        Map<String, String> map = new HashMap<>();
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("action", "updateIntro");
        map.put("introduction", intro);

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.training.example/app/android/userCenter.php";
    }

}
