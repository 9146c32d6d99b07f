/*
 * Drives the my-orders screens end to end under Robolectric against the in-memory `server`
 * inherited from AppTest. Tests seed JSON rows into its tables, click through the real activities,
 * then assert on those same rows, on visible texts and on toasts. The helpers build demands with
 * waiting bids, call server APIs directly, hire and pay a worker, and read list rows past the pull
 * header. Which user and which side a screen serves comes from static fields (`Util.USERID` and
 * the `MyorderActivity` counters), so `members` resets them before each test and several tests
 * change them midway before opening the next screen.
 */
package cn.cq196.ddkg.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cq196.ddkg.AppTest;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.personage_datum.ContendActivity;
import cn.cq196.ddkg.personage_datum.MyorderActivity;
import cn.cq196.ddkg.util.Util;

/** My orders: a boss's demands, bidders, hiring and paying; the worker's bids and work; acceptance, evaluation, complaint. */
public class MyOrderTest extends AppTest {

    @Before
    public void members() {
        // Static fields outlive a single test, so every one the screens read is set again here:
        // member 1 on the boss side, with no master or worker count wanted.
        Util.USERID = "1";
        MyorderActivity.BOSSWORK_NUM = 1;
        MyorderActivity.TYPE_NUM = 2;
        MyorderActivity.masternum = 0;
        MyorderActivity.workenum = 0;
        for (int id = 2; id <= 3; id++) {
            // The copy keeps member 1's own row unchanged when the id, phone and name are
            // overwritten; member 2, for example, gets phone "13800000002" and name "工人2".
            JsonObject m = server.find("members", "memberid", 1).deepCopy();
            m.addProperty("memberid", id);
            m.addProperty("memberphone", "1380000000" + id);
            m.addProperty("membername", "工人" + id);
            server.table("members").add(m);
        }
    }

    @After
    public void unpaid() {
        // Both payment SDK flags are static, and one test turns the Alipay flag on, so they are
        // cleared to keep later payments failing by default.
        PayTask.paidForTests = false;
        WXAPIFactory.paidForTests = false;
    }

    /** A demand of the boss (member 1), as the order market publishes it, with a waiting bid of each given worker. */
    private JsonObject demand(int... workers) {
        JsonObject d = new JsonObject();
        // The id comes from the server, so demands made one after another get distinct ids and the
        // list screens can order them.
        d.addProperty("requid", server.nextId("demands", "requid"));
        d.addProperty("memberid", 1);
        d.addProperty("identity", 1);
        d.addProperty("industryid", 11);
        d.addProperty("induname", "瓦工");
        d.addProperty("masternum", 1);
        d.addProperty("workernum", 0);
        d.addProperty("budget", 300);
        d.addProperty("memo", "贴瓷砖");
        d.addProperty("addr", "解放碑");
        d.addProperty("lon", 106.58);
        d.addProperty("lat", 29.56);
        d.addProperty("startDate", 1767225600000L);
        d.addProperty("endDate", 1767398400000L);
        // Status 1 is an open demand; after a boss cancels it the same row reads 3.
        d.addProperty("status", 1);
        server.table("demands").add(d);
        for (int w : workers) {
            JsonObject b = new JsonObject();
            b.addProperty("bidid", server.nextId("bids", "bidid"));
            // The bid shares the demand's requid element, so lookups of bids by requid find it.
            b.add("requid", d.get("requid"));
            b.addProperty("memberid", w);
            b.addProperty("price", 280.0);
            JsonArray team = new JsonArray();
            team.add(w);
            // Each team is the bidder plus member 5 - w: worker 2 gets team [2, 3] and worker 3
            // gets [3, 2].
            team.add(5 - w);
            b.add("team", team);
            // Status 1 is a waiting bid; once its order is paid it reads 2, and once the demand is
            // cancelled it reads 4.
            b.addProperty("status", 1);
            server.table("bids").add(b);
        }
        // Tests keep this object and later assert on it after server calls, relying on it being
        // the very row the server updates.
        return d;
    }

    /**
     * Arguments come as key, value pairs; an odd count makes the last read of kv[i + 1] throw. The
     * API runs directly, with no screen involved.
     */
    private Object call(String api, String... kv) {
        Map<String, String> f = new HashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            f.put(kv[i], kv[i + 1]);
        }
        return server.apis.get(api).call(f);
    }

    /** Worker 2 hired (paid) on a new demand; returns the order. */
    private JsonObject hired() {
        // A fresh demand with one bid from worker 2, so the first bid found for its requid is that
        // bid.
        JsonObject b = server.findAll("bids", "requid", demand(2).get("requid").getAsInt()).get(0);
        // Member 1 hires the bidder through the API, which creates the order and its payment
        // record.
        call("getChoiceEm", "memberid", "1", "requid", b.get("requid").getAsString(), "id", b.get("bidid").getAsString());
        JsonObject o = server.find("orders", "bidid", b.get("bidid").getAsInt());
        // Marking the payment paid moves the bid to 2 and the order to 2 and messages the worker,
        // as the pay-screen test shows.
        server.markPaid(server.find("payments", "orderno", o.get("memberOrderNum").getAsString()));
        return o;
    }

    private static MyorderActivity myOrders(boolean worker, int tab) {
        // The settle after each step gives the screen's asynchronous loads time to land before the
        // next click reads the list.
        MyorderActivity a = Robolectric.buildActivity(MyorderActivity.class).setup().get();
        settle(300);
        if (worker) {
            // This button switches the screen to the worker's side; without it the boss's side
            // shows.
            a.findViewById(R.id.employee_button2).performClick();
            settle(300);
        }
        a.findViewById(tab).performClick();
        settle(300);
        return a;
    }

    /** Row i of a list as its adapter shows it (the lists have a pull header). */
    private static View row(Activity a, int list, int i) {
        ListView lv = (ListView) a.findViewById(list);
        // Position 0 of the adapter is the pull header, so row i is at i + 1 and exists only once
        // the count exceeds i + 1; getView with no recycled view builds a fresh row to read.
        waitFor(() -> lv.getAdapter().getCount() > i + 1);
        return lv.getAdapter().getView(i + 1, null, lv);
    }

    /** Pulls the list up once, as a user loading the next page. */
    private static void loadMore(View list) throws Exception {
        // The listener is private to the list class, so reflection reads it and calls onLoadMore
        // exactly as a pull would; getDeclaredField finds it only when the runtime class declares
        // it.
        java.lang.reflect.Field f = list.getClass().getDeclaredField("mListViewListener");
        f.setAccessible(true);
        ((com.dadakg.pulltorefresh.XListView.IXListViewListener) f.get(list)).onLoadMore();
    }

    private static int rows(Activity a) {
        // One adapter entry is the pull header, so it is subtracted to count data rows.
        return ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount() - 1;
    }

    private static void itemClick(Activity a, int i) {
        ListView lv = (ListView) a.findViewById(R.id.listview);
        waitFor(() -> lv.getAdapter().getCount() > i + 1);
        // The same header offset applies, and i + 1 also serves as the item id.
        lv.performItemClick(null, i + 1, i + 1);
    }

    private static void confirm() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // In these dialogs the neutral button is the one that goes ahead; resetting keeps the next
        // lookup from returning this dialog again.
        d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowAlertDialog.reset();
    }

    private static void toast(String text) {
        // Waits for this exact text, then clears it, so a later call with the same text needs a
        // new toast.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    private static String rowText(Activity a, int list, int i) {
        return texts(row(a, list, i));
    }

    /** The bids screen of a demand (boss) or of a bid (worker), as a row of my orders opens it. */
    private static ContendActivity bids(JsonElement id) {
        // The single extra carries a requid on the boss side or a bidid on the worker side; tests
        // set BOSSWORK_NUM to the matching side before opening.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ContendActivity.class).putExtra("orderid", id.getAsString());
        return Robolectric.buildActivity(ContendActivity.class, i).setup().get();
    }

    @Test
    public void bossSeesBiddersAndHiresOne() {
        // A demand with no bids first, so the newer one with two bidders is listed at row 0 and
        // the empty one at row 1.
        demand();
        JsonObject d = demand(2, 3);
        MyorderActivity a = myOrders(false, R.id.auchthis1);
        assertTrue(rowText(a, R.id.listview, 0).contains("2人竞标"));
        row(a, R.id.listview, 0).performClick();
        Activity bids = next();
        waitFor(() -> texts(bids).contains("工人3"));
        assertTrue(texts(bids).contains("￥280.0"));
        // Row 1 of the bidders is worker 3, which the hired emid of 3 below confirms.
        row(bids, R.id.ordercontend_list, 1).findViewById(R.id.guta_button).performClick();
        confirm();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity pay = next();
        JsonObject o = server.find("orders", "requid", d.get("requid").getAsInt());
        assertEquals(3, o.get("emid").getAsInt());
        // Hiring creates an order at status 1 and a single payment before anything is paid.
        assertEquals(1, o.get("orderstatus").getAsInt());
        waitFor(() -> texts(pay).contains(o.get("memberOrderNum").getAsString()));
        assertEquals(1, server.table("payments").size());

        // a demand nobody bid on yet
        row(a, R.id.listview, 1).performClick();
        next();
        toast("暂无竞标信息，快去邀请好友竞标吧！！！");
    }

    @Test
    public void bossLoadsMoreBiddersWithoutRepeats() throws Exception {
        // Nine more bidders, 4 to 12, copied from member 2 so all eleven bids have member rows.
        for (int id = 4; id <= 12; id++) {
            JsonObject m = server.find("members", "memberid", 2).deepCopy();
            m.addProperty("memberid", id);
            m.addProperty("membername", "工人" + id);
            server.table("members").add(m);
        }
        ContendActivity bids = bids(demand(2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12).get("requid"));
        ListView list = (ListView) bids.findViewById(R.id.ordercontend_list);
        // The wrapped adapter counts only bids, leaving out the list's header.
        java.util.function.IntSupplier count = () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
        waitFor(() -> count.getAsInt() == 10);
        loadMore(list);
        // First page holds ten; one load more must add just the eleventh, so 11 with worker 12
        // last shows no bid was repeated.
        waitFor(() -> count.getAsInt() != 10);
        assertEquals(11, count.getAsInt());
        assertTrue(rowText(bids, R.id.ordercontend_list, 10).contains("工人12"));
    }

    @Test
    public void aTeamShortOfTheOrderShowsOnBothSides() {
        // the order wants two masters and two workers; the team is the bidder and one worker (member 3)
        server.find("members", "memberid", 3).addProperty("role", 2);
        JsonObject d = demand(2);
        JsonObject b = server.find("bids", "requid", d.get("requid").getAsInt());
        // Both counts are static, and the bid screens read them to draw how many masters and
        // workers the order needs.
        MyorderActivity.masternum = 2;
        MyorderActivity.workenum = 2;
        ContendActivity boss = bids(d.get("requid"));
        waitFor(() -> texts(boss).contains("工人2"));

        // The same bid opened again as worker 2 on the worker side.
        Util.USERID = "2";
        MyorderActivity.BOSSWORK_NUM = 2;
        ContendActivity mine = bids(b.get("bidid"));
        waitFor(() -> texts(mine).contains("￥280.0"));
        // Only one of two master slots and one of three worker slots is filled, since the team has
        // one of each.
        int[] shown = {View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE};
        int[] icons = {R.id.master_icon1, R.id.master_icon2, R.id.worker_icon1, R.id.worker_icon2, R.id.worker_icon3};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(shown[i], mine.findViewById(icons[i]).getVisibility());
        }

        // the bid withdrawn since: the screen says so and takes its progress dialog away
        call("bidDelete", "memberid", "2", "id", b.get("bidid").getAsString());
        ContendActivity gone = bids(b.get("bidid"));
        toast("暂无最新信息");
        assertFalse(gone.dialog.isShowing());
    }

    @Test
    public void bossCancelsADemand() {
        JsonObject d = demand(2);
        MyorderActivity a = myOrders(false, R.id.auchthis1);
        row(a, R.id.listview, 0).findViewById(R.id.delete_button).performClick();
        confirm();
        toast("取消成功！！！");
        // The demand's status reaching 3 on the kept object confirms the server updated that very
        // row.
        assertEquals(3, d.get("status").getAsInt());
        assertEquals(4, server.find("bids", "requid", d.get("requid").getAsInt()).get("status").getAsInt());
        // The waiting bidder, worker 2, is told by a message.
        assertEquals("订单已取消", server.find("messages", "memberid", 2).get("title").getAsString());
    }

    @Test
    public void payScreenAnswersUnpaidUntilPaid() {
        JsonObject b = server.findAll("bids", "requid", demand(2).get("requid").getAsInt()).get(0);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cn.cq196.ddkg.personage_datum.PayLayoutActivity.class);
        // The extras a hire would pass, with this demand's requid and bid id and worker 2 as emid.
        for (String[] kv : new String[][] {{"ordernum", "N1"}, {"ordername", "雇他工作"}, {"ordermoey", "280.0"},
                {"orderdescribe", "支付佣金雇佣他人"}, {"Auth", "3"}, {"requid", b.get("requid").getAsString()},
                {"myid", b.get("bidid").getAsString()}, {"emid", "2"}}) {
            i.putExtra(kv[0], kv[1]);
        }
        Activity pay = Robolectric.buildActivity(cn.cq196.ddkg.personage_datum.PayLayoutActivity.class, i).setup().get();
        // Opening the screen alone records one payment, before any method is chosen.
        waitFor(() -> server.table("payments").size() == 1);
        pay.findViewById(R.id.order_pay_Button).performClick();
        toast("请选择一种方式进行支付");
        // Each click on a method layout selects it, so the next pay click tries that method.
        pay.findViewById(R.id.back_layout).performClick();
        pay.findViewById(R.id.order_pay_Button).performClick();
        toast("暂未开通该功能....");
        pay.findViewById(R.id.weixin_layout).performClick();
        pay.findViewById(R.id.order_pay_Button).performClick();
        // WeChat reports unfinished while its static flag stays false.
        toast("微信支付未完成");
        pay.findViewById(R.id.zhifubao_layout).performClick();
        pay.findViewById(R.id.order_pay_Button).performClick();
        // Alipay opens its own screen, which shows the order name passed in.
        Activity ali = next();
        assertTrue(texts(ali).contains("雇他工作"));
        ali.findViewById(R.id.pay_button).performClick();
        toast("支付未完成");
        JsonObject p = server.table("payments").get(0);
        assertEquals(false, p.get("paid").getAsBoolean());
        // A failed attempt leaves the payment unpaid and the bid still waiting.
        assertEquals(1, b.get("status").getAsInt());

        // Marking it paid on the server updates bid, order and message regardless of the screen.
        server.markPaid(p);
        assertEquals(2, b.get("status").getAsInt());
        assertEquals(2, server.find("orders", "bidid", b.get("bidid").getAsInt()).get("orderstatus").getAsInt());
        assertEquals("您已被雇佣", server.find("messages", "memberid", 2).get("title").getAsString());
        // With the flag on, the next Alipay attempt succeeds and the pay screen closes.
        PayTask.paidForTests = true;
        ali.findViewById(R.id.pay_button).performClick();
        toast("支付成功");
        waitFor(pay::isFinishing);
    }

    @Test
    public void workerSeesAndWithdrawsBids() {
        JsonObject d = demand(2);
        // One worker wanted, so the worker icon row has one slot to fill from the team [2, 3].
        d.addProperty("workernum", 1);
        server.find("members", "memberid", 3).addProperty("role", 2);
        Util.USERID = "2";
        MyorderActivity a = myOrders(true, R.id.auchthis1);
        assertTrue(rowText(a, R.id.listview, 0).contains("瓦工"));
        row(a, R.id.listview, 0).performClick();
        Activity bid = next();
        waitFor(() -> texts(bid).contains("￥280.0"));
        // the team of one master (the bidder himself) and one worker (member 3): one avatar each
        int[] shown = {View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE};
        int[] icons = {R.id.master_icon1, R.id.master_icon2, R.id.worker_icon1, R.id.worker_icon2, R.id.worker_icon3};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(shown[i], bid.findViewById(icons[i]).getVisibility());
        }
        row(a, R.id.listview, 0).findViewById(R.id.quxiao_button).performClick();
        // The positive button backs out, so the bid count stays 1; only the neutral confirm below
        // deletes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(300);
        assertEquals(1, server.findAll("bids", "requid", d.get("requid").getAsInt()).size());
        row(a, R.id.listview, 0).findViewById(R.id.quxiao_button).performClick();
        confirm();
        toast("取消订单成功！！！");
        assertTrue(server.findAll("bids", "requid", d.get("requid").getAsInt()).isEmpty());
    }

    @Test
    public void workerStartsAndEndsWorkAndBossAccepts() {
        JsonObject o = hired();
        Util.USERID = "2";
        // A last-known GPS fix stands in for the device position; starting work reads it into the
        // order.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(29.5);
        here.setLongitude(106.5);
        here.setTime(1);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MyorderActivity a = myOrders(true, R.id.auchthis2);
        assertTrue(rowText(a, R.id.listview, 0).contains("开工"));
        row(a, R.id.listview, 0).findViewById(R.id.quxiao_button).performClick();
        confirm();
        toast("开工成功");
        // Longitude 106.5 is taken from that fix, not from the demand's 106.58.
        assertEquals(106.5, o.get("startLon").getAsDouble(), 0.001);
        waitFor(() -> rowText(a, R.id.listview, 0).contains("结工"));
        row(a, R.id.listview, 0).findViewById(R.id.quxiao_button).performClick();
        confirm();
        toast("结工成功，等待雇主验收");
        // Ending work puts the order at 3, awaiting the boss's acceptance.
        assertEquals(3, o.get("orderstatus").getAsInt());

        Util.USERID = "1";
        MyorderActivity boss = myOrders(false, R.id.auchthis3);
        itemClick(boss, 0);
        Activity detail = next();
        waitFor(() -> texts(detail).contains("工人2"));
        assertTrue(texts(detail).contains("确认并验收"));
        detail.findViewById(R.id.evaluate_button).performClick();
        toast("验收成功");
        // Acceptance moves the order to 4 and credits the worker.
        assertEquals(4, o.get("orderstatus").getAsInt());
        Util.USERID = "2";
        Activity money = Robolectric.buildActivity(cn.cq196.ddkg.personage_datum.MyMoneyACtivity.class).setup().get();
        // The worker's balance shows the bid price of 280.0 once paid out.
        waitFor(() -> "280.0".equals(((TextView) money.findViewById(R.id.money_text)).getText().toString()));
        Util.USERID = "1";
        // the same order accepted again from a screen left open
        Activity again = Robolectric.buildActivity(cn.cq196.ddkg.personage_datum.OrderDetailACtivity.class).setup().get();
        // Opened with no order extra, this screen's accept is refused.
        again.findViewById(R.id.evaluate_button).performClick();
        toast("该订单不能验收");
    }

    @Test
    public void workerStartsTheOrderOfTheRowHeOpened() {
        JsonObject first = hired();
        // Two hired orders; the newer one is listed first, so row 0 is the second.
        JsonObject second = hired();
        Util.USERID = "2";
        MyorderActivity a = myOrders(true, R.id.auchthis2);
        itemClick(a, 0);
        Activity detail = next();
        waitFor(() -> texts(detail).contains("开始工作"));
        detail.findViewById(R.id.evaluate_button).performClick();
        toast("开工成功");
        assertTrue(second.has("workstart"));
        // Only the opened order gets a start time; the first stays untouched.
        assertTrue(!first.has("workstart"));
        waitFor(() -> texts(detail).contains("结束工作"));
        detail.findViewById(R.id.evaluate_button).performClick();
        // Ending work from the detail closes it and sets that order to 3.
        waitFor(detail::isFinishing);
        assertEquals(3, second.get("orderstatus").getAsInt());
    }

    @Test
    public void eachSideOpensTheRowHeTapsAfterLoadingMore() throws Exception {
        JsonObject newest = null;
        for (int i = 0; i < 10; i++) {
            newest = hired();
        }
        MyorderActivity a = myOrders(false, R.id.auchthis2);
        // After a second page and its tenth row appear, row 0 must still open the newest order.
        loadMore(a.findViewById(R.id.listview));
        row(a, R.id.listview, 9);
        itemClick(a, 0);
        // The boss side passes the order through the static ORDERID rather than an extra.
        assertEquals(newest.get("orderid").getAsInt(), MyorderActivity.ORDERID);
        assertTrue(next() instanceof cn.cq196.ddkg.personage_datum.OrderDetailACtivity);

        // the worker's orders of the same ten
        Util.USERID = "2";
        MyorderActivity w = myOrders(true, R.id.auchthis2);
        loadMore(w.findViewById(R.id.listview));
        row(w, R.id.listview, 9);
        itemClick(w, 0);
        // The worker side passes it as the "orderid" extra of the started screen.
        assertEquals(newest.get("orderid").getAsString(), next().getIntent().getStringExtra("orderid"));
    }

    @Test
    public void switchingSidesShowsThatSidesFirstPageOnce() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten demands each with a waiting bid of worker 2, then one demand owned by member 2
            // with no bids.
            demand(2);
        }
        demand().addProperty("memberid", 2);
        Util.USERID = "2";
        MyorderActivity a = myOrders(true, R.id.auchthis1);
        loadMore(a.findViewById(R.id.listview));
        row(a, R.id.listview, 9);
        // Switched to the boss side, only member 2's own demand shows.
        a.findViewById(R.id.employee_button1).performClick();
        settle(300);
        assertEquals(1, rows(a));
        a.findViewById(R.id.auchthis2).performClick();
        settle(300);
        a.findViewById(R.id.employee_button2).performClick();
        // Settling after the wait gives any second load time to append, so the exact count of 9
        // shows the page was not added twice.
        waitFor(() -> rows(a) >= 9);
        settle(300);
        assertEquals(9, rows(a));
    }

    @Test
    public void bothSidesEvaluate() throws Exception {
        JsonObject o = hired();
        // Set straight to accepted, so the evaluate tab lists the order.
        o.addProperty("orderstatus", 4);
        Util.USERID = "2";
        MyorderActivity w = myOrders(true, R.id.auchthis4);
        row(w, R.id.listview, 0).findViewById(R.id.evaluate_button).performClick();
        Activity wev = next();
        wev.findViewById(R.id.guzhu_send).performClick();
        toast("评价成功");
        // A type 1 evaluation is the worker's, and it targets the boss, member 1.
        assertEquals(1, server.find("evaluations", "type", "1").get("targetid").getAsInt());

        Util.USERID = "1";
        MyorderActivity a = myOrders(false, R.id.auchthis4);
        row(a, R.id.listview, 0).findViewById(R.id.evaluate_button).performClick();
        Activity ev = next();
        assertTrue(texts(ev).contains(o.get("memberOrderNum").getAsString()));
        // The second technology star gives a rating of 3, while attitude stays at its 5.
        ev.findViewById(R.id.jishu_button2).performClick();
        ((EditText) ev.findViewById(R.id.body_text)).setText("干得不错");
        // A tiny temp file serves as the picked photo; its bytes are never shown.
        java.io.File pic = java.io.File.createTempFile("wall", ".png");
        java.nio.file.Files.write(pic.toPath(), new byte[] {1, 2, 3});
        ev.findViewById(R.id.icon_add1).performClick();
        Intent picked = new Intent().putStringArrayListExtra("select_result",
                new java.util.ArrayList<String>(java.util.Arrays.asList(pic.getPath())));
        // The picker's result comes back as a path list under "select_result".
        shadowOf(ev).receiveResult(shadowOf(ev).getNextStartedActivity(), Activity.RESULT_OK, picked);
        // The second add slot appearing shows the first picture was taken.
        waitFor(() -> ev.findViewById(R.id.icon_add2).getVisibility() == View.VISIBLE);
        assertTrue(pic.exists());
        ev.findViewById(R.id.guzhu_send).performClick();
        toast("评价成功");
        JsonObject e = server.find("evaluations", "type", "2");
        assertEquals(3, e.get("technologystar").getAsInt());
        assertEquals(5, e.get("attitudestar").getAsInt());
        assertEquals("干得不错", e.get("content").getAsString());
        assertEquals(1, e.getAsJsonArray("pics").size());
        // Once evaluated, the order leaves this tab, leaving just the header.
        waitFor(() -> ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount() == 1);

        // both details rate the worker's evaluation (all five stars), not the boss's that comes first
        MyorderActivity boss = myOrders(false, R.id.auchthis5);
        itemClick(boss, 0);
        Activity detail = next();
        waitFor(() -> texts(detail).contains("干得不错"));
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        String shown = ((TextView) detail.findViewById(R.id.evaluate_day2)).getText().toString();
        // The evaluation date shows as today's yyyy-MM-dd.
        assertEquals(day, shown);
        assertEquals("5.0", ((TextView) detail.findViewById(R.id.grade_num2)).getText().toString());
        Util.USERID = "2";
        MyorderActivity mine = myOrders(true, R.id.auchthis5);
        itemClick(mine, 0);
        Activity wdetail = next();
        waitFor(() -> texts(wdetail).contains("干得不错"));
        assertEquals("5.0", ((TextView) wdetail.findViewById(R.id.grade_num2)).getText().toString());
    }

    @Test
    public void workerComplains() {
        JsonObject o = hired();
        Util.USERID = "2";
        MyorderActivity.TYPE_NUM = 2;
        // The detail screen reads the side and the order from these statics as well as from its
        // extras.
        MyorderActivity.ORDERID = o.get("orderid").getAsInt();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cn.cq196.ddkg.personage_datum.OrderDeatlWorkActivity.class);
        i.putExtra("orderid", o.get("orderid").getAsString()).putExtra("type_num", "开始工作");
        Activity detail = Robolectric.buildActivity(cn.cq196.ddkg.personage_datum.OrderDeatlWorkActivity.class, i).setup().get();
        waitFor(() -> texts(detail).contains("演示用户"));
        // the bidder's team: two masters (he and member 3), no worker
        assertEquals(View.VISIBLE, detail.findViewById(R.id.master_icon2).getVisibility());
        // Member 3 keeps a master role here, so the team has two masters and the worker icon stays
        // hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.work_icon1).getVisibility());
        detail.findViewById(R.id.complaint_button).performClick();
        Activity c = next();
        c.findViewById(R.id.tousu_button).performClick();
        // Submitting with empty fields is refused with a prompt.
        toast("请输入投诉内容");
        ((EditText) c.findViewById(R.id.centextedtext)).setText("雇主不付工钱");
        ((EditText) c.findViewById(R.id.cause_edtext)).setText("拖欠");
        c.findViewById(R.id.tousu_button).performClick();
        toast("投诉成功，我们会尽快处理");
        JsonObject row = server.table("complaints").get(0);
        // The reason is taken from the cause field, and the complainant is the current user,
        // member 2.
        assertEquals("拖欠", row.get("reason").getAsString());
        assertEquals(2, row.get("memberid").getAsInt());
        assertTrue(c.isFinishing());
    }
}
