/*
 * Sends a praise-state change for one comment target as the logged-in user, built from a
 * CommentTarget passed first; the reply is read as a plain String.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.CommentTarget;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改点赞状态
 */

public class CommentPraiseAltRequest extends ApiRequest<String> {
    public CommentPraiseAltRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // mParams[0] must be a CommentTarget, whose type and id become target_type and target_id.
        // A null target throws NullPointerException here.
        CommentTarget target = (CommentTarget) mParams[0];
        params.put("action", "changePraise");
        params.put("userId", App.getInstance().getUid());
        params.put("target_type", target.getType());
        params.put("target_id", target.getId());
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.study-portal.example/app/android/comment.php";
    }
}
