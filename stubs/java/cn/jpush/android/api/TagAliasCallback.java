/*
 * Stand-in for TagAliasCallback of the JPush Android SDK (cn.jpush.android.api), a push service that
 * can't be had here: the callback interface the app implements for JPushInterface.setAlias.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
