/*
 * Drives the mall, market and logistics list screens from the home page against the server's
 * seeded tables. The tests cover searching, paging with pull gestures, phoning and opening a
 * listing, publishing one's own listing with a picked picture and the device position, and the
 * nearby map's markers. Each test reaches its screen through open, which starts the main screen,
 * clicks a home button and waits for the first page. started reads the next intent the application
 * was asked to start, so each call uses up one intent. position sets the last known GPS fix that
 * the publishing page and the map go on.
 */
package cn.cq196.ddkg.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.dadakg.pulltorefresh.XListView;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cq196.ddkg.MainRootActivity;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import cn.cq196.ddkg.R;

/** The listings, publishing one's own listing, the nearby map. */
public class ListingsTest extends HomeTestBase {

    /** The home page's button for a list screen, clicked; the list screen started, its first page shown. */
    private static Activity open(int button, int rows) {
        // Code "0" opens the home tab, whose buttons lead to the three list screens.
        MainRootActivity main = main("0");
        main.findViewById(button).performClick();
        // next() gives the screen that the click started; the three screens share the list id
        // shopping_content, so one lookup serves them all.
        Activity list = next();
        final XListView view = (XListView) list.findViewById(R.id.shopping_content);
        // The count must be the exact size of the first page. It is 2 for the seeded lists, or 9
        // once a test has added ten listings of each type, so a wrong count leaves the wait unmet.
        waitFor(() -> rows(view) == rows);
        // Gives the list time to lay out its children, which callers read through getChildAt.
        settle(100);
        return list;
    }

    /**
     * Robolectric's queue of started intents: each call takes the oldest one off and returns null
     * when none is waiting, so it neither waits nor repeats an intent.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void mallListSearchDetailAndCall() {
        // The mall shows its two seeded listings under the screen title.
        Activity mall = open(R.id.shopping_button, 2);
        assertTrue(texts(mall), texts(mall).contains("服务商城\n") && texts(mall).contains("渝中建材超市")
                && texts(mall).contains("江北五金批发"));
        final ListView list = (ListView) mall.findViewById(R.id.shopping_content);
        ((EditText) mall.findViewById(R.id.seek_edtext)).setText("观音桥");
        // The term occurs in the second listing's address (see the detail text below), so only
        // that row remains and the first listing drops out.
        waitFor(() -> rows(list) == 1);
        settle(100);
        assertFalse(texts(mall).contains("渝中建材超市"));

        // The call permission is granted first so that the phone icon's click goes as far as
        // starting the call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Child 0 is the list's pull-to-refresh header, so child 1 is the first data row, here the
        // one left by the search.
        list.getChildAt(1).findViewById(R.id.phone_icon).performClick();
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02363000002", call.getDataString());

        // Clicking the row itself, not its icon, opens the detail screen, whose texts hold title,
        // name, address, phone and description in that order.
        list.getChildAt(1).performClick();
        String detail = texts(next());
        assertTrue(detail, detail.contains("商家详情\n江北五金批发\n重庆市江北区观音桥步行街8号\n02363000002\n电动工具与劳保用品"));

        ((EditText) mall.findViewById(R.id.seek_edtext)).setText("火星");
        waitFor(() -> "暂无相关信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(list));
    }

    /** The texts of the list's row (0 the first). */
    private static String row(XListView list, int row) {
        // Builds the row from the wrapped adapter instead of reading a child view, so it works for
        // rows scrolled out of view and skips the header.
        return texts(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(row, null, list));
    }

    /** In the mall, the market and logistics alike: the next page joins the rows shown, a pull down starts at page one again. */
    @Test
    public void listsLoadTheNextPageBelowTheFirst() {
        // Ten listings for each type 1 to 3, with ids 101–110, 201–210 and 301–310 and names such
        // as 商家2-7. With the two seeded per type each screen has 12 rows: 9 on the first page and
        // 3 on the next.
        for (int type = 1; type <= 3; type++) {
            for (int i = 1; i <= 10; i++) {
                JsonObject l = new JsonObject();
                l.addProperty("id", 100 * type + i);
                l.addProperty("type", type);
                l.addProperty("status", 1);
                l.addProperty("name", "商家" + type + "-" + i);
                l.addProperty("phone", "0236300" + (1000 + i));
                l.addProperty("address", "重庆");
                server.table("listings").add(l);
            }
        }
        // The same paging checks run on each screen in turn.
        for (int button : new int[] {R.id.shopping_button, R.id.bazaar_button, R.id.logistics_button}) {
            Activity screen = open(button, 9);
            final XListView list = (XListView) screen.findViewById(R.id.shopping_content);
            String first = row(list, 0);
            pullUp(list);
            // The second page adds the remaining 3 rows to the first 9, giving 12.
            waitFor(() -> rows(list) == 12);
            assertEquals(first, row(list, 0));
            // Row 11, the last one, carries the tenth name of that type, so the new page was
            // appended below the first rather than shown in its place.
            assertTrue(row(list, 11), row(list, 11).contains("-10\n"));
            assertTrue("the list stays where it was", list.getFirstVisiblePosition() > 0);

            // A pull down reloads page one: once the loading dialog closes, the list is back to
            // the first 9 rows, with the same first row.
            pullDown(list);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(9, rows(list));
            assertEquals(first, row(list, 0));
            pullUp(list);
            waitFor(() -> rows(list) == 12);
            // With all 12 rows loaded, a further pull up finds nothing more and only shows the
            // end-of-list toast.
            pullUp(list);
            assertEquals("已是最后一条消息了", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Runs with native graphics, as the app's start does: the picker draws each picture it lists. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownListingIsUploadedAndKeptForReview() throws Exception {
        // The position is set before the publishing page opens, so the listing records these
        // coordinates.
        position(106.55, 29.56);
        // One picture placed in the public Pictures folder gives the image picker exactly one
        // entry to list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.copy(new File("stubs/server/files/mall.png").toPath(), new File(dir, "shop.png").toPath());
        Activity mall = open(R.id.shopping_button, 2);
        mall.findViewById(R.id.myshow_submit_button).performClick();
        // The page is built from the intent that the publish button asked for, so it gets that
        // intent's extras.
        ActivityController<MyShowActivity> page = Robolectric.buildActivity(MyShowActivity.class, started()).setup();
        MyShowActivity show = page.get();

        ((EditText) show.findViewById(R.id.myshow_show_phon_edtext)).setText("13900000009");
        show.findViewById(R.id.myshow_tijiao_button).performClick();
        waitFor(() -> "请填写名称".equals(ShadowToast.getTextOfLatestToast()));
        // With only a phone number filled in, submission stops at the missing-name toast and the
        // table still holds the six seeded listings.
        assertEquals(6, server.table("listings").size());

        show.findViewById(R.id.myshow_shop_icon).performClick();
        // The shop icon starts the picker for a result. The test builds the picker from that
        // intent, picks the first picture and hands the picker's result code and intent back to
        // the page, as the system would.
        ShadowActivity.IntentForResult pick = shadowOf(show).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        ListView pictures = (ListView) picker.findViewById(android.R.id.list);
        settle(100);
        assertEquals("shop.png\n", texts(pictures.getChildAt(0)));
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        shadowOf(show).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Picking uploads the picture at once; the wait ends when the server holds it under
        // upload/1.png and the page's dialog has closed.
        waitFor(() -> server.files.containsKey("upload/1.png") && !show.dialog.isShowing());

        ((EditText) show.findViewById(R.id.myshow_show_shop_edtext)).setText("南坪建材店");
        ((EditText) show.findViewById(R.id.myshow_show_site_edtext)).setText("重庆市南岸区南坪");
        ((EditText) show.findViewById(R.id.myshow_centen_edtext)).setText("瓷砖地板");
        show.findViewById(R.id.myshow_tijiao_button).performClick();
        // Once every field is filled in, a successful submission finishes the page.
        waitFor(show::isFinishing);
        assertEquals("你的信息提交成功，请等待工作人员的审核，谢谢！", ShadowToast.getTextOfLatestToast());
        JsonObject l = server.find("listings", "name", "南坪建材店");
        // Id 7 follows the six seeded listings, type 1 is the mall, status 0 is the review state,
        // memberid 1 comes from the login, the picture path comes from the upload, and the
        // coordinates come from position.
        assertEquals("{\"id\":7,\"type\":1,\"status\":0,\"memberid\":1,\"name\":\"南坪建材店\",\"detail\":\"瓷砖地板\","
                + "\"address\":\"重庆市南岸区南坪\",\"phone\":\"13900000009\",\"picture\":\"upload/1.png\","
                + "\"longitude\":106.55,\"latitude\":29.56}", l.toString());
        assertTrue("the picked picture stays on the device", new File(dir, "shop.png").exists());

        // After the page is destroyed, a new position and nine seconds of waiting must leave its
        // recorded longitude at the old value.
        page.pause().stop().destroy();
        position(107.0, 30.0);
        settle(9000);
        assertEquals("the closed page no longer follows the position", "106.55", show.longitude);
    }

    @Test
    public void nearbyMarkersOpenTheCallDialog() {
        // A position is set before the map opens, so the map has a fix to search from.
        position(106.55, 29.56);
        Activity market = open(R.id.bazaar_button, 2);
        market.findViewById(R.id.location_button).performClick();
        Activity map = next();
        final BaiduMap baidu = ((MapView) map.findViewById(R.id.map)).getMap();
        settle(1500);
        // The two seeded market listings become markers, in the order asserted below.
        waitFor(() -> baidu.getMarkers().size() == 2);
        assertEquals("山城脚手架租赁", baidu.getMarkers().get(0).getTitle());
        assertEquals("九龙坡机械租赁", baidu.getMarkers().get(1).getTitle());

        // A marker click opens an alert with the listing's name as title and its phone number as
        // message. Its positive button, with the call permission granted, starts a call to that
        // number.
        baidu.performMarkerClick(baidu.getMarkers().get(0));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("山城脚手架租赁", shadowOf(d).getTitle().toString());
        assertEquals("电话 ：02363000003", shadowOf(d).getMessage().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        assertEquals("tel:02363000003", started().getDataString());
    }

    @Test
    public void nearbyWithoutAPositionSaysSoAndAsksAgainOnceItHasOne() {
        // No position has been set, so the map shows its toast and places no markers.
        Activity market = open(R.id.logistics_button, 2);
        market.findViewById(R.id.location_button).performClick();
        Activity map = next();
        settle(1500);
        waitFor(() -> "未能获取您的位置，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        final BaiduMap baidu = ((MapView) map.findViewById(R.id.map)).getMap();
        assertEquals(0, baidu.getMarkers().size());

        // Once a fix exists, the map tries again on its own within five seconds and places the two
        // logistics markers.
        position(106.55, 29.56);
        settle(5000);
        waitFor(() -> baidu.getMarkers().size() == 2);
    }
}
