/*
 * Sends one call to the user-center endpoint and decodes the reply as an AccountInfoEntity,
 * identifying the caller only by the current user's id and type from the App singleton.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.AccountInfoEntity;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class AccountInfoRequest extends ApiRequest<AccountInfoEntity> {
    public AccountInfoRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // Both values are read from App each time getParams runs. None of the constructor
        // arguments are used here.
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/userCenter.php";
    }
}
