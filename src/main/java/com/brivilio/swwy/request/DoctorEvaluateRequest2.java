/*
 * Submits a doctor evaluation using the "add" action. The Evaluation given as the first
 * constructor argument supplies the target uid, the content and the score, and the current user's
 * uid is read from App.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.Evaluation;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 医生评价
 */
public class DoctorEvaluateRequest2 extends ApiRequest<String> {

	public DoctorEvaluateRequest2(String tag, Object... params) {
		super(tag, params);
	}

	@Override
	protected Map<String, String> getParams() {
		Evaluation evaluation = (Evaluation) mParams[0];
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("action", "add");
		maps.put("userId", App.getInstance().getUid());
		maps.put("toUid", evaluation.getTo_uid());
		maps.put("content", evaluation.getContent());
		// The score is turned into text by string concatenation before it goes into the
		// string-only map.
		maps.put("score", evaluation.getScore() + "");
		return maps;
	}

	@Override
	protected String getApiPath() {
		return "http://www.service.example/app/android/doctorEvaluate.php";
	}
}
