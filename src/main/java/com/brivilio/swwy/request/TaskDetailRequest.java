/*
 * Fetches the detail of one task from task.php with the action detail, for the current user. parse
 * returns the reply JSON object unchanged.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TaskDetailRequest extends BaseRequest<JSONObject> {

    public TaskDetailRequest(Context context, String queueTag) {
        super(context, queueTag);
    }

    @Override
    protected String getHttpUrl() {
        return "http://www.training.example/app/android/task.php";
    }

    @Override
    protected Map<String, String> getMapParams(Object... params) {
        Map<String, String> map = new HashMap<>();

        map.put("action", "detail");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        // The sort is fixed to "sop" here, whereas MemberTaskDetailRequest picks between "common"
        // and "sop" from its second argument.
        map.put("sort", "sop");
        // params[0] must be the task id as a String.
        map.put("id", (String) params[0]);

        return map;
    }

    @Override
    protected JSONObject parse(JSONObject jsonObject) {
        return jsonObject;
    }

}
