/*
 * Sends a message by receiver uid through ApiRequest rather than BaseRequest. It posts the same
 * fields as the agency sender except the grade id.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.MessageSendEntity;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送消息：根据Uid进行发送消息
 */
public class MessageSendRequest extends ApiRequest<String> {

	public MessageSendRequest(String tag, Object... params) {
		super(tag, params);
	}

	@Override
	protected Map<String, String> getParams() {
		// The first constructor vararg must be a MessageSendEntity; deptId and memberUid are put
		// even when the entity leaves them null.
		MessageSendEntity entity = (MessageSendEntity) mParams[0];
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("action", "send");
		maps.put("userId", App.getInstance().getUid());
		maps.put("userType", App.getInstance().getUserInfo().getType());
		maps.put("toUid", entity.getReceiverUid());
		maps.put("deptId", entity.getDeptId());
		maps.put("memberUid", entity.getMemberUid());
		maps.put("content", entity.getContent());
		maps.put("title", entity.getTitle());
		return maps;
	}

	@Override
	protected String getApiPath() {
		return "http://www.service.example/app/android/message.php";
	}
}
