/*
 * Builds the form for fetching task information by course id and task id from the getTaskInfoById
 * endpoint. It uses the Context-based BaseRequest, whose getMapParams receives the arguments
 * directly.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.CourseEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 任务信息
 */
public class TaskInfoRequest extends BaseRequest<CourseEntity> {

    public TaskInfoRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected String getHttpUrl() {
        return "http://www.app-server.example/app/apps/getTaskInfoById.php";
    }

    @Override
    protected Map<String, String> getMapParams(Object... objects) {
        // The course id must be objects[0] and the task id objects[1], both Strings. They are sent
        // as course_id and task_id beside a fixed device value and the current user id.
        String courseId = (String) objects[0];
        String taskId = (String) objects[1];
        Map<String, String> params = new HashMap<>();
        params.put("device", "3");
        params.put("userId", App.getInstance().getUid());
        params.put("course_id", courseId);
        params.put("task_id", taskId);
        return params;
    }

    @Override
    protected CourseEntity parse(JSONObject input) {
        return null;
    }
}
