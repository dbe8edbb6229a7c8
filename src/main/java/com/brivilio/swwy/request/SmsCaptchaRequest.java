/*
 * Asks the SMS service to send a registration code to a phone number, passing the phone and a
 * captcha code in that order, and reads the reply as a String.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取注册验证码
 */
public class SmsCaptchaRequest extends ApiRequest<String> {

    public SmsCaptchaRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // Neither value comes from App, so this request needs no logged-in user. Both entries must
        // be Strings or null.
        String phone = (String) mParams[0];
        String captchaCode = (String) mParams[1];

        HashMap<String, String> params = new HashMap<>();
        params.put("action", "send");
        params.put("phone", phone);
        params.put("captchaCode", captchaCode);
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.study-portal.example/app/apps/mobileSms.php";
    }
}
