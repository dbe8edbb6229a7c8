/*
 * POST request that takes the JSON reply parsed by PostRequest and splits it on its code field for
 * an ObjectCallback. Code 1 passes the data object; any other code passes that code and the msg
 * text.
 */
package com.brivilio.swwy.network;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PostObjectRequest extends PostRequest {

	private static final String TAG = "PostObjectRequest";
	private ObjectCallback<JSONObject> mListener;


	public PostObjectRequest(String url, ObjectCallback<JSONObject> listener,
                             Response.ErrorListener errorListener) {
		// 1 = POST
		super(1, url, errorListener);
		this.mListener = listener;
	}


	@Override
	protected void deliverResponse(JSONObject response) {
		Log.d(TAG, "response : " + response.toString());

		try {
			int status = response.getInt("code");
			if (status == 1) {
				mListener.onResponse(response.getJSONObject("data"));
			} else {
				String message = response.getString("msg");
				mListener.onError(status, message);
			}
		} catch (JSONException e) {
			// A missing or mistyped code, data or msg field reports -1 with a fixed parse-error
			// text.
			mListener.onError(-1, "数据解析错误!");
			Log.e(TAG, e.toString());
		}
	}

}
