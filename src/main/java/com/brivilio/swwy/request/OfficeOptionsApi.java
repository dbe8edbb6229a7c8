/*
 * Fetches office option data with fixed parameters, action "getOffice" and from "app"; the reply
 * maps to AreaListHolder.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.entity.AreaListHolder;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class OfficeOptionsApi extends ApiRequest<AreaListHolder> {


    public OfficeOptionsApi(String requestMethod, Object... params) {
        super(requestMethod, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // Constructor arguments are accepted, but this method reads none of them.
        Map<String, String> map = new HashMap<>();
        map.put("action", "getOffice");
        map.put("from", "app");
        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/apps/getRegOption.php?";
    }
}
