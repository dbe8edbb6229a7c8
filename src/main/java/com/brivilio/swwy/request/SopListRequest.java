/*
 * Loads one page of SOP entries, read as VideoEntity items, from sop.php. The paging state from a
 * PageHelper is combined with filter values from a VideoSpaceFilterEntity, and type is fixed to
 * "sop".
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.VideoEntity;
import com.brivilio.swwy.entity.VideoSpaceFilterEntity;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

public class SopListRequest extends PagedRequest<PagedList<VideoEntity>> {

    public SopListRequest(String queueTag, Object... params) {
        super(queueTag, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<VideoEntity>>(){};
    }

    @Override
    protected Map<String, String> getParams() {
        PageHelper pageHelper = (PageHelper) mParams[0];
        // This local params is the filter object from mParams[1], not the varargs. Its source,
        // setting and permission getters feed fromType, paper, intPerm and extPerm.
        VideoSpaceFilterEntity params = (VideoSpaceFilterEntity) mParams[1];
        Map<String, String> map = new HashMap<>();

        map.put("action", "list");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("page", pageHelper.currentPage());
        map.put("pageSize", pageHelper.getPageSize());
        map.put("fromType", params.getSource());
        map.put("paper", params.getSetting());

        map.put("intPerm", params.getInternalPermission());
        map.put("extPerm", params.getExternalPermission());
        // The type is fixed here rather than taken from the filter, so this request lists only SOP
        // entries whatever the filter holds.
        map.put("type", "sop");

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.training.example/app/android/sop.php";
    }

}
