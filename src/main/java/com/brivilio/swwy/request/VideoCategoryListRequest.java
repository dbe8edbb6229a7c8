/*
 * Builds the form for a paged "list" call on the index endpoint with type "video" and reads the
 * reply as a PagedList of CourseEntity2. The filter comes from the selected
 * SearchMallCategoryEntity: its keyword and status, plus the id and parent id of its category. The
 * form matches CourseCategoryListRequest except for this type value.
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

public class VideoCategoryListRequest extends PagedRequest<PagedList<CourseEntity2>> {

    public VideoCategoryListRequest(String httpMethod, Object... params) {
        super(httpMethod, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<CourseEntity2>>() {
        };
    }

    @Override
    protected Map<String, String> getParams() {
        // Arguments are positional: mParams[0] is the PageHelper, mParams[1] a
        // CategroyFilterEntity and mParams[2] the SearchMallCategoryEntity.
        PageHelper pageHelper = (PageHelper) mParams[0];

        //分类
        CategroyFilterEntity categorySelector = (CategroyFilterEntity) mParams[1];
        //当前选择分类
        SearchMallCategoryEntity categoryEntity = (SearchMallCategoryEntity) mParams[2];

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "list");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("page", pageHelper.currentPage());
        params.put("pageSize", pageHelper.getPageSize());
        // This fixed type is the only form field that differs from CourseCategoryListRequest,
        // whose form sends "course".
        params.put("type", "video");
        // getCategoryEntity() must be non-null, since both cid and parentId are read from it.
        params.put("cid", categoryEntity.getCategoryEntity().getId()); // 分类id
        params.put("keyword", categoryEntity.getKeyword());  //关键字
        params.put("status", categoryEntity.getStatus());//状态

        // The parent id of the same category is sent next to cid.
        params.put("parentId", categoryEntity.getCategoryEntity().getParentId());

        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.media.example/app/android/index.php";
    }
}
