/*
 * Uploads the user's avatar photo as a URL-encoded form POST. postRequest builds a PostRequest
 * whose overridden getBody writes the form itself: type, user id, an auth key hashed from a fixed
 * string, the photo from the first argument, and a device code. A successful reply goes through
 * parse, which ignores the response content and returns a localized success notice. Network errors
 * are logged and turned into a user-facing message by ErrorMessageHelper. The queue tag given to
 * the constructor is stored so that every request built here carries it.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brivilio.swwy.network.ErrorMessageHelper;
import com.brivilio.swwy.network.JsonUtils;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.util.HashUtil;
import com.brivilio.swwy.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AvatarUploadRequest extends BaseRequest<String> {
    /**
     * Kept in this class so that postRequest can tag each PostRequest it creates.
     */
    private final String mQueueTag;

    public AvatarUploadRequest(Context context, String queueTag) {
        super(context, queueTag);
        this.mQueueTag = queueTag;
    }

    @Override
    protected String getHttpUrl() {
        return "http://www.training.example/app/apps/uploadPhoto.php";
    }

    @Override
    protected Map<String, String> getMapParams(Object... params) {
        // The map holds the type "avatar", the current user id and an empty uploadPhotoData; the
        // photo itself reaches the server only through the body written in postRequest.
        String photo = (String) params[0];

        Map<String, String> map = new HashMap<>();
        map.put("type", "avatar");
        map.put("userId", App.getInstance().getUid());
        map.put("uploadPhotoData", "");

        return map;
    }

    @Override
    public PostRequest postRequest(final Listener<String> listener, final Object... params) {
        // A null listener is rejected before any request is built, because every callback below
        // dereferences it; this makes the error appear at the call site rather than later inside a
        // callback.
        if (listener == null) {
            throw new NullPointerException();
        }

        PostRequest request = new PostRequest(getHttpUrl(), new PostRequest.StringCallback() {
            @Override
            public void onSucceed(JSONObject response) {
                // The server's JSON goes through parse, so the listener receives the fixed success
                // notice rather than any data from the response.
                listener.onSucceed(parse(response));
            }

            @Override
            public void onFailed(String errorMsg) {
                listener.onFailed(errorMsg);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("send request error:" + error.getMessage());

                error.printStackTrace();

                // The outer class is used as the context so that the error text is localized the
                // same way as the success notice.
                listener.onFailed(ErrorMessageHelper.getMessage(error, AvatarUploadRequest.this.getContext()));
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // params is captured from postRequest's varargs, so params[0] must be the photo as
                // a String; any other type throws ClassCastException when the body is built.
                String photo = (String) params[0];

                // the auth key is a hash of device, type, user id and a shared salt
                String uid = App.getInstance().getUid();
                // The leading "3" matches the device value written at the end of the body, and
                // "avatar" matches the type field.
                String str = "3" + "avatar" + uid + "AUTH_SALT_PLACEHOLDER";
                String authKey = HashUtil.hash(str);

                byte[] bytes = null;

                try {
                    // Each key and value is percent-encoded as UTF-8 and the pairs are joined with
                    // "=" and "&" into form text; for example, a user id "12 3" would be sent as
                    // "12+3".
                    bytes = (URLEncoder.encode("type", "UTF-8") + "=" + URLEncoder.encode("avatar", "UTF-8") + "&" +
                             URLEncoder.encode("userId", "UTF-8") + "=" + URLEncoder.encode(App.getInstance().getUid(),"UTF-8") + "&" +
                             URLEncoder.encode("authKey", "UTF-8") + "=" + URLEncoder.encode(authKey, "UTF-8") + "&" +
                             URLEncoder.encode("uploadPhotoData", "UTF-8") + "=" + URLEncoder.encode(photo, "UTF-8") + "&" +
                             URLEncoder.encode("device", "UTF-8") + "=" + URLEncoder.encode("3","UTF-8"))
                            .getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset that every Java platform must support, so this branch is
                    // not expected to run; if it did, bytes would stay null.
                    e.printStackTrace();
                }

                return bytes;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return JsonUtils.getEncryptionParams(getMapParams(params));
            }
        };

        // Volley matches requests by tag, so using the constructor's queue tag lets all requests
        // that share it be cancelled together.
        request.setTag(mQueueTag);

        return request;
    }

    @Override
    protected String parse(JSONObject jsonObject) {
        return getContext().getString(R.string.notice_update_avatar_success);
    }

}
