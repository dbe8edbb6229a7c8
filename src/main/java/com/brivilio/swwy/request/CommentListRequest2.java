/*
 * Fetches one page of Comment3 comments for one target, parsed into a PagedList of Comment3. The
 * page number and page size come from a PageHelper, and the target is given by its id and type.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.entity.Comment3;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

public class CommentListRequest2 extends PagedRequest<PagedList<Comment3>> {
    public CommentListRequest2(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        // The anonymous subclass keeps the full generic type, so the JSON parser can build a
        // PagedList of Comment3 objects.
        return new TypeReference<PagedList<Comment3>>(){};
    }

    @Override
    protected Map<String, String> getParams() {
        // Expects a PageHelper, the target id and the target type, in that order; the id comes
        // before the type here.
        PageHelper p = (PageHelper) mParams[0];
        String targetId = (String) mParams[1];
        String type = (String) mParams[2];

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "list");
        params.put("page", p.currentPage());
        params.put("pageSize", p.getPageSize());
        params.put("target_type", type);
        params.put("target_id", targetId);
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.service.example/app/android/comment.php";
    }
}
