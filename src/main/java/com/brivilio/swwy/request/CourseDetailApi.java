/*
 * Builds the parameters for one course's detail: the user's id and type, the course id, and an
 * optional task id. The reply maps to CourseDetailEntity.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.CourseDetailEntity;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CourseDetailApi extends ApiRequest<CourseDetailEntity> {

    public CourseDetailApi(String requestMethod, Object... params) {
        super(requestMethod, params);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map;
        // Concatenation accepts an id of any type; a null argument becomes the text "null".
        String courseId = "" + mParams[0];
        map = new HashMap();
        map.put("action", "detail");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());

        map.put("id", courseId);
        // A second argument must be an Integer and is sent as task_id. With three or more
        // arguments no task_id is sent at all.
        if (mParams.length == 2) {
            map.put("task_id", String.valueOf(((Integer)mParams[1]).intValue()));
        }

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/course.php";
    }

}
