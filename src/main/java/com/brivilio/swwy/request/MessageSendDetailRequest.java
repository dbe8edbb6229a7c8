/*
 * Loads the full record of one sent message as an OutMessageEntity for the current user,
 * identified by a message id given as the first param.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.OutMessageEntity;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的发件详细记录
 */
public class MessageSendDetailRequest extends
		ApiRequest<OutMessageEntity> {

	public MessageSendDetailRequest(String tag, Object... params) {
		super(tag, params);
	}

	@Override
	protected Map<String, String> getParams() {
		// The id is cast before the map is built, so a missing or non-String entry fails in
		// getParams before any field is assembled.
		String msgId = (String) mParams[0];
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "sendDetail");
		params.put("userId", App.getInstance().getUid());
		params.put("userType", App.getInstance().getUserInfo().getType());
		params.put("msgId", msgId);
		return params;
	}

	@Override
	protected String getApiPath() {
		return "http://www.study-portal.example/app/android/message.php";
	}
}
