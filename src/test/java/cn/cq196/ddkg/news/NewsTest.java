/*
 * Drives the app's messages tab through Robolectric as logged-in member 1. Each test seeds
 * messages on the test server and then checks paging, unread markers, reading, refreshing and
 * long-press deletion, both on screen and in the server's tables. openTab builds the host screen
 * and binds the list field that rows, row and the tests read. touch synthesizes the swipes and
 * long presses that load more rows, refresh or ask to delete. The last test checks the list
 * adapter's row view on its own.
 */
package cn.cq196.ddkg.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cq196.ddkg.AppTest;
import cn.cq196.ddkg.MainRootActivity;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.adapter.NewsAdapterBean;
import cn.cq196.ddkg.adapter.Newsadapter1;
import cn.cq196.ddkg.util.Util;

/** The messages tab (NewsFragment), reading one (NewsActivity) and deleting one. */
public class NewsTest extends AppTest {

    /**
     * Both are replaced on each openTab call, and the list is looked up again after switching tabs
     * rather than reusing the earlier view.
     */
    private FragmentActivity host;
    private ListView list;

    @Before
    public void logIn() {
        // Runs before every test, so the screens load member 1's messages; anything seeded for
        // member 2 must stay off the list.
        Util.USERID = "1";
    }

    /** The messages tab: the main screen, then its bottom button "消息". */
    private void openTab(int rows) {
        // The CODE "0" extra is the one the login passes; setup() drives the activity through
        // create, start and resume.
        host = Robolectric.buildActivity(MainRootActivity.class, new Intent().putExtra("CODE", "0")).setup().get();
        host.findViewById(R.id.news_bottom).performClick();
        // The list only exists once the tab's view is built, so it is read after this wait.
        waitFor(() -> host.findViewById(R.id.news_list) != null);
        list = (ListView) host.findViewById(R.id.news_list);
        // The count excludes header rows, so callers can pass the expected page size, e.g. 9 of 11
        // seeded messages.
        waitFor(() -> rows() == rows);
    }

    private int rows() {
        // The adapter count includes header views, so they are subtracted: a count of 10 with one
        // header gives 9 messages.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    private View row(String title) {
        // Idling the main looper first lets pending adapter and layout updates reach the children.
        // Only attached (visible) children are searched; a miss fails with the list's full text.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(R.id.news_title);
            if (t != null && title.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in\n" + texts(list));
    }

    private static int dot(View row) {
        // The newsauth view is the unread marker; callers compare its visibility with View.VISIBLE
        // or View.INVISIBLE.
        return row.findViewById(R.id.newsauth).getVisibility();
    }

    /** A finger on the view from y0 to y1, held `hold` ms before moving. */
    private static void touch(View v, float y0, float y1, long hold) {
        // Every event shares down time t; moves are spaced 16 ms apart after the hold, and the up
        // comes at hold + 200 ms.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        // Idling for `hold` ms lets the long-press timer fire before any movement when hold
        // exceeds the long-press timeout; a hold of 0 gives a plain swipe.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(hold));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps, e.g. from 400 to 20 the fifth move is at y = 400 + (20 − 400) · 5 /
            // 10 = 210.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + hold + i * 16, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + hold + 200, MotionEvent.ACTION_UP, 100, y1, 0));
        // Runs what the gesture posted, such as a page load or the delete dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsNinePerPageWithUnreadDotsLoadsMoreReopensAndRefreshes() {
        // Eleven messages for member 1, two more than the first page of nine holds.
        for (int i = 1; i <= 11; i++) {
            server.message(1, "标题" + i, "内容" + i);
        }
        // isreading 2 marks this one read; the rest stay unread, so the dot checks below differ.
        server.find("messages", "title", "标题11").addProperty("isreading", 2);
        server.message(2, "别人的", "x");
        openTab(9);
        String shown = texts(list);
        // A row reads title, today's date as yyyy-MM-dd, then content.
        assertTrue(shown, shown.contains("标题11\n" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "\n内容11"));
        // The first page holds titles 11 down to 3, so 标题2 is left for the next page and member
        // 2's message never appears.
        assertTrue(shown, !shown.contains("标题2\n") && !shown.contains("别人的"));
        assertEquals(View.INVISIBLE, dot(row("标题11")));
        assertEquals(View.VISIBLE, dot(row("标题10")));

        // An upward swipe at the bottom loads the remaining two rows.
        touch(list, 400, 20, 0);
        waitFor(() -> rows() == 11);
        // With nothing left, the second swipe only shows the last-message toast and the count
        // stays at 11.
        touch(list, 400, 20, 0);
        settle(300);
        assertEquals("已是最后一条消息了", ShadowToast.getTextOfLatestToast());
        assertEquals(11, rows());

        // back to the tab from the home tab: the first page again
        host.findViewById(R.id.home_bottom).performClick();
        settle(100);
        host.findViewById(R.id.news_bottom).performClick();
        waitFor(() -> host.findViewById(R.id.news_list) != null);
        // The tab was rebuilt, so the list is looked up again.
        list = (ListView) host.findViewById(R.id.news_list);
        waitFor(() -> rows() == 9 && texts(list).contains("标题11\n"));

        // The list must be at its top for the downward drag to count as a refresh.
        list.setSelection(0);
        // Seeded after loading, so only the refresh can show it; the page still holds nine rows.
        server.message(1, "新消息", "n");
        touch(list, 20, 400, 0);
        waitFor(() -> rows() == 9 && texts(list).contains("新消息\n"));
        assertEquals(View.VISIBLE, dot(row("新消息")));
    }

    @Test
    public void openingOneShowsItAndMarksItRead() {
        server.message(1, "已开工", "您的订单已开工");
        JsonObject m = server.message(1, "已雇佣", "您已被雇佣");
        openTab(2);
        row("已雇佣").performClick();
        Activity read = next();
        assertEquals(NewsActivity.class, read.getClass());
        // Opening the message marks it read on the server row itself, which is why m was kept.
        waitFor(() -> m.get("isreading").getAsInt() == 2);
        assertTrue(texts(read), texts(read).contains("消息阅读\n已雇佣\n您已被雇佣"));
        read.findViewById(R.id.return_botton).performClick();
        assertTrue(read.isFinishing());
        // The dot disappears on return without a reload, while the other message stays unread on
        // screen and on the server.
        assertEquals(View.INVISIBLE, dot(row("已雇佣")));
        assertEquals(View.VISIBLE, dot(row("已开工")));
        assertEquals(1, server.find("messages", "title", "已开工").get("isreading").getAsInt());
        // the list redrawn (here: the other one deleted) keeps the dot gone
        touch(row("已开工"), 10, 10, ViewConfiguration.getLongPressTimeout() + 100);
        // The neutral button confirms the deletion, as in longPressAsksThenDeletes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor(() -> rows() == 1);
        // Even after the list is redrawn the dot stays hidden, so the read state lives in the row
        // data, not just the view.
        assertEquals(View.INVISIBLE, dot(row("已雇佣")));

        // a message deleted meanwhile (e.g. on another phone): the screen says so
        server.table("messages").remove(m);
        // The row still shows the deleted message, but the reading screen finds it gone.
        row("已雇佣").performClick();
        next();
        waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void longPressAsksThenDeletes() {
        server.message(1, "A", "a");
        server.message(1, "B", "b");
        openTab(2);
        // A hold longer than the long-press timeout makes this a long press rather than a tap.
        touch(row("A"), 10, 10, ViewConfiguration.getLongPressTimeout() + 100);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确实删除这条消息？", shadowOf(ask).getMessage().toString());
        assertNull("a long press opens no message", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "取消"
        settle(300);
        // Cancelling leaves both server rows and both list rows.
        assertEquals(2, server.findAll("messages", "memberid", 1).size());
        assertEquals(2, rows());

        touch(row("A"), 10, 10, ViewConfiguration.getLongPressTimeout() + 100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // "确定"
        waitFor(() -> rows() == 1);
        assertEquals("删除成功！！！", ShadowToast.getTextOfLatestToast());
        // Confirming removes the row from the server as well as from the list.
        assertNull(server.find("messages", "title", "A"));
        assertTrue(texts(list).contains("B\n"));
    }

    @Test
    public void slideListShowsItsFirstRows() {
        // A bare Activity is enough here: the adapter is driven directly, outside any tab.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        NewsAdapterBean m = new NewsAdapterBean();
        m.news_title = "已开工";
        m.news_centet = "您的订单已开工";
        m.news_day = "2030-01-01";
        ListView rows = new ListView(a);
        rows.setAdapter(new Newsadapter1(a, new ArrayList<NewsAdapterBean>(Arrays.asList(m))));
        // getView with a null convertView builds a fresh row view from the bean.
        String shown = texts(rows.getAdapter().getView(0, null, rows));
        assertTrue(shown, shown.contains("已开工\n") && shown.contains("您的订单已开工\n") && shown.contains("2030-01-01\n"));
    }
}
