// Stand-in for Umeng's update service (a remote service): never finds a newer version.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void update(Context context) {
    }
}
