/*
 * Runs requests asynchronously on one shared OkHttp client and renders parameter maps as text for
 * logging.
 */
package com.brivilio.swwy.network;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.Iterator;
import java.util.Map;

public class HttpManager {

  // 全局共用一个 OkHttpClient (默认 ProxySelector)
  private static final OkHttpClient client = new OkHttpClient();

  public static void enqueue(Request request, Callback callback) {
    // Returns at once; the callback runs later on an OkHttp worker thread, not the main thread.
    client.newCall(request).enqueue(callback);
  }

  // 参数拼成 key=value&key=value, 用于日志
  public static String formatParams(Map params) {
    StringBuilder builder = new StringBuilder();
    Iterator iterator = params.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      // The separator goes before every entry but the first, so {a=1, b=2} gives a=1&b=2 in the
      // map's iteration order; nothing is URL-encoded.
      if (builder.length() > 0) {
        builder.append('&');
      }
      builder.append(entry.getKey()).append('=').append(entry.getValue());
    }
    return builder.toString();
  }
}
