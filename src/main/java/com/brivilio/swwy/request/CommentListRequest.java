/*
 * Builds the form for a paged "list" call on the comment endpoint and reads the reply as a
 * PagedList of Comment. The comments are chosen by a CommentTarget's type and id, and only the
 * user id is sent, not the user type.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.Comment;
import com.brivilio.swwy.entity.CommentTarget;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

public class CommentListRequest extends PagedRequest<PagedList<Comment>> {

    public CommentListRequest(String httpMethod, Object... params) {
        super(httpMethod, params);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // mParams[0] must be a PageHelper and mParams[1] a CommentTarget; other types fail the
        // casts.
        PageHelper pageHelper = (PageHelper) mParams[0];
        CommentTarget commentTarget = (CommentTarget) mParams[1];

        params.put("action", "list");
        params.put("userId", App.getInstance().getUid());
        // The target's type and id are sent as target_type and target_id, which together pick the
        // commented item.
        params.put("target_type", commentTarget.getType());
        params.put("target_id", commentTarget.getId());
        params.put("page", pageHelper.currentPage());
        params.put("pageSize", pageHelper.getPageSize());

        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.media.example/app/android/comment.php";
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<Comment>>() {
        };
    }
}
