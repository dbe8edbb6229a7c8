/*
 * Retrieves the job-title options from the registration-option endpoint and decodes them into an
 * ItemListHolder.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.entity.ItemListHolder;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class JobTitleRequest extends ApiRequest<ItemListHolder> {

    public JobTitleRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // No user identity is sent, only the getJobTitle action and a fixed from value of app, so
        // the call does not depend on App holding a current user.
        Map<String, String> params = new HashMap<>();
        params.put("action", "getJobTitle");
        params.put("from", "app");
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/apps/getRegOption.php?";
    }

}
