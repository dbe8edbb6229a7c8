/*
 * Fetches all profession options from the getProfession endpoint and decodes them into a
 * ResultListHolder.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.entity.ResultListHolder;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ProfessionRequest extends ApiRequest<ResultListHolder> {

    public ProfessionRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // Sends only the getAll action and a fixed from value of app. Nothing is read from App or
        // from the constructor arguments, so no current user is required.
        Map<String, String> params = new HashMap<>();
        params.put("action", "getAll");
        params.put("from", "app");
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/apps/getProfession.php";
    }
}
