package cn.cq196.ddkg.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.cq196.ddkg.AppTest;
import cn.cq196.ddkg.MainRootActivity;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.adapter.OrderAdapterBean;

/** Shared steps of the order market tests: members, demands and the grab tab. */
public abstract class OrderTestBase extends AppTest {

    protected JsonObject member(int id, String name, int role) {
        JsonObject m = new JsonObject();
        m.addProperty("memberid", id);
        // The phone is the prefix plus the id, so id 3 gives 13900000003. Ids of 10 or more give
        // 12 digits.
        m.addProperty("memberphone", "1390000000" + id);
        m.addProperty("membername", name);
        m.addProperty("identity", 1);
        m.addProperty("role", role);
        server.table("members").add(m);
        return m;
    }

    protected void skill(int memberid, int industryid, int authstatus) {
        JsonObject k = new JsonObject();
        k.addProperty("memberid", memberid);
        k.addProperty("industryid", industryid);
        k.addProperty("authstatus", authstatus);
        server.table("skills").add(k);
    }

    /** A demand published through the server's own call; pairs in `more` (key, value, ...) replace the defaults. */
    protected JsonObject demand(int owner, int industryid, int budget, String memo, String... more) {
        // The defaults go through the server's memberReleaseDemand handler, so the stored row gets
        // its requid and fields as published ones do.
        Map<String, String> f = new LinkedHashMap<String, String>();
        f.put("memberid", "" + owner);
        f.put("identity", "1");
        f.put("industryid", "" + industryid);
        f.put("masterNum", "2");
        f.put("workerNum", "1");
        f.put("memo", memo);
        f.put("addr", "重庆市渝中区解放碑");
        f.put("lon", "106.55");
        f.put("lat", "29.57");
        // These dates are shown as 2030-01-01 and 2030-01-03.
        f.put("startDate", "2030-1-1");
        f.put("endDate", "2030-1-3");
        f.put("dayShiftTime", "08:00-16:00");
        f.put("nightShiftTime", "00:00-00:00");
        f.put("auth", "0");
        f.put("budget", "" + budget);
        // more is read as key, value pairs and must have an even length. Later keys replace the
        // defaults.
        for (int i = 0; i < more.length; i += 2) {
            f.put(more[i], more[i + 1]);
        }
        Map<?, ?> r = (Map<?, ?>) server.apis.get("memberReleaseDemand").call(f);
        // data in the reply is the new requid. The stored row is returned, so changes to it reach
        // the server.
        return server.find("demands", "requid", r.get("data"));
    }

    /** The main screen as the login opens it (CODE "0"). */
    protected static Activity mainScreen() {
        return Robolectric.buildActivity(MainRootActivity.class, new Intent().putExtra("CODE", "0")).setup().get();
    }

    /** The grab tab, as a tap on its bottom button shows it. */
    protected static Activity grabTab() {
        Activity main = mainScreen();
        main.findViewById(R.id.order_bottom).performClick();
        settle(100);
        return main;
    }

    /** The memos of the rows the grab list shows, in order. */
    protected static List<String> rows(Activity a) {
        ListView list = (ListView) a.findViewById(R.id.order_listview);
        // The list carries headers, so its adapter is a wrapper. Only the wrapped rows are
        // counted. A null adapter gives an empty list.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        List<String> out = new ArrayList<String>();
        for (int i = 0; adapter != null && i < adapter.getWrappedAdapter().getCount(); i++) {
            out.add(((OrderAdapterBean) adapter.getWrappedAdapter().getItem(i)).describe_text);
        }
        return out;
    }

    protected static void pick(AdapterView<?> list, int position) {
        // The position is also passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The activity the app asked to start last, not built. */
    protected static Intent started() {
        // Each call takes one started intent off the queue, so two calls see two different starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A finger drawn over the view from y `from` to y `to`. */
    protected static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int i = 1; i <= 10; i++) {
            // There are ten moves, 10 ms apart, with the release at 120 ms. From 300 to 100, move
            // 5 is at y 200.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, to, 0));
        settle(100);
    }

    /** The user moves the list up with its last row in view. */
    protected static void pullUp(ListView list) {
        // The last row is selected so the list sits at its bottom. Only there does the upward drag
        // load the next page.
        list.setSelection(list.getCount() - 1);
        settle(100);
        drag(list, 300, 100);
    }
}
