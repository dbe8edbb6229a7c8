/*
 * Wraps a JSON endpoint with a local cache, keyed by the "authKey" that JsonUtils derives from the
 * request form and by the form's userId. Subclasses supply the URL, the form fields and parse.
 * postRequest(listener, params) reads the cache first: on a hit it builds updateRequest, which
 * refreshes the entry and falls back to the cached JSON on any failure; on a miss it builds
 * netRequest, which saves the reply and reports failures. Each builder only returns a PostRequest
 * tagged with the queue tag, so the caller must still enqueue it. requestDbData reads the cache
 * alone.
 */
package com.brivilio.swwy.request;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivilio.swwy.db.dao.JsonCacheDao;
import com.brivilio.swwy.entity.CachedJson;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.network.ErrorMessageHelper;
import com.brivilio.swwy.network.JsonUtils;
import com.brivilio.swwy.network.PostRequest;

/**
 * @param <T> 返回对象
 */
public abstract class BaseRequest<T> {

    /**
     * Used by ErrorMessageHelper to turn transport errors into the text passed to
     * Listener.onFailed.
     */
    private Context mContext;
    /**
     * Set as the tag on every PostRequest built here, so all of them carry the same Volley tag.
     */
    private String mQueueTag;
    /**
     * Shared cache store; the constructor takes it from JsonCacheDao.getInstance() and every read,
     * save and update goes through it.
     */
    private JsonCacheDao jsonDao;

    /**
     * onSucceed is not proof of fresh data: updateRequest also calls it with the cached JSON when
     * the network call fails. onFailed is reached only from netRequest and the context overload of
     * postRequest.
     */
    public interface Listener<T> {
        void onSucceed(T o);

        void onFailed(String resultMessage);
    }

    /**
     * Receives null on a cache miss or when the cached text is not valid JSON.
     */
    public interface ResultCallback<T> {
        void onResult(T o);
    }

    public BaseRequest(Context context, String queueTag) {
        mContext = context;
        mQueueTag = queueTag;
        jsonDao = JsonCacheDao.getInstance();
    }

    protected Context getContext() {
        return mContext;
    }

    protected abstract String getHttpUrl();

    /**
     * Called again for the cache lookup, for the form at send time and for the saved entry. It
     * must build the same map for the same params each time, or the saved authKey will not match
     * the later lookup.
     */
    protected abstract Map<String, String> getMapParams(Object... params);

    /**
     * Given either a fresh server reply or a cached copy, so it must handle both the same way.
     */
    protected abstract T parse(JSONObject json);

    /**
     * 取数据库数据
     */
    protected JSONObject dbRequest(Object... params) {
        JSONObject jsonObject;
        // The cache key is rebuilt from the form itself: the userId field names the owner, and the
        // authKey that JsonUtils adds to the encrypted form is the lookup key.
        Map<String, String> mapParams = getMapParams(params);

        // A form without userId is looked up under an empty user id, so such entries are not kept
        // per user.
        String userId = mapParams.containsKey("userId") ? mapParams.get("userId") : "";
        Map<String, String> encryptionParams = JsonUtils.getEncryptionParams(mapParams);
        String authKey = encryptionParams.get("authKey");

        CachedJson cj = jsonDao.get(authKey, userId);

        // Cached text that fails to parse is logged and treated as a miss, so the caller falls
        // through to null and then to a network request.
        if (cj != null) {
            String json = cj.getJson();
            try {
                jsonObject = new JSONObject(json);
                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public void requestDbData(final ResultCallback<T> resultCallback, final Object... params) {
        // Runs synchronously, so the callback fires on the calling thread before this method
        // returns.
        JSONObject object = dbRequest(params);
        if (object != null) {
            T result = parse(object);
            resultCallback.onResult(result);
        } else {
            resultCallback.onResult(null);
        }
    }

    /**
     * 请求网络数据
     */
    public PostRequest postRequest(Listener<T> listener, final Object... params) {
        // A null listener is rejected up front, rather than failing later inside a response
        // callback.
        if (listener == null) {
            throw new NullPointerException();
        }

        // The cache read happens synchronously on the calling thread while the request is being
        // built, not when it is sent.
        JSONObject object = dbRequest(params); //取数据库数据

        if (object != null) {
            return updateRequest(listener, object, params);
        } else {
            return netRequest(listener, params);
        }
    }

    /**
     * 请求网络数据(静默)
     */
    public PostRequest updateRequest(final Listener<T> listener, final JSONObject jsonObject, final Object... params) {
        // Refreshes an entry that is known to exist: a success overwrites the cached JSON, and any
        // failure answers the listener with the cached jsonObject instead.
        PostRequest request = new PostRequest(getHttpUrl(),
                new PostRequest.StringCallback() {
                    @Override
                    public void onSucceed(JSONObject object) {
                        // Uses update rather than save, because postRequest takes this path only
                        // after a cache hit. The entry key is rebuilt from params through
                        // switchJsonEntity.
                        jsonDao.update(switchJsonEntity(object, params)); //更新数据
                        listener.onSucceed(parse(object));

                        Log.i("info", "更新数据库数据成功!");
                    }

                    @Override
                    public void onFailed(String resultMessage) {
                        Log.i("info", "onFailed()");
                        // A server-side failure still reports success, with the cached jsonObject
                        // parsed, and resultMessage is not passed on.
                        listener.onSucceed(parse(jsonObject));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("info", "onErrorResponse();");
                        // Transport errors likewise answer with the cached data, and the error is
                        // only printed.
                        listener.onSucceed(parse(jsonObject));
                        volleyError.printStackTrace();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The form is rebuilt from params at send time and passed through
                // JsonUtils.getEncryptionParams, the same step used to derive the cache key.
                return JsonUtils.getEncryptionParams(getMapParams(params));
            }
        };

        request.setTag(mQueueTag);
        return request;
    }

    /**
     * 请求网络
     */
    public PostRequest netRequest(final Listener<T> listener, final Object... params) {
        // Fetches with no cached fallback. A success is stored as a new cache entry, and both
        // kinds of failure reach listener.onFailed.
        PostRequest request = new PostRequest(getHttpUrl(),
                new PostRequest.StringCallback() {
                    @Override
                    public void onSucceed(JSONObject object) {
                        Log.i("info", "数据来自网络请求!");
                        // The entry is saved before parse runs, so the reply is cached even if
                        // parse later throws.
                        jsonDao.save(switchJsonEntity(object, params)); //存入数据库

                        listener.onSucceed(parse(object));
                    }

                    @Override
                    public void onFailed(String resultMessage) {
                        listener.onFailed(resultMessage);
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Logger.e("send request error:" + volleyError.getMessage());
                        // ErrorMessageHelper converts the VolleyError into display text using the
                        // stored context.
                        listener.onFailed(ErrorMessageHelper.getMessage(volleyError,
                                getContext()));
                        volleyError.printStackTrace();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return JsonUtils.getEncryptionParams(getMapParams(params));
            }
        };

        request.setTag(mQueueTag);
        return request;
    }

    /**
     * Builds a network-only request like netRequest without reading the cache first; a success is
     * saved as a new entry.
     */
    public PostRequest postRequest(final Context context, final Listener<T> listener, final Object... params) {

        if (listener == null) {
            throw new NullPointerException();
        }

        PostRequest request = new PostRequest(getHttpUrl(),
                new PostRequest.StringCallback() {
                    @Override
                    public void onSucceed(JSONObject object) {
                        jsonDao.save(switchJsonEntity(object, params)); //存入数据库

                        listener.onSucceed(parse(object));
                    }

                    @Override
                    public void onFailed(String resultMessage) {
                        listener.onFailed(resultMessage);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Logger.e("send request error:" + volleyError.getMessage());
                        volleyError.printStackTrace();
                        listener.onFailed(ErrorMessageHelper.getMessage(volleyError,
                                getContext()));
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return JsonUtils.getEncryptionParams(getMapParams(params));
            }
        };

        request.setTag(mQueueTag);
        return request;
    }

    /**
     * Rebuilds the userId and authKey exactly as dbRequest does, so an entry saved here is found
     * by a later lookup with the same params.
     */
    private CachedJson switchJsonEntity(JSONObject object, Object... params) {
        CachedJson entity = new CachedJson();
        Map<String, String> mapParams = getMapParams(params);

        String userId = mapParams.containsKey("userId") ? mapParams.get("userId") : "";
        Map<String, String> encryptionParams = JsonUtils.getEncryptionParams(mapParams);
        String authKey = encryptionParams.get("authKey");

        entity.setUserId(userId);
        entity.setAuthKey(authKey);
        entity.setJson(object.toString());

        return entity;
    }
}
