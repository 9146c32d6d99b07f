package cn.cq196.ddkg.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dadakg.pulltorefresh.XListView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.cq196.ddkg.AppTest;
import cn.cq196.ddkg.MainRootActivity;
import cn.cq196.ddkg.util.Util;

/** Shared steps of the home tests: the demo member logged in, the main screen, list rows and pulling them up or down, the device position. */
public abstract class HomeTestBase extends AppTest {

    /**
     * Runs before every test, so each screen acts for member 1; the "演示用户" rows and the memid "1"
     * checks expect that member.
     */
    @Before
    public void login() {
        Util.USERID = "1";
    }

    /** The main screen as Launcher, Login or another screen opens it. */
    protected static MainRootActivity main(String code) {
        // CODE picks the starting tab: "0" home, "2" grab, "3" personal, as the shell tests check.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainRootActivity.class).putExtra("CODE", code);
        return Robolectric.buildActivity(MainRootActivity.class, i).setup().get();
    }

    /** The rows of a pull-to-refresh list (its header left out). */
    protected static int rows(ListView list) {
        // No adapter yet, before the first page arrives, counts as 0 rows. The cast holds only for
        // a list with a header or footer, which ListView then wraps; a plain list would throw
        // ClassCastException.
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The user moves the list up with its last row in view. */
    protected static void pullUp(XListView list) {
        list.setSelection(list.getCount() - 1);
        settle(100);
        // A 100-pixel drag upward, y 300 to 200, with no ACTION_UP; the scroll state change below
        // is delivered by hand.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 200, 0));
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    }

    /** The user pulls the list down from its top. */
    protected static void pullDown(XListView list) {
        list.setSelection(0);
        settle(100);
        // A 200-pixel drag downward, y 100 to 300, then released.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    protected static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The device's last known position (degrees). */
    protected static void position(double lon, double lat) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(lon);
        l.setLatitude(lat);
        l.setTime(System.currentTimeMillis());
        LocationManager m = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider gets this fix; a screen reading another provider sees none.
        shadowOf(m).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }
}
