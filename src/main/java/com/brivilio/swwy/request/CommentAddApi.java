/*
 * Builds the form parameters for adding a comment: four positional string arguments plus the
 * signed-in user's id, sent with action "add" to the comment endpoint. The reply type is a plain
 * String.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CommentAddApi extends ApiRequest<String> {

    public CommentAddApi(String requestMethod, Object... params) {
        super(requestMethod, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // The argument order is target id, target type, content, then recipient id. Too few
        // arguments, or one that is not a String, throws here.
        String targetId = (String) mParams[0];
        String targetType = (String) mParams[1];
        String content = (String) mParams[2];
        String toEid = (String) mParams[3];

        Map<String, String> map = new HashMap<>();
        map.put("action", "add");
        map.put("userId", App.getInstance().getUid());
        map.put("target_type", targetType);
        map.put("target_id", targetId);
        map.put("content", content);
        map.put("toEid", toEid);
        map.put("toUid", "0");
        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/comment.php";
    }
}
