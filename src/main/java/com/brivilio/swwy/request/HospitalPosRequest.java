/*
 * Fetches the hospital and position options as an ItemListHolder using only fixed fields, so it
 * reads no user state and ignores any params given to the constructor.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.entity.ItemListHolder;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 医院与职务类型
 */

public class HospitalPosRequest extends ApiRequest<ItemListHolder> {
    public HospitalPosRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Both values are constant, so every instance sends an identical query.
        params.put("action", "getHosPos");
        params.put("from", "app");
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.study-portal.example/app/apps/getRegOption.php?";
    }
}
