/*
 * Checks the top-workers screen. It shows members with their scores, filters them by type through
 * height_button and type_list, filters them by trade through two skill lists, and is reset by
 * maximum_button. It also pages its rows and opens a member's page. Before each test, member seeds
 * two workers besides the demo member, and open waits for three rows and the trade list. Tests
 * read the list through shown, which waits for a row count and returns the visible texts.
 */
package cn.cq196.ddkg.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dadakg.pulltorefresh.XListView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.cq196.ddkg.MainRootActivity;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.personage_datum.PersonageActivity;

/** The top workers, filtered by trade or by type, reset, a row opens the member page. */
public class WorkersTest extends HomeTestBase {

    /**
     * Set by open before each test and used by every test.
     */
    private Activity staff;
    private XListView list;

    /**
     * Adds a member with phone "1390000000" plus the id, a skill row in the given trade with
     * authstatus 2, and one evaluation whose score is the one shown in the list.
     */
    private void member(int id, String name, int identity, int industryid, double score) {
        JsonObject m = new JsonObject();
        m.addProperty("memberid", id);
        m.addProperty("memberphone", "1390000000" + id);
        m.addProperty("membername", name);
        m.addProperty("identity", identity);
        server.table("members").add(m);
        JsonObject k = new JsonObject();
        k.addProperty("memberid", id);
        k.addProperty("industryid", industryid);
        k.addProperty("authstatus", 2);
        server.table("skills").add(k);
        JsonObject e = new JsonObject();
        e.addProperty("targetid", id);
        e.addProperty("score", score);
        server.table("evaluations").add(e);
    }

    @Before
    public void open() {
        // Identity 2 in trade 111 with score 5, and identity 1 in trade 211 with score 4. With the
        // demo member at 0.0 the list shows three rows, highest score first.
        member(2, "王师傅", 2, 111, 5);
        member(3, "李工", 1, 211, 4);
        MainRootActivity main = main("0");
        main.findViewById(R.id.home_youxiuguyuan).performClick();
        staff = next();
        list = (XListView) staff.findViewById(R.id.excellen_staff_listview);
        // Both the rows and the first trade list must be loaded before a test clicks on filters.
        waitFor(() -> rows(list) == 3 && ((ListView) staff.findViewById(R.id.skill_list1)).getAdapter() != null);
    }

    private String shown(int rows) {
        // Waits for the exact count and then settles, so the texts read are those of the new rows.
        waitFor(() -> rows(list) == rows);
        settle(100);
        return texts(list);
    }

    @Test
    public void filteredByTypeOrTradeResetAndOpened() {
        assertEquals("王师傅\n5.0\n李工\n4.0\n演示用户\n0.0\n", shown(3));

        staff.findViewById(R.id.height_button).performClick();
        ((ListView) staff.findViewById(R.id.type_list)).performItemClick(null, 1, 1);
        assertEquals("王师傅\n5.0\n", shown(1));
        assertEquals("包工头", ((CheckBox) staff.findViewById(R.id.height_button)).getText().toString());
        pullDown(list);
        assertEquals("a pull down keeps the type chosen", "王师傅\n5.0\n", shown(1));

        staff.findViewById(R.id.synthesize_button).performClick();
        ((ListView) staff.findViewById(R.id.skill_list1)).performItemClick(null, 1, 1);
        ((ListView) staff.findViewById(R.id.skill_list2)).performItemClick(null, 0, 0);
        assertEquals("李工\n4.0\n", shown(1));
        assertEquals("水电安装>水电工", ((CheckBox) staff.findViewById(R.id.synthesize_button)).getText().toString());

        staff.findViewById(R.id.maximum_button).performClick();
        // The reset button brings back all three rows.
        assertEquals("王师傅\n5.0\n李工\n4.0\n演示用户\n0.0\n", shown(3));
        // Child 0 is the header, so child 2 is the second row, 李工, whose page opens with memid
        // "3".
        list.getChildAt(2).performClick();
        Intent member = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonageActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("3", member.getStringExtra("memid"));
    }

    @Test
    public void aTradeWithNobodyShowsAnEmptyList() {
        staff.findViewById(R.id.synthesize_button).performClick();
        ((ListView) staff.findViewById(R.id.skill_list1)).performItemClick(null, 2, 2);
        ((ListView) staff.findViewById(R.id.skill_list2)).performItemClick(null, 0, 0);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("the list holds only its header and footer", list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());
        assertTrue(shown(0).isEmpty());
    }

    @Test
    public void aFilterAfterLoadingMoreStartsAtTheFirstPage() {
        // Eight more identity 2 members with score 3 make 11 rows, 9 on the first page and 2 more
        // after a pull up.
        for (int id = 4; id <= 11; id++) {
            member(id, "包工头" + id, 2, 111, 3);
        }
        staff.findViewById(R.id.maximum_button).performClick();
        shown(9);
        pullUp(list);
        shown(11);
        assertTrue("the list stays where it was", list.getFirstVisiblePosition() > 0);

        staff.findViewById(R.id.height_button).performClick();
        ((ListView) staff.findViewById(R.id.type_list)).performItemClick(null, 0, 0);
        // Type item 0 after paging reloads from page one, showing just the identity 1 member and
        // the demo member rather than adding to the 11 rows.
        assertEquals("李工\n4.0\n演示用户\n0.0\n", shown(2));
    }
}
