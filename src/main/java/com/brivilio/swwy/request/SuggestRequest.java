/*
 * Posts user feedback: the title and content given as the first two constructor arguments are
 * sent, together with the current user's uid, to the suggestion endpoint.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class SuggestRequest extends ApiRequest<String> {

	public SuggestRequest(String tag, Object... params) {
		super(tag, params);
	}

	@Override
	protected Map<String, String> getParams() {
		// Both arguments are required; with fewer than two, reading mParams[1] throws
		// ArrayIndexOutOfBoundsException.
		String title = (String) mParams[0];
		String content = (String) mParams[1];
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("userId", App.getInstance().getUid());
		maps.put("title", title);
		maps.put("content", content);
		return maps;
	}

	@Override
	protected String getApiPath() {
		return "http://www.service.example/app/android/suggest.php";
	}

}
