/*
 * Asks AppthirdLogin.php to unbind the current user's third-party login with the action unbind. It
 * sends the fixed device code "3" and takes no arguments beyond the queue tag.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ThirdPartyUnbindRequest extends ApiRequest {

    public ThirdPartyUnbindRequest(String queueTag) {
        super(queueTag);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("device", "3");
        map.put("userId", App.getInstance().getUid());
        map.put("action", "unbind");

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.training.example/app/apps/AppthirdLogin.php";
    }

}
