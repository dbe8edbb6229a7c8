/*
 * Posts form-encoded, encrypted parameters to a server path, keeps the last good reply in
 * JsonCacheDao, and delivers a parsed result on the main thread. Subclasses supply the path and
 * the parameter map. send builds the request and looks for a cached reply with dbRequest, then
 * calls netRequest when there is none and updateRequest when there is one. A reply is a
 * BaseResponse envelope in which code 1 means success: its data string is parsed into the
 * subclass's type and passed to onSuccess, and other codes pass msg to onFailure.
 */
package com.brivilio.swwy.network;

import com.alibaba.fastjson.JSON;

import android.os.Handler;
import android.os.Looper;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.db.dao.JsonCacheDao;
import com.brivilio.swwy.entity.CachedJson;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.NetworkUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public abstract class ApiRequest<T> {

  private final String mTag;
  /**
   * Resolved once in the constructor through GenericUtils for this subclass, it is the parse
   * target whenever the request is not a PagedRequest.
   */
  private final Class<T> mGenericPojoClazz;
  protected Object[] mParams;
  /**
   * Bound to the main Looper, so every ResponseCallback runs on the main thread, whatever thread
   * the HTTP callback arrives on.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper());
  private JsonCacheDao jsonDao;

  protected ApiRequest(String tag, Object... params) {
    this.mGenericPojoClazz = (Class<T>) GenericUtils.getGenericClass(ApiRequest.class, this.getClass());
    this.mTag = tag;
    this.mParams = params;
    jsonDao = JsonCacheDao.getInstance();
  }

  public void send(final ResponseCallback callback) {
    Request okRequest = new Request.Builder()
                            .url(getApiUrl())
                            .post(getBody())
                            .tag(this.mTag).build();
    // The cache lookup runs on the calling thread before any network call. Only whether it returns
    // a non-empty string picks the path; the cached text itself is used only when the refresh
    // fails offline.
    String dbJson = dbRequest();
    Logger.debug("dbJson:" + dbJson);
    if (dbJson == null || dbJson.equals("")) {
      netRequest(okRequest, callback);
    } else {
      updateRequest(okRequest, dbJson, callback);
    }
  }

  // A cached response exists: refresh it from the network, falling back to the cache when offline.
  private void updateRequest(final Request request, final String json, final ResponseCallback callback) {
    HttpManager.enqueue(request, new Callback() {
      @Override
      public void onFailure(Request request, IOException e) {
        // There are three outcomes: with the network available, the caller gets the generic error;
        // offline with no exception, the server-down message; offline with an exception, the
        // cached JSON.
        final App app = App.getInstance();
        if (NetworkUtil.isNetworkAvailable(app)) {
          mHandler.post(new Runnable() {
            public void run() {
              callback.onFailure(app.getString(R.string.error_generic_error));
            }
          });
        } else {
          if (e == null) {
            mHandler.post(new Runnable() {
              public void run() {
                callback.onFailure(app.getString(R.string.error_generic_server_down));
              }
            });
          } else {
            // Parses the cached envelope the same way as a live reply, and a cached code of 1
            // delivers its data as a success.
            final BaseResponse baseResponse = JSON.parseObject(json, BaseResponse.class);
            if (baseResponse.code == 1) {
              final T ret = (T) (ApiRequest.this instanceof PagedRequest ? JSON.parseObject(baseResponse.data, ((PagedRequest) ApiRequest.this)
                                                                                                                          .getSubPojoType()) : JSON
                                                                                                                                                   .parseObject(baseResponse.data, ApiRequest.this.mGenericPojoClazz));
              mHandler.post(new Runnable() {
                public void run() {
                  callback.onSuccess(ret);
                }
              });
            }
          }
        }
      }


      public void onResponse(Response response) throws IOException {
        String jsonData = response.body().string();
        Logger.info("Response\nAPI:" + ApiRequest.this.getApiUrl() + "\nData:" + jsonData);
        BaseResponse parsed = null;
        try {
          // A parse exception and a null result both end in the server-down failure, and nothing
          // is cached.
          parsed = JSON.parseObject(jsonData, BaseResponse.class);
        } catch (Exception e) {
          parsed = null;
        }
        if (parsed == null) {
          postFailure(callback, App.getInstance().getString(R.string.error_server_down));
          return;
        }
        final BaseResponse preRspPojo = parsed;
        switch (preRspPojo.code) {
          case 1:
            // The cache row is updated rather than inserted, because dbRequest already found one
            // for this authKey and userId. The full raw reply, envelope included, is what is
            // stored.
            jsonDao.update(switchJsonEntity(jsonData));
            // A PagedRequest parses data with the type from getSubPojoType, and any other request
            // uses mGenericPojoClazz; the cast to T is unchecked.
            final T ret = (T) (ApiRequest.this instanceof PagedRequest ? JSON.parseObject(preRspPojo.data, ((PagedRequest) ApiRequest.this)
                                                                                                                         .getSubPojoType()) : JSON.parseObject(preRspPojo.data, ApiRequest.this.mGenericPojoClazz));
            mHandler.post(new Runnable() {
              public void run() {
                callback.onSuccess(ret);
              }
            });
            break;
          default:
            mHandler.post(new Runnable() {
              public void run() {
                callback.onFailure(preRspPojo.msg);
              }
            });
            break;

        }
      }
    });
  }

  private void netRequest(final Request request, final ResponseCallback callback) {
    HttpManager.enqueue(request, new Callback() {
      @Override
      public void onFailure(Request request, IOException e) {
        final App app = App.getInstance();
        // Uses the same network check as updateRequest, but with no cache the offline case with an
        // exception also reports the generic error.
        if (NetworkUtil.isNetworkAvailable(app)) {
          mHandler.post(new Runnable() {
            public void run() {
              callback.onFailure(app.getString(R.string.error_generic_error));
            }
          });
        } else {
          if (e == null) {
            mHandler.post(new Runnable() {
              public void run() {
                callback.onFailure(app.getString(R.string.error_generic_server_down));
              }
            });
          } else {
            postFailure(callback, app.getString(R.string.error_generic_error));
          }
        }
      }

      @Override
      public void onResponse(Response response) throws IOException {
        String jsonData = response.body().string();
        Logger.info("Response\nAPI:" + ApiRequest.this.getApiUrl() + "\nData:" + jsonData);
        BaseResponse preRspPojo = null;
        try {
          preRspPojo = JSON.parseObject(jsonData, BaseResponse.class);
        } catch (Exception e) {
          final App app = App.getInstance();
          postFailure(callback, app.getString(R.string.error_server_down));
          return;
        }
        if (preRspPojo == null) {
          postFailure(callback, App.getInstance().getString(R.string.error_server_down));
          return;
        }
        final BaseResponse finalPreRspPojo = preRspPojo;
        switch (preRspPojo.code) {
          case 1:
            // The first good reply for this key is inserted, so the next send with the same
            // authKey and userId goes through updateRequest.
            jsonDao.insert(switchJsonEntity(jsonData));
            final T ret = (T) (ApiRequest.this instanceof PagedRequest ? JSON.parseObject(preRspPojo.data, ((PagedRequest) ApiRequest.this)
                                                                                                                       .getSubPojoType()) : JSON.parseObject(preRspPojo.data, ApiRequest.this.mGenericPojoClazz));
            mHandler.post(new Runnable() {
              public void run() {
                callback.onSuccess(ret);
              }
            });
            break;
          default:
            // Any code other than 1 passes the server's msg to onFailure and caches nothing.
            mHandler.post(new Runnable() {
              public void run() {
                callback.onFailure(finalPreRspPojo.msg);
              }
            });
            break;
        }
      }
    });
  }

  // Looks up the cached response for this request, keyed by authKey and userId.
  private String dbRequest() {
    String dbJson = null;
    Map<String, String> map = getParams();
    // userId is "" when the parameters lack that key, so such requests share cache rows by authKey
    // alone.
    String userId = map.containsKey("userId") ? map.get("userId") : "";
    // The authKey comes from the same encrypted parameters that getBody sends. It must match the
    // one switchJsonEntity computes, or a stored row is never found.
    final String authKey = JsonUtils.getEncryptionParams(map).get("authKey");
    CachedJson cachedJson = jsonDao.query(authKey, userId);
    if (cachedJson != null) {
      dbJson = cachedJson.getJson();
    }
    return dbJson;
  }

  /**
   * Builds the cache row from the same userId and authKey as dbRequest, together with the full raw
   * JSON. getParams is called again, so it must return the same values each time for the keys to
   * agree.
   */
  private CachedJson switchJsonEntity(String jsonData) {
    CachedJson cachedJson = new CachedJson();
    Map<String, String> map = getParams();
    String userId = map.containsKey("userId") ? map.get("userId") : "";
    final String authKey = JsonUtils.getEncryptionParams(map).get("authKey");
    cachedJson.setUserId(userId);
    cachedJson.setAuthKey(authKey);
    cachedJson.setJson(jsonData);
    return cachedJson;
  }

  private RequestBody getBody() {
    FormEncodingBuilder requestBuilder = new FormEncodingBuilder();
    // The encrypted parameters replace the raw map entirely. Each non-null entry becomes a form
    // field, with its key and value cast to String.
    Map params = JsonUtils.getEncryptionParams(getParams());
    Iterator iterator = params.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      if (entry != null) {
        requestBuilder.add((String) entry.getKey(), (String) entry.getValue());
      }
    }
    Logger.info("Request\nAPI:" + getApiUrl() + "?" + HttpManager.formatParams(params));

    return requestBuilder.build();
  }


  private void postFailure(final ResponseCallback callback, final String description) {
    mHandler.post(new Runnable() {
      public void run() {
        callback.onFailure(description);
      }
    });
  }

  protected abstract String getApiPath();

  /**
   * Returns the path unchanged, so getApiPath has to supply the full URL.
   */
  public String getApiUrl() {
    return getApiPath();
  }

  protected abstract Map<String, String> getParams();

  public interface ResponseCallback<T> {

    void onSuccess(T pojo);

    void onFailure(String description);
  }
}
