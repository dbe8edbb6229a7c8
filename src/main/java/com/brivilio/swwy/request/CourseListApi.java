/*
 * Requests one page of courses filtered by a VideoSpaceFilterEntity, with type fixed to "course".
 * Paging comes from a PageHelper and the user id and type from the App singleton. The reply is
 * parsed into a PagedList of Course. It uses the same endpoint as CourseDetailApi but sends action
 * "list" instead of "detail".
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.Course;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.VideoSpaceFilterEntity;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

public class CourseListApi extends PagedRequest<PagedList<Course>> {

    public CourseListApi(String method, Object... params) {
        super(method, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<Course>>() {
        };
    }

    @Override
    protected Map<String, String> getParams() {
        // Arguments must be a PageHelper followed by the filter. The filter's source, setting and
        // two permission values go into the fromType, paper, intPerm and extPerm fields.
        PageHelper helper = (PageHelper) mParams[0];
        VideoSpaceFilterEntity entity = (VideoSpaceFilterEntity) mParams[1];
        Map<String, String> map = new HashMap();
        map.put("action", "list");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("page", helper.currentPage());
        map.put("pageSize", helper.getPageSize());

        map.put("fromType", entity.getSource());
        map.put("paper", entity.getSetting());
        map.put("intPerm", entity.getInternalPermission());
        map.put("extPerm", entity.getExternalPermission());

        map.put("type", "course");
        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/course.php";
    }

}
