/*
 * Fetches the detail of one member task from task.php using the action memberTask, for the current
 * user and user type; parse hands back the raw JSON object unchanged.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MemberTaskDetailRequest extends BaseRequest<JSONObject> {

    public MemberTaskDetailRequest(Context context, String queueTag) {
        super(context, queueTag);
    }

    @Override
    protected String getHttpUrl() {
        return "http://www.training.example/app/android/task.php";
    }

    @Override
    protected Map<String, String> getMapParams(Object... params) {
        Map<String, String> map = new HashMap<>();

        map.put("action", "memberTask");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());

        // params[0] is the member task id. params[1] must exist, because a one-element array
        // throws ArrayIndexOutOfBoundsException. For example, ("42", null) sends memberTaskId 42
        // with sort "common", while ("42", "x") sends sort "sop".
        String id = (String) params[0];
        // a missing or empty second argument means a common task, anything else a SOP task
        String sort = params[1] == null ? "common" : ((String)params[1]).equals("") ? "common" : "sop";

        map.put("memberTaskId", id);
        map.put("sort", sort);

        return map;
    }

    @Override
    protected JSONObject parse(JSONObject jsonObject) {
        return jsonObject;
    }

}
