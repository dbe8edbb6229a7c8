/*
 * Sends a caller-built map to the task endpoint with the sendMemberTask action and the current
 * user's id and type added.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.Map;

import org.json.JSONObject;

public class SendMemberTaskRequest extends ApiRequest<JSONObject> {

    public SendMemberTaskRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // The raw cast is unchecked; the caller's map itself is changed, and any action key it
        // held is replaced.
        Map<String, String> map = (Map) mParams[0];
        map.put("action", "sendMemberTask");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/task.php";
    }
}
