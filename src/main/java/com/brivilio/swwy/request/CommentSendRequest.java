/*
 * Posts a new comment or reply as the current user and expects a Comment3 back. The caller
 * supplies four Strings in a fixed order, and getParams maps them to form fields.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.Comment3;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送评论
 */

public class CommentSendRequest extends ApiRequest<Comment3> {
    public CommentSendRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // Order matters: commentCid, commentType, content, replyId. Swapping the first two would
        // send the cid as comment_type. Each entry is cast to String, so it must be a String or
        // null.
        final String commentCid=(String)mParams[0];
        final String commentType=(String)mParams[1];
        final String content=(String)mParams[2];
        final String replyId=(String)mParams[3];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "appSend");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("comment_type", commentType);
        params.put("comment_cid", commentCid);
        params.put("content", content);
        params.put("replyId", replyId);
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.study-portal.example/app/apps/comment.php";
    }
}
