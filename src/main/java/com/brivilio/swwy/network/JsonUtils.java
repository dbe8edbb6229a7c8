/*
 * JSON field readers with fallback values, plus request signing that adds an authKey parameter.
 */
package com.brivilio.swwy.network;

import com.brivilio.swwy.util.HashUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class JsonUtils {

  private static final String AUTH_SALT = "AUTH_SALT_PLACEHOLDER";

  /**
   * 请求参数加上 authKey: 参数(含 device=3)按 key 排序取值拼接, 加盐后 hash
   */
  public static Map<String, String> getEncryptionParams(Map<String, String> params) {
    // For example, {b=2, a=1} sorts to a, b, device, so the hashed text is "1" + "2" + "3"
    // followed by AUTH_SALT. Keys are not hashed, and any caller value for device is overwritten.
    Map<String, String> sorted = new TreeMap<String, String>(params);
    sorted.put("device", "3");
    StringBuilder builder = new StringBuilder();
    for (String value : sorted.values()) {
      builder.append(value);
    }
    builder.append(AUTH_SALT);

    Map<String, String> result = new HashMap<String, String>(sorted);
    // authKey is added after hashing, so it is never part of its own input; the caller's map is
    // copied, not modified.
    result.put("authKey", HashUtil.hash(builder.toString()));
    return result;
  }

  public static String getString(JSONObject json, String key) throws JSONException {
    return getString(json, key, "");
  }

  public static String getString(JSONObject json, String key, String defaultValue) throws JSONException {
    if (json.has(key) && !json.isNull(key)) {
      return json.getString(key);
    }
    return defaultValue;
  }

  // 没有该字段时返回 -1
  public static int getInt(JSONObject json, String key) throws JSONException {
    return json.optInt(key, -1);
  }

  public static long getLong(JSONObject json, String key) throws JSONException {
    return json.optLong(key, -1);
  }
}
