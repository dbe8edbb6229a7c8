/*
 * Sends a caller-built map to the task endpoint after adding the current user's id and type.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.Map;

import org.json.JSONObject;

public class MemberTaskRequest extends ApiRequest<JSONObject> {

    public MemberTaskRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // The caller's map itself is changed and returned, so it must be mutable; unlike
        // SendMemberTaskRequest, no action key is added here.
        Map<String, String> map = (Map<String, String>) mParams[0];
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/task.php";
    }
}
