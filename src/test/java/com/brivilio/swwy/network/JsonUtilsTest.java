/*
 * Checks JsonUtils.getEncryptionParams, which returns the caller's parameters plus a device entry
 * "3" and a 32-character authKey. The key is computed from the values after sorting the keys, so
 * it ignores insertion order but changes with any value, key or missing entry.
 */
package com.brivilio.swwy.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.brivilio.swwy.util.HashUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    /**
     * Builds a map from key, value pairs; LinkedHashMap keeps insertion order, so reordering the
     * pairs really changes the order the method sees.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String authKey(Map<String, String> params) {
        return JsonUtils.getEncryptionParams(params).get("authKey");
    }

    @Test
    public void authKeyIsSameForSameParamsAndDiffersOtherwise() {
        String key = authKey(params("action", "list", "userId", "7", "page", "1"));

        // The same pairs in reverse order must give the same key.
        assertEquals(key, authKey(params("page", "1", "userId", "7", "action", "list")));
        assertNotEquals(key, authKey(params("action", "list", "userId", "7", "page", "2")));
        assertNotEquals(key, authKey(params("action", "list", "userId", "8", "page", "1")));
        // Leaving out one pair must change the key.
        assertNotEquals(key, authKey(params("action", "list", "userId", "7")));
    }

    /**
     * Values are joined with no separator, so the empty uploadPhotoData value adds nothing to the
     * hashed string.
     */
    @Test
    public void authKeyIsBuiltAsTheAvatarUploadBuildsIt() {
        // 按 key 排序: device=3, type, uploadPhotoData, userId, 再加盐
        assertEquals(HashUtil.hash("3" + "avatar" + "7" + "AUTH_SALT_PLACEHOLDER"),
                authKey(params("type", "avatar", "userId", "7", "uploadPhotoData", "")));
    }

    @Test
    public void everyParamIsPostedWithTheAuthKey() {
        Map<String, String> params = params("action", "searchAll", "userId", "7", "keyword", "中医");
        // The copy is taken before the call, so it holds only the three pairs the caller passed
        // in.
        Map<String, String> expected = new HashMap<String, String>(params);

        Map<String, String> posted = JsonUtils.getEncryptionParams(params);
        expected.put("device", "3");
        expected.put("authKey", posted.get("authKey"));

        // The posted map must hold exactly the inputs plus device and authKey, nothing else.
        assertEquals(expected, posted);
        assertEquals(32, posted.get("authKey").length());
    }
}
