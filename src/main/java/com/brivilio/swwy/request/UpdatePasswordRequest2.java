/*
 * Posts a password change for the logged-in user with action updatePassword, sending the old and
 * new passwords with the user's id and type; the reply is read as a String.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordRequest2 extends ApiRequest<String> {
    public UpdatePasswordRequest2(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // Expects two Strings in order: old password, then new password; swapping them would send
        // each under the other key.
        String oldPass = (String) mParams[0];
        String newPass = (String) mParams[1];

        Map<String,String> params = new HashMap<String ,String >();
        params.put("userId",App.getInstance().getUid());
        params.put("userType",App.getInstance().getUserInfo().getType());
        params.put("action","updatePassword");
        params.put("oldPassword",oldPass);
        params.put("newPassword",newPass);
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.service.example/app/android/userCenter.php";
    }
}
