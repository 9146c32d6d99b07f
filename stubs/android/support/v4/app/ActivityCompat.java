// Stand-in for the newer support-v4 ActivityCompat (takes the place of r7's): adds checkSelfPermission, keeps what r7 calls.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityCompat {

    /** Whether the app holds the permission (PackageManager.PERMISSION_GRANTED or _DENIED). */
    public static int checkSelfPermission(Context context, String permission) {
        // Needs API 23, unlike the library.
        return context.checkSelfPermission(permission);
    }

    /** Called by r7's TaskStackBuilder. */
    public static boolean startActivities(Activity activity, Intent[] intents) {
        activity.startActivities(intents);
        return true;
    }
}
