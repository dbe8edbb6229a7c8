/*
 * Fetches the position options as a PagedList of AreaEntity using constant fields only. Its
 * constructor takes just a tag, so there are no positional params.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.entity.AreaEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 职务类型
 */

public class RegSelPosRequest extends ApiRequest<PagedList<AreaEntity>> {
    public RegSelPosRequest(String tag) {
        super(tag);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Nothing here reads App, so the request does not depend on any user state.
        params.put("action", "getSelPos");
        params.put("from", "app");
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.study-portal.example/app/apps/getRegOption.php?";
    }
}
