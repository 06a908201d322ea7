// Stand-in for the JPush SDK's JPushInterface (not served here): no push service; it records
// the tags and alias the app sets and answers setTags/setAlias through the
// TagAliasCallback with code 0 (success).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static Set<String> tags;
    public static String alias;

    public static void setDebugMode(boolean debug) {
    }

    /**
     * init starts no push service here, unlike JPush's own init.
     */
    public static void init(Context context) {
    }

    public static void requestPermission(Context context) {
    }

    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        tags = newTags;
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
