/*
 * Builds the form for a paged "list" call with type "video" on the video endpoint and reads the
 * reply as a PagedList of VideoEntity3. The filter values come from a VideoSpaceFilterEntity, and
 * the current user's id and type are sent along.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.VideoEntity3;
import com.brivilio.swwy.entity.VideoSpaceFilterEntity;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

public class VideoListRequest extends PagedRequest<PagedList<VideoEntity3>> {

    public VideoListRequest(String httpMethod, Object... params) {
        super(httpMethod, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams[0] must be a PageHelper and mParams[1] a VideoSpaceFilterEntity; other types
        // fail the casts.
        PageHelper pager = (PageHelper) mParams[0];
        VideoSpaceFilterEntity filterEntity = (VideoSpaceFilterEntity) mParams[1];

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "list");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("page", pager.currentPage());
        params.put("pageSize", pager.getPageSize());
        // The form keys do not match the getter names: getSource goes to fromType, getSetting to
        // paper, and the internal and external permissions to intPerm and extPerm. Keep this
        // mapping if either side is renamed.
        params.put("fromType", filterEntity.getSource());
        params.put("paper", filterEntity.getSetting());
        params.put("intPerm", filterEntity.getInternalPermission());
        params.put("extPerm", filterEntity.getExternalPermission());

        // VideoDetailRequest uses the same endpoint with action "detail", so the action value is
        // what separates the two calls.
        params.put("type", "video");

        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.media.example/app/android/video.php";
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<VideoEntity3>>() {
        };
    }

}
