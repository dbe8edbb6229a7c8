/*
 * Posts a skill update for the logged-in user with action updateSkill, sending the skill text with
 * the user's id and type; the reply is read as a String.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class UpdateSkillRequest extends ApiRequest<String> {

    public UpdateSkillRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // Only mParams[0] is read, and it must be a String.
        String skill = (String) mParams[0];

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("action", "updateSkill");
        params.put("skill", skill);
        return params ;
    }

    @Override
    protected String getApiPath() {
        return "http://www.service.example/app/android/userCenter.php";
    }
}
