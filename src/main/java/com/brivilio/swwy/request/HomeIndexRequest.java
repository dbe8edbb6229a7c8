/*
 * Builds the home-page query for one category and one page and sends it to the index endpoint with
 * the index action. The whole response decodes into a single HomeIndexEntity rather than a
 * PagedList, so the TypeReference names that type directly.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.HomeIndexEntity;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页请求
 */
public class HomeIndexRequest extends PagedRequest<HomeIndexEntity> {
    public HomeIndexRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<HomeIndexEntity>() {
        };
    }

    @Override
    protected Map<String, String> getParams() {
        // The argument order is the reverse of the other paged requests here: the category id
        // comes first at index 0 and the PageHelper second. Swapping them throws
        // ClassCastException.
        String cateId = (String) mParams[0];
        PageHelper pager = (PageHelper) mParams[1];
        Map<String, String> param = new HashMap<String, String>();
        param.put("action", "index");
        param.put("userId", App.getInstance().getUid());
        param.put("userType", App.getInstance().getUserInfo().getType());
        // The category id travels under the key type.
        param.put("type", cateId);
        param.put("pageSize", pager.getPageSize());
        param.put("page", pager.currentPage());
        return param;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/index.php";
    }
}
