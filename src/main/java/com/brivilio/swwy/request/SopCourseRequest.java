/*
 * Fetches course data from the sop endpoint through BaseRequest, a different base that takes a
 * Context and receives the arguments directly in getMapParams. parse hands back the JSONObject
 * unchanged, leaving its interpretation to the caller.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SopCourseRequest extends BaseRequest<JSONObject> {
    public SopCourseRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected String getHttpUrl() {
        return "http://www.app-server.example/app/android/sop.php";
    }

    @Override
    protected Map<String, String> getMapParams(Object... objects) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.getInstance().getUid());
        params.put("userType",App.getInstance().getUserInfo().getType());
        params.put("action", "getCourse");
        // The course id is objects[0] and must be a String. Calling without it throws
        // ArrayIndexOutOfBoundsException.
        params.put("id", (String) objects[0]);
        return params;
    }

    @Override
    protected JSONObject parse(JSONObject input) {
        return input;
    }
}
