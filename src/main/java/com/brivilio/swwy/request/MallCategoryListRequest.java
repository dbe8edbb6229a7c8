/*
 * Fetches one page of CourseEntity2 items for a category search and parses them into a PagedList
 * of CourseEntity2. The request combines the logged-in user's id and type from App, the paging
 * values from the PageHelper, and the category, keyword and status from a
 * SearchMallCategoryEntity.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.CategroyFilterEntity;
import com.brivilio.swwy.entity.CourseEntity2;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SearchMallCategoryEntity;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

public class MallCategoryListRequest extends PagedRequest<PagedList<CourseEntity2>> {
    public MallCategoryListRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<CourseEntity2>>(){};
    }

    @Override
    protected Map<String, String> getParams() {
        // Expects a PageHelper, a CategroyFilterEntity and a SearchMallCategoryEntity, in that
        // order. The search entity and its category entity must be non-null, since their getters
        // are called below.
        PageHelper p = (PageHelper) mParams[0];
        CategroyFilterEntity filter = (CategroyFilterEntity) mParams[1];
        SearchMallCategoryEntity s = (SearchMallCategoryEntity) mParams[2];

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "list");
        params.put("userId", App.getInstance().getUid());
        // getUserInfo must return a user here, because its type is read.
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("page", p.currentPage());
        params.put("pageSize", p.getPageSize());
        // type is always sop; cid and parentId both come from the search's category entity.
        params.put("type","sop");
        params.put("cid",s.getCategoryEntity().getId());
        params.put("keyword",s.getKeyword());
        params.put("status",s.getStatus());
        params.put("parentId",s.getCategoryEntity().getParentId());

        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.service.example/app/android/index.php";
    }
}
