/*
 * Builds the POST form for a paged "applyList" call to one fixed endpoint. The form carries the
 * current user's id and type, the page cursor and a caller-given id, and the reply is read as a
 * PagedList of ApplyEntity.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.ApplyEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

public class ApplyListRequest extends PagedRequest<PagedList<ApplyEntity>> {
    public ApplyListRequest(String httpMethod, Object... params) {
        super(httpMethod, params);
    }

    @Override
    public TypeReference getSubPojoType() {
        // The anonymous subclass keeps the full generic type PagedList<ApplyEntity> at run time,
        // which fastjson needs to build typed list items instead of plain maps.
        return new TypeReference<PagedList<ApplyEntity>>() {
        };
    }

    @Override
    protected Map<String, String> getParams() {
        // Expects mParams[0] to be a PageHelper and mParams[1] a String id; a missing or
        // differently typed argument fails here with an index or cast exception.
        PageHelper pageHelper = (PageHelper) mParams[0];

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "applyList");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("page", pageHelper.currentPage());
        params.put("pageSize", pageHelper.getPageSize());
        params.put("id", (String) mParams[1]);

        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.media.example/app/android/payForOther.php";
    }
}
