/*
 * Asks mobileSms.php to send a verification code to a phone number. Unlike most requests in this
 * package, it reads no user id or type from App.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class SmsCodeRequest extends ApiRequest<String> {

    public SmsCodeRequest(String queueTag, Object... params) {
        super(queueTag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams[0] is the phone number and mParams[1] is the captcha code the user typed; both
        // must be Strings.
        String phone = (String) mParams[0];
        String captchaCode = (String) mParams[1];

        Map<String, String> map = new HashMap<>();
        map.put("action", "sendCode");
        map.put("phone", phone);
        map.put("captchaCode", captchaCode);

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.training.example/app/apps/mobileSms.php";
    }

}
