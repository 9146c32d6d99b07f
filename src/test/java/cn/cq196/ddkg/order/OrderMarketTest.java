/*
 * Drives the grab-orders tab and the order detail screens as member 2, a worker seeded by
 * bidder(). Each test publishes demands through the server's own release call
 * (OrderTestBase.demand), then checks list rows, filter and sort results, detail fields, and the
 * bids and messages stored on the server. where() sets the emulated GPS fix behind distance
 * sorting and the map. detail() opens the detail screen with the same extras a list row sends.
 * Tests read rows from the wrapped adapter's items and wait for toasts or row lists to change.
 */
package cn.cq196.ddkg.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.cq196.ddkg.MainRootActivity;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.personage_datum.PersonageActivity;
import cn.cq196.ddkg.util.Util;

/** The grab tab: browse, filter and sort open orders, an order's detail, bidding with a team. */
public class OrderMarketTest extends OrderTestBase {

    @Before
    public void bidder() {
        // Role 1 is the role given to the partner who later appears in the masters grid.
        member(2, "李师傅", 1);
        // Logged in as member 2, so demands owned by member 1 are someone else's orders to bid on.
        Util.USERID = "2";
    }

    private static void where(double lon, double lat) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(lon);
        l.setLatitude(lat);
        l.setTime(System.currentTimeMillis());
        LocationManager m = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix is registered as the GPS provider's last known location on the shadow
        // LocationManager, stamped with the current time.
        shadowOf(m).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** The detail screen opened as a grab-list row opens it. */
    private static Activity detail(JsonObject demand) {
        // orderid carries the demand's requid as a string, and EXTRA_KEY_EVENT names the grab list
        // as the caller.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderCentextACtivity.class)
                .putExtra("orderid", demand.get("requid").getAsString()).putExtra(Intent.EXTRA_KEY_EVENT, "OrderFragment");
        Activity a = Robolectric.buildActivity(OrderCentextACtivity.class, i).setup().get();
        // Returns once the content is shown or the screen closes itself, so a closed order does
        // not hang the wait.
        waitFor(() -> a.findViewById(R.id.scorll).getVisibility() == View.VISIBLE || a.isFinishing());
        return a;
    }

    @Test
    public void browsesNineOrdersAPageLoadsMoreAndRefreshes() {
        for (int i = 1; i <= 10; i++) {
            // releasedate runs from 1 to 10, so newest first puts 订单10 on top and 订单1 on the
            // second page.
            demand(1, 111, 100 + i, "订单" + i).addProperty("releasedate", i);
        }
        Activity main = grabTab();
        ListView list = (ListView) main.findViewById(R.id.order_listview);
        waitFor(() -> rows(main).size() == 9);
        assertEquals("订单10", rows(main).get(0));
        // Row text: publisher, budget, trade, the default counts of two masters and one worker,
        // memo, then dates padded from 2030-1-1 to 2030-01-01.
        assertTrue(texts(main).contains("演示用户\n￥110\n贴砖\n师傅X2\n小工X1\n订单10\n2030-01-01~2030-01-03"));

        // The second page holds the one remaining order, so the list reaches 10 rows.
        pullUp(list);
        waitFor(() -> rows(main).size() == 10);
        assertEquals("订单1", rows(main).get(9));
        // A further pull with nothing left only shows the no-more toast.
        pullUp(list);
        waitToast("已是最后一条消息了");

        // back to the tab from the home tab: the first page again
        main.findViewById(R.id.home_bottom).performClick();
        settle(100);
        main.findViewById(R.id.order_bottom).performClick();
        settle(100);
        waitFor(() -> rows(main).size() == 9 && rows(main).get(0).equals("订单10"));
        // The tab was rebuilt, so the list is looked up again.
        list = (ListView) main.findViewById(R.id.order_listview);

        // releasedate 20 is newer than every other demand, so after the refresh it tops a page
        // that still holds nine rows.
        demand(1, 111, 500, "新订单").addProperty("releasedate", 20);
        list.setSelection(0);
        settle(100);
        drag(list, 20, 400);
        waitFor(() -> rows(main).size() == 9 && rows(main).get(0).equals("新订单"));
    }

    @Test
    public void aFilterAfterLoadingMoreStartsAtTheFirstPage() {
        for (int i = 1; i <= 10; i++) {
            // Two demands are in trade 211 and eight in 111. After two pages are loaded, picking a
            // filter must start over at page one, giving 订单2 then 订单1.
            demand(1, i <= 2 ? 211 : 111, 100 + i, "订单" + i).addProperty("releasedate", i);
        }
        Activity main = grabTab();
        ListView list = (ListView) main.findViewById(R.id.order_listview);
        waitFor(() -> rows(main).size() == 9);
        pullUp(list);
        waitFor(() -> rows(main).size() == 10);

        main.findViewById(R.id.type_button).performClick();
        ListView level1 = (ListView) main.findViewById(R.id.listview1);
        waitFor(() -> level1.getAdapter() != null);
        // Here, the second first-level group's first entry selects trade 211.
        pick(level1, 1);
        pick((ListView) main.findViewById(R.id.listview2), 0);
        waitFor(() -> rows(main).equals(Arrays.asList("订单2", "订单1")));
    }

    @Test
    public void saysSoWhenThereAreNoOpenOrders() {
        // Status 2 is not open, so the list stays empty and shows the no-orders toast.
        demand(1, 111, 300, "已招满").addProperty("status", 2);
        Activity main = grabTab();
        waitToast("暂无更多订单信息");
        assertEquals(0, rows(main).size());
    }

    @Test
    public void filtersByTradeSortsFourWaysAndShowsAllAgain() {
        where(106.55, 29.57);
        demand(1, 111, 500, "近的贴砖").addProperty("releasedate", 1);
        JsonObject far = demand(1, 211, 900, "远的水管");
        far.addProperty("releasedate", 3);
        far.addProperty("lon", 108.0);
        far.addProperty("lat", 31.0);
        // Publisher identity "2" is labelled 包工头 in its row.
        JsonObject boss = demand(1, 112, 300, "包工砌墙", "identity", "2");
        boss.addProperty("releasedate", 2);
        boss.addProperty("lon", 106.7);
        boss.addProperty("lat", 29.7);
        Activity main = grabTab();
        waitFor(() -> rows(main).size() == 3);
        // The default order is by releasedate descending: 3, 2, 1.
        assertEquals(Arrays.asList("远的水管", "包工砌墙", "近的贴砖"), rows(main));
        assertTrue(texts(main).contains("包工头\n包工砌墙\n"));

        main.findViewById(R.id.type_button).performClick();
        ListView level1 = (ListView) main.findViewById(R.id.listview1);
        waitFor(() -> level1.getAdapter() != null && level1.getAdapter().getCount() == 3);
        pick(level1, 0);
        ListView level2 = (ListView) main.findViewById(R.id.listview2);
        assertEquals(3, level2.getAdapter().getCount());
        pick(level2, 0);
        assertEquals("装修工程>泥瓦工", ((TextView) main.findViewById(R.id.type_text)).getText().toString());
        // The first group's first entry keeps trades 111 and 112 and drops 211.
        waitFor(() -> rows(main).equals(Arrays.asList("包工砌墙", "近的贴砖")));

        // Each row is the expected order for sort index 0 to 3 and includes all three demands, so
        // choosing a sort lists them without the trade filter. Index 0 is budget 900 > 500 > 300,
        // index 1 is releasedate 3 > 2 > 1, index 2 is nearest first, and index 3 puts the
        // identity-2 publisher first.
        String[][] sorts = {{"远的水管", "近的贴砖", "包工砌墙"}, {"远的水管", "包工砌墙", "近的贴砖"},
                {"近的贴砖", "包工砌墙", "远的水管"}, {"包工砌墙", "远的水管", "近的贴砖"}};
        for (int i = 0; i < 4; i++) {
            main.findViewById(R.id.capacity_button).performClick();
            // Each time the sort menu opens, its second list must be shown.
            assertEquals(View.VISIBLE, main.findViewById(R.id.capacity_listview2).getVisibility());
            pick((ListView) main.findViewById(R.id.capacity_listview), i);
            List<String> want = Arrays.asList(sorts[i]);
            waitFor(() -> rows(main).equals(want));
        }
        // After the last pick, the sort label reads as the chosen option.
        assertEquals("包工头", ((TextView) main.findViewById(R.id.capacity_text)).getText().toString());

        main.findViewById(R.id.type_button).performClick();
        pick(level1, 1);
        pick((ListView) main.findViewById(R.id.listview2), 1);
        // The second group's second entry matches none of the three trades.
        waitToast("暂无更多订单信息");

        main.findViewById(R.id.allButton).performClick();
        // The all button drops filter and sort alike, restoring release order and the default
        // filter label.
        waitFor(() -> rows(main).equals(Arrays.asList("远的水管", "包工砌墙", "近的贴砖")));
        assertEquals("分类筛选", ((TextView) main.findViewById(R.id.type_text)).getText().toString());
    }

    @Test
    public void showsAnOrdersDetailPicturesMapAndPublisher() {
        // auth "5" makes the four boxes read as `want` below; the two memo images give the pager
        // two pages.
        JsonObject d = demand(1, 111, 800, "卫生间贴砖", "auth", "5", "memoImg1", "head.png", "memoImg2", "boot.png",
                "lon", "106.58", "lat", "29.56");
        Activity main = grabTab();
        ListView list = (ListView) main.findViewById(R.id.order_listview);
        waitFor(() -> rows(main).size() == 1);
        settle(200);
        // The first data row's child index is the header count minus the first visible position,
        // e.g. one header at position 0 gives child 1.
        list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()).performClick();
        Activity a = next();
        waitFor(() -> texts(a).contains("卫生间贴砖"));
        // The budget comes back as 800.0, with the dates and both shift times joined by ~.
        assertTrue(texts(a), texts(a).contains("演示用户\n成功派单0次\n累计收到评价0次\n￥800.0\n贴砖\n师傅X2\n小工X1\n"
                + "2030-01-01~2030-01-03\n08:00-16:00~00:00-00:00\n重庆市渝中区解放碑\n"));
        // Opening the detail counts one browse on the server's demand row.
        assertEquals(1, d.get("browsecount").getAsInt());
        boolean[] want = {true, true, false, true};
        int[] boxes = {R.id.autonym_checkBox, R.id.phone_checkBox, R.id.certificate_checkBox, R.id.safeguard_checkBox};
        for (int i = 0; i < 4; i++) {
            assertEquals(want[i], ((CheckBox) a.findViewById(boxes[i])).isChecked());
        }

        ViewPager pager = (ViewPager) a.findViewById(R.id.viewflipper);
        assertEquals(2, pager.getAdapter().getCount());
        settle(100);
        pager.getChildAt(0).performClick();
        Activity big = next();
        assertEquals(MyImageActivity.class, big.getClass());
        // The big-image URL is the image host followed by the first picture's name.
        assertEquals("http://203.0.113.10:10000/head.png", big.getIntent().getStringExtra("url"));
        settle(600);
        waitFor(() -> ((ImageView) big.findViewById(R.id.image)).getDrawable() != null);

        where(106.5, 29.5);
        a.findViewById(R.id.no4).performClick();
        Activity map = next();
        BaiduMap baidu = ((MapView) map.findViewById(R.id.map)).getMap();
        // The target is null until the map has set its status.
        waitFor(() -> baidu.getMapStatus().target != null);
        assertEquals(106.58, baidu.getMapStatus().target.longitude, 1e-9);
        assertEquals(29.56, baidu.getMapStatus().target.latitude, 1e-9);

        a.findViewById(R.id.name_icon).performClick();
        // started() reads the intent only, without building the publisher screen.
        Intent publisher = started();
        assertEquals(PersonageActivity.class.getName(), publisher.getComponent().getClassName());
        assertEquals("1", publisher.getStringExtra("memid"));
    }

    @Test
    public void aClosedOrderShowsWhyAndCloses() {
        JsonObject d = demand(1, 111, 800, "已结束");
        d.addProperty("status", 2);
        // detail() returns once the screen closes itself, so isFinishing is already true.
        Activity a = detail(d);
        assertTrue(a.isFinishing());
        waitToast("该订单已不存在或已停止招标");
    }

    @Test
    public void bidsWithATeamOfOwnPartners() {
        // Member 2 holds the trade-111 skill with authstatus 2, which lets the bid go through.
        skill(2, 111, 2);
        member(3, "王师傅", 1);
        member(4, "张小工", 2);
        member(5, "别人的小工", 2);
        // Members 3 and 4 become member 2's partners; member 5 is a worker but not a partner, so
        // the team grids must leave it out.
        for (int p : new int[] {3, 4}) {
            JsonObject row = new JsonObject();
            row.addProperty("memberid", 2);
            row.addProperty("partnerid", p);
            server.table("partners").add(row);
        }
        JsonObject d = demand(1, 111, 800, "卫生间贴砖");
        Activity a = detail(d);
        a.findViewById(R.id.order_centext_button1).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.order_centext_layout).getVisibility());
        a.findViewById(R.id.order_centext_button2).performClick();
        // Submitting before a price is entered only raises the price prompt.
        waitToast("请输入竞标价格");
        ((EditText) a.findViewById(R.id.rob_money)).setText("700");
        a.findViewById(R.id.order_centext_button2).performClick();
        Activity s = next();
        GridView masters = (GridView) s.findViewById(R.id.master_gridview);
        GridView workers = (GridView) s.findViewById(R.id.work_gridview);
        waitFor(() -> workers.getAdapter() != null);
        settle(200);
        // The masters grid lists partner 3 with phone, the workers grid lists partner 4, and
        // member 5 appears in neither.
        assertTrue(texts(s).contains("订单需要师傅2\n王师傅\n13900000003\n订单需要小工1\n张小工\n"));

        s.findViewById(R.id.order_button).performClick();
        // With nothing ticked, the master count is 0 while the order needs more, so the submission
        // is refused.
        waitToast("选择师傅0人与需求人数不符合，师傅为1人时可以不选择");
        masters.getChildAt(0).findViewById(R.id.gouxuan).performClick();
        workers.getChildAt(0).findViewById(R.id.gouxuan).performClick();
        // the grids lay their rows out again (as when the window changes size): the ticks stay
        masters.requestLayout();
        workers.requestLayout();
        settle(100);
        s.findViewById(R.id.order_button).performClick();
        // The bid is written asynchronously, hence the wait.
        waitFor(() -> server.table("bids").size() == 1);
        waitToast("抢单成功，请等待雇主选择");
        JsonObject bid = server.table("bids").get(0);
        assertEquals(700, bid.get("price").getAsDouble(), 0);
        // The stored team is the bidder followed by the ticked master and worker, and the bid also
        // sends one message to owner 1.
        assertEquals("[2,3,4]", bid.get("team").toString());
        assertEquals(d.get("requid"), bid.get("requid"));
        assertEquals(1, server.findAll("messages", "memberid", 1).size());
        Activity back = next();
        assertEquals(MainRootActivity.class, back.getClass());
        // After bidding, the app returns to the main screen with CODE "2", which shows the grab
        // list.
        assertEquals("2", back.getIntent().getStringExtra("CODE"));
        waitFor(() -> back.findViewById(R.id.order_listview) != null && rows(back).size() == 1);
    }

    @Test
    public void showsWhyAMemberMayNotBid() {
        // Member 2 has no trade-111 skill yet, so the first button only toasts.
        detail(demand(1, 111, 800, "要求")).findViewById(R.id.order_centext_button1).performClick();
        assertEquals("你没有该项技能，请到个人中心设置该技能", ShadowToast.getTextOfLatestToast());
        // authstatus 1 here, against 2 in the successful bid above.
        skill(2, 111, 1);
        String[] why = {"你还未实名认证", "你还未技能认证", "你还未开通雇主保障"};
        // Each auth value 1 to 3 yields its own refusal, and the price layout stays hidden.
        for (int auth = 1; auth <= 3; auth++) {
            Activity a = detail(demand(1, 111, 800, "要求" + auth, "auth", "" + auth));
            a.findViewById(R.id.order_centext_button1).performClick();
            assertEquals(why[auth - 1], ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, a.findViewById(R.id.order_centext_layout).getVisibility());
        }

        JsonObject once = demand(1, 111, 800, "已竞标");
        JsonObject bid = new JsonObject();
        bid.addProperty("requid", once.get("requid").getAsInt());
        bid.addProperty("memberid", 2);
        // A bid by member 2 already stored for this requid triggers the repeat-bid refusal.
        server.table("bids").add(bid);
        detail(once).findViewById(R.id.order_centext_button1).performClick();
        waitToast("你已竞标过该笔订单，不能重复竞标");

        Util.USERID = "1";
        // Now member 1 is the owner; with one master and no workers required, the team screen lets
        // submission through to the own-order check.
        Activity own = detail(demand(1, 111, 800, "自己的", "masterNum", "1", "workerNum", "0"));
        own.findViewById(R.id.order_centext_button1).performClick();
        ((EditText) own.findViewById(R.id.rob_money)).setText("500");
        own.findViewById(R.id.order_centext_button2).performClick();
        Activity s = next();
        settle(300);
        s.findViewById(R.id.order_button).performClick();
        waitToast("自己发布的订单不能抢");
        // Only the bid seeded earlier remains, so the refused submission stored nothing.
        assertEquals(1, server.table("bids").size());
    }
}
