/*
 * Sends the short code in mParams[0] as applyCode to the check endpoint, the same key
 * RegisterRequest fills from the domain; the result type is String.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ShortCodeCheckRequest extends ApiRequest<String> {

    public ShortCodeCheckRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("applyCode", (String)mParams[0]);
        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/apps/checkShortCode.php";
    }
}
