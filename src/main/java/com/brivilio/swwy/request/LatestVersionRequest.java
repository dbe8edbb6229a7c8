/*
 * Asks the version endpoint for the latest app version with the fixed parameters typ=1 and
 * action=latest, and parses the reply as an AppVersionEntity; the constructor params are not read.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.entity.AppVersionEntity;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class LatestVersionRequest extends ApiRequest<AppVersionEntity> {
    public LatestVersionRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("typ", "1");
        params.put("action", "latest");
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.service.example/app/apps/svn.php";
    }
}
