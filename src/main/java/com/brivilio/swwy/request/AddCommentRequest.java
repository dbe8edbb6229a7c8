/*
 * Posts a new comment to the comments endpoint and reads the reply as a String. Only mParams[0] is
 * read: a CommentTarget whose content, recipient ids, target type and target id are sent with
 * action add and the current user's id.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.CommentTarget;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class AddCommentRequest extends ApiRequest<String> {
    public AddCommentRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams[0] must be a CommentTarget, or this cast throws ClassCastException.
        CommentTarget t = (CommentTarget) mParams[0];

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "add");
        params.put("userId", App.getInstance().getUid());
        params.put("content", t.getContent());
        params.put("toUid", t.getToUid());
        params.put("toEid", t.getToEid());
        params.put("target_type", t.getType());
        params.put("target_id", t.getId());
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.service.example/app/android/comment.php";
    }
}
