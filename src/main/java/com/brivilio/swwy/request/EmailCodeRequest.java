/*
 * Asks for an email verification code by posting one "email" parameter, taken from the first
 * constructor argument, to the code endpoint.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送邮箱验证码
 */
public class EmailCodeRequest extends ApiRequest<String> {

	public EmailCodeRequest(String tag, Object... params) {
		super(tag, params);
	}

	@Override
	protected Map<String, String> getParams() {
		// A null email is still stored, because HashMap accepts null values.
		String email = (String) mParams[0];
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("email", email);
		return maps;
	}

	@Override
	protected String getApiPath() {
		return "http://www.service.example/app/apps/emailValidCode.php";
	}
}
