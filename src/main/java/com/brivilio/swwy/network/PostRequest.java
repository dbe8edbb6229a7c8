/*
 * Volley request that decodes the HTTP body into a JSONObject and routes it to a StringCallback by
 * its "code" field. Code 1 delivers the "data" object; anything else delivers the "msg" text.
 * Every constructor sets an 8000 ms socket timeout with one retry. The three-argument constructor
 * leaves the callback unset, so subclasses such as PostObjectRequest supply their own delivery.
 */
package com.brivilio.swwy.network;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.brivilio.swwy.util.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRequest extends Request<JSONObject> {

    private static final String TAG = "PostRequest";
    /**
     * Set only by the callback constructor; instances built through the three-argument constructor
     * need an overriding deliverResponse.
     */
    private StringCallback mListener;

    /**
     * 超时时间
     */
    private static final int SOCKET_TIMEOUT = 8000;


    public PostRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
        // Arguments are the initial timeout in milliseconds, the maximum number of retries (1) and
        // the backoff multiplier (1.0).
        setRetryPolicy(new DefaultRetryPolicy(
                SOCKET_TIMEOUT,
                1,
                1.0F));
    }

    public PostRequest(String url, StringCallback listener, Response.ErrorListener errorListener) {
        // 1 = POST
        this(1, url, errorListener);
        this.mListener = listener;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            // The charset comes from the Content-Type header; Volley's parser falls back to
            // ISO-8859-1 when none is given.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            result = Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both the encoding error and the JSON error become a ParseError, which Volley passes
            // to the error listener instead of deliverResponse.
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }
        return result;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        Log.d(TAG, "response : " + response.toString());

        try {
            int status = response.getInt("code");
            if (status == 1) {
                mListener.onSucceed(response.getJSONObject("data"));
            } else {
                String message = response.getString("msg");
                mListener.onFailed(message);
            }
        } catch (JSONException e) {
            // A missing or non-integer code, or a missing data or msg field, reports this fixed
            // text instead of a server message.
            mListener.onFailed("JSONException");
            Logger.e("get code error" + e.getMessage());
        }
    }

    /**
     * The failure callback gets a numeric code and a message; T is the type of the success
     * payload.
     */
    public interface ObjectCallback<T> {

        public void onResponse(T response);

        public void onError(int what, String error);
    }

    public interface StringCallback {

        public void onSucceed(JSONObject response);

        public void onFailed(String error);
    }

}
