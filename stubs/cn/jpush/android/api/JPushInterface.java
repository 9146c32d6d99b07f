// Stand-in for the JPush push service (a remote service): no pushes arrive; setAlias succeeds at once.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /** Answers the callback with success (code 0) and the alias. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            // Called back at once, synchronously.
            callback.gotResult(0, alias, null);
        }
    }
}
