/*
 * Fetches the category list from the index endpoint as a paged request, with fastjson told to
 * decode the body as a PagedList of CategoryEntity.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.CategoryEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

public class CategoryRequest extends PagedRequest<PagedList<CategoryEntity>>{
    public CategoryRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<CategoryEntity>>() { };
    }

    @Override
    protected Map<String, String> getParams() {
        // Unlike most paged requests here, no page or pageSize is sent. The map carries only the
        // action and the current user's id and type.
        Map<String, String> param = new HashMap<String, String>();
        param.put("action", "cateList");
        param.put("userId", App.getInstance().getUid());
        param.put("userType", App.getInstance().getUserInfo().getType());
        return param;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/index.php";
    }
}
