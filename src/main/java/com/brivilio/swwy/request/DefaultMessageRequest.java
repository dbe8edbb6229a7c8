/*
 * Posts a message send for users that are neither agency nor enterprise, which is the fallback
 * RequestFactory picks. It carries the receiver's uid and name, title and content but no
 * department fields. parse discards the JSON body and returns the fixed localized success string.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.MessageSendEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发送消息：默认，无部门
 */
public class DefaultMessageRequest extends BaseRequest<String> {

	public DefaultMessageRequest(Context context, String tag) {
		super(context, tag);
	}

	@Override
	protected String getHttpUrl() {
		return "http://www.service.example/app/android/message.php";
	}

	@Override
	protected Map<String, String> getMapParams(Object... params) {
		// The first vararg must be a MessageSendEntity; otherwise the cast throws.
		MessageSendEntity entity = (MessageSendEntity) params[0];
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("action", "send");
		maps.put("userId", App.getInstance().getUid());
		maps.put("userType", App.getInstance().getUserInfo().getType());
		maps.put("username", entity.getReceiverName());
		maps.put("title", entity.getTitle());
		maps.put("content", entity.getContent());
		maps.put("toUid", entity.getReceiverUid());
		return maps;
	}

	@Override
	protected String parse(JSONObject json_dt) {
		return getContext().getString(R.string.succeed_send_message);
	}
}
