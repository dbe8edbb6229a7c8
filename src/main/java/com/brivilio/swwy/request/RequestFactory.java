/*
 * Chooses the message-send request for the current user: agency is checked first, then enterprise,
 * and every other account gets the default sender.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.UserInfo;

/**
 * 请求工厂
 */
public final class RequestFactory {

	/**
	 * 按当前用户类型创建消息发送请求
	 */
	public static BaseRequest<String> getRequest(Context context, String tag) {
		UserInfo userInfo = App.getInstance().getUserInfo();
		// Because agency is tested before enterprise, an account reporting both gets the agency
		// request.
		if (userInfo.isAgency()) {
			return new AgencyMessageRequest(context, tag);
		} else if (userInfo.isEnterprise()) {
			return new EnterpriseMessageRequest(context, tag);
		} else {
			return new DefaultMessageRequest(context, tag);
		}
	}
}
