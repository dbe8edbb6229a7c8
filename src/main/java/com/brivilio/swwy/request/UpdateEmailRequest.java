/*
 * Posts an email change for the logged-in user with action updateEmail and reads the reply as a
 * String. It sends the new email, a code and the password together with the user's id and type.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class UpdateEmailRequest extends ApiRequest<String> {
    public UpdateEmailRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // Expects three Strings in order: email, code and password. Each cast throws if the
        // argument is not a String.
        String email = (String) mParams[0];
        String code = (String) mParams[1];
        String pass = (String) mParams[2];

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("action", "updateEmail");
        params.put("email", email);
        params.put("code",code);
        params.put("password",pass);
        return params ;
    }

    @Override
    protected String getApiPath() {
        return "http://www.service.example/app/android/userCenter.php";
    }
}
