/*
 * Fetches the detail of one SOP from sop.php with the action detail, for the current user, and
 * returns it typed as SopDetailEntity.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.SopDetailEntity;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class SopDetailRequest extends ApiRequest<SopDetailEntity> {

    public SopDetailRequest(String queueTag, Object... params) {
        super(queueTag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        String id = (String) mParams[0];

        Map<String, String> map = new HashMap<>();
        map.put("action", "detail");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("id", id);

        // The task id is optional. It is sent only when exactly two arguments are given, and it
        // must then be an Integer, because unboxing a null throws. For example, ("7", 15) adds
        // task_id "15", while a third argument causes the task id to be skipped.
        if (mParams.length == 2) {
            int taskId = (Integer) mParams[1];
            map.put("task_id", String.valueOf(taskId));
        }

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.training.example/app/android/sop.php";
    }

}
