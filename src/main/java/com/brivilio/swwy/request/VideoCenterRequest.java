/*
 * Loads a doctor's video-center list from doctorApi.php with the action videoCenter, and reads it
 * as PagedList<SpaceVideoEntity>.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SpaceVideoEntity;
import com.brivilio.swwy.network.PagedRequest;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

public class VideoCenterRequest extends PagedRequest<PagedList<SpaceVideoEntity>> {

    public VideoCenterRequest(String queueTag, Object... params) {
        super(queueTag, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<SpaceVideoEntity>>() {};
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        // mParams[0] must be the doctor uid String. No page, pageSize or current-user fields are
        // added to this map.
        String doctorUid = (String) mParams[0];

        map.put("action", "videoCenter");
        map.put("doctorUid", doctorUid);

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.training.example/app/android/doctorApi.php";
    }

}
