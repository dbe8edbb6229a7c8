/*
 * Requests one page of comments for a target. It uses the same endpoint as CommentAddApi but sends
 * action "list". The page number and size come from the PageHelper argument, and the reply is
 * parsed into a PagedList of Post through the type reference.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.CommentTarget;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.Post;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

public class CommentListApi extends PagedRequest<PagedList<Post>>{

    public CommentListApi(String requestMethod, Object... params) {
        super(requestMethod, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        // The anonymous subclass keeps the generic PagedList<Post> type available at runtime for
        // fastjson.
        return new TypeReference<PagedList<Post>>(){};
    }

    @Override
    protected Map<String, String> getParams() {

        Map<String, String> map = new HashMap<>();

        // Expects a PageHelper, then a CommentTarget. The page sent is the helper's current page
        // at the moment getParams runs.
        PageHelper pager = (PageHelper) mParams[0];
        CommentTarget parent = (CommentTarget) mParams[1];

        map.put("action", "list");
        map.put("userId", App.getInstance().getUid());
        map.put("target_id", parent.getId());
        map.put("target_type", parent.getType());
        map.put("page", pager.currentPage());
        map.put("pageSize", pager.getPageSize());

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/comment.php";
    }
}
