/*
 * Fetches one task's detail by id with action "detail" and sort "common", plus the user's id and
 * type. It extends BaseRequest, so its arguments arrive through getMapParams, and parse returns
 * the data JSON unchanged.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TaskDetailApi extends BaseRequest<JSONObject> {

    public TaskDetailApi(Context context, String method) {
        super(context, method);
    }

    @Override
    protected String getHttpUrl() {
        return "http://www.app-server.example/app/android/task.php";
    }

    @Override
    protected Map<String, String> getMapParams(Object... params) {
        Map<String, String> map = new HashMap();
        map.put("action", "detail");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("sort", "common");
        // The first argument must be the task id as a String.
        map.put("id", (String) params[0]);
        return map;
    }

    @Override
    protected JSONObject parse(JSONObject data) {
        return data;
    }

}
