/*
 * Fetches office data for a given user id from the officeApi endpoint with the officeIndex action
 * and decodes it as OfficeEntity2.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.entity.OfficeEntity2;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class OfficeIndexRequest extends ApiRequest<OfficeEntity2> {
    public OfficeIndexRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // The looked-up id comes from mParams[0] and is sent as checkUid. No current-user id or
        // type from App is included.
        String userId = (String) mParams[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "officeIndex");
        params.put("checkUid", userId);
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/officeApi.php";
    }
}
