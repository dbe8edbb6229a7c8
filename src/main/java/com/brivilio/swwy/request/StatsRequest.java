/*
 * Requests a monthly statistic from stats.php for the current user. Unlike the paged log requests,
 * the action name comes from the caller, so one class serves several statistic queries and returns
 * each reply as a String.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class StatsRequest extends ApiRequest<String> {

    public StatsRequest(String queueTag, Object... params) {
        super(queueTag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams[0] is the action name sent as is, and mParams[1] is the month; both must be
        // Strings.
        String action = (String) mParams[0];
        String month = (String) mParams[1];

        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("month", month);

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.training.example/app/android/stats.php";
    }

}
