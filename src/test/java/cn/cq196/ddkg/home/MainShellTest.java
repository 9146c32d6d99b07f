/*
 * Checks the main screen's tabs and title bar, the home page's banner pager, order ticker and
 * top-workers grid, and the city chooser. One test makes replies fail only after their tab is left
 * and checks that the screen stays where the user went. main builds the screen with a code: "0"
 * opens home, "2" the grab-order tab and "3" the personal tab. shown reads the fragment held in
 * the framelayout container, which the tests compare with the activity's fragment fields.
 */
package cn.cq196.ddkg.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import java.util.concurrent.Semaphore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.cq196.ddkg.MainRootActivity;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.personage_datum.PersonageActivity;

/** The main shell's tabs, the home page and the city of the title bar. */
public class MainShellTest extends HomeTestBase {

    /**
     * Joins the title with the visibility codes of the city, phone and share buttons, where 0 is
     * View.VISIBLE and 8 is View.GONE. For example "哒哒快工 city=0 phone=0 share=8" means the city
     * and phone buttons show and share is hidden.
     */
    private static String bar(MainRootActivity a) {
        return text(a, R.id.titleMain) + " city=" + a.findViewById(R.id.city_button).getVisibility()
                + " phone=" + a.findViewById(R.id.phone_button).getVisibility() + " share=" + a.findViewById(R.id.share).getVisibility();
    }

    private static Object shown(MainRootActivity a) {
        // Settles first, so that a tab switch started by a click has taken effect before the
        // container is read.
        settle(100);
        return a.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    @Test
    public void tabsShowTheirScreenTitleAndBarButtons() {
        MainRootActivity a = main("0");
        assertEquals(a.home, shown(a));
        assertEquals("哒哒快工 city=0 phone=0 share=8", bar(a));
        a.findViewById(R.id.order_bottom).performClick();
        assertEquals(a.order, shown(a));
        assertEquals("抢单 city=8 phone=8 share=8", bar(a));
        a.findViewById(R.id.news_bottom).performClick();
        assertEquals(a.news, shown(a));
        assertEquals("消息 city=8 phone=8 share=8", bar(a));
        a.findViewById(R.id.personage_bottom).performClick();
        assertEquals(a.pesonage, shown(a));
        assertEquals("哒哒快工 city=8 phone=8 share=0", bar(a));
        // The centre button opens the publish screen while no bottom tab is checked.
        a.findViewById(R.id.issue_bottom).performClick();
        assertEquals(a.issue, shown(a));
        assertEquals("发布订单 city=8 phone=8 share=8", bar(a));
        // the centre button again, with no tab chosen: back to home
        a.findViewById(R.id.issue_bottom).performClick();
        assertEquals(a.home, shown(a));
        assertTrue(((RadioButton) a.findViewById(R.id.home_bottom)).isChecked());
        assertEquals("哒哒快工 city=0 phone=0 share=8", bar(a));

        // Back on the main screen asks for confirmation in an alert instead of closing.
        a.onBackPressed();
        assertEquals("确认退出", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void otherScreensOpenTheGrabOrPersonalTab() {
        // Codes from other screens pick the tab and check its bottom button, here grab orders and
        // then the personal centre.
        MainRootActivity a = main("2");
        assertEquals(a.order, shown(a));
        assertTrue(((RadioButton) a.findViewById(R.id.order_bottom)).isChecked());
        assertEquals("抢单 city=8 phone=8 share=8", bar(a));
        MainRootActivity b = main("3");
        assertEquals(b.pesonage, shown(b));
        assertTrue(((RadioButton) b.findViewById(R.id.personage_bottom)).isChecked());
        assertEquals("哒哒快工 city=8 phone=8 share=0", bar(b));
    }

    @Test
    public void homeShowsBannersTickerAndTopWorkers() {
        // One finished order (status 4) of 2000 by member 1 makes the order count "1". It also
        // fills the ticker with the member's masked phone and that price.
        JsonObject o = new JsonObject();
        o.addProperty("orderid", 1);
        o.addProperty("emid", 1);
        o.addProperty("price", 2000);
        o.addProperty("orderstatus", 4);
        o.addProperty("workend", System.currentTimeMillis());
        server.table("orders").add(o);
        MainRootActivity a = main("0");
        final ViewPager pager = (ViewPager) a.findViewById(R.id.viewflipper);
        final GridView grid = (GridView) a.findViewById(R.id.home_work);
        waitFor(() -> pager.getAdapter() != null && grid.getAdapter() != null && text(a, R.id.order_num).equals("1"));
        // The pager holds three banners.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("恭喜138****0001完成2000元订单！！！", text(a, R.id.advertisement_text));
        settle(100);
        assertTrue(texts(grid), texts(grid).contains("演示用户"));

        // After 10.5 seconds the banner pager has turned once, from page 0 to page 1.
        settle(10500);
        assertEquals(1, pager.getCurrentItem());

        // A banner opens the ad page, whose web view must have scripts turned off.
        pager.getChildAt(0).performClick();
        final Activity ad = next();
        waitFor(() -> text(ad, R.id.advertisement_centent_title).equals("哒哒快工上线啦"));
        assertFalse("the ad's page runs no script", ((WebView) ad.findViewById(R.id.advertisement_centent_text)).getSettings().getJavaScriptEnabled());

        // A top-worker cell opens that member's page with his id, here member 1.
        grid.getChildAt(0).performClick();
        Intent member = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonageActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("1", member.getStringExtra("memid"));

        // the home tab left: its banner turns no more
        a.findViewById(R.id.order_bottom).performClick();
        settle(100);
        // The page shown once the home tab is left, compared after 5.5 more seconds.
        int at = pager.getCurrentItem();
        settle(5500);
        assertEquals(at, pager.getCurrentItem());
    }

    @Test
    public void repliesFailingAfterTheirTabIsLeftAreDropped() {
        // Each of the three handlers blocks on the gate and then throws, so every reply fails only
        // after the test has moved past its tab. release(3) lets each one through once.
        Semaphore gate = new Semaphore(0);
        for (String call : new String[] {"getHomePageOrderCount", "getGrablist", "memberMyMessage"}) {
            server.apis.put(call, f -> {
                gate.acquireUninterruptibly();
                throw new IllegalStateException("down");
            });
        }
        MainRootActivity a = main("0");
        a.findViewById(R.id.order_bottom).performClick();
        settle(100);
        a.findViewById(R.id.news_bottom).performClick();
        settle(100);
        a.findViewById(R.id.personage_bottom).performClick();
        settle(100);
        gate.release(3);
        settle(600);
        // The late failures must leave the personal tab, the last one chosen, on screen.
        assertEquals(a.pesonage, shown(a));
    }

    @Test
    public void noFinishedOrderLeavesTheTickerEmpty() {
        MainRootActivity a = main("0");
        final ViewPager pager = (ViewPager) a.findViewById(R.id.viewflipper);
        waitFor(() -> pager.getAdapter() != null);
        settle(200);
        // With no finished order the count is "0" and the ticker stays empty.
        assertEquals("0", text(a, R.id.order_num));
        assertEquals("", text(a, R.id.advertisement_text));
    }

    @Test
    public void chosenCityShowsInTheTitleBar() {
        MainRootActivity a = main("0");
        // The title bar shows a placeholder until a city is chosen.
        assertEquals("城市", text(a, R.id.city_name));
        a.findViewById(R.id.city_button).performClick();
        Activity city = next();
        final GridView grid = (GridView) city.findViewById(R.id.city_list);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(6, grid.getAdapter().getCount());
        // Choosing the second of the six cities closes the chooser and puts the city into the open
        // main screen's title.
        grid.performItemClick(null, 1, 1);
        assertTrue(city.isFinishing());
        waitFor(() -> text(a, R.id.city_name).equals("成都"));
        // A newly built main screen shows the same city, so the choice outlives the activity that
        // made it.
        assertEquals("成都", text(main("0"), R.id.city_name));

        a.findViewById(R.id.city_button).performClick();
        // Reopening the chooser shows the chosen city at its top.
        assertEquals("成都", text(next(), R.id.city_text));
    }

    @Test
    public void noCitiesCloseTheWaitingDialog() {
        // Without cities on the server, the chooser still closes its waiting dialog and leaves the
        // grid without an adapter.
        server.seed.remove("cities");
        main("0").findViewById(R.id.city_button).performClick();
        final CityActivity city = (CityActivity) next();
        waitFor(() -> !city.dialog.isShowing());
        assertEquals(null, ((GridView) city.findViewById(R.id.city_list)).getAdapter());
    }
}
