/*
 * Drives the publish flow end to end through the app's screens against the stub server. The main
 * screen's publish tab leads to one of three choices. The chosen form is filled through its type
 * chooser, date dialogs, picture chooser and fields, and release writes a row to the server's
 * demands table. The first test then switches the logged-in member through Util.USERID and finds
 * the demand in that member's grab list. The second test checks the form's refusals in the order
 * the screen reports them, and ends with nothing stored.
 */
package cn.cq196.ddkg.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import cn.cq196.ddkg.MainRootActivity;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.issue.TemporaryActivity;
import cn.cq196.ddkg.personage_datum.MyorderActivity;
import cn.cq196.ddkg.util.Util;

/** Publishing a demand: IssueFragment's choices, then TemporaryActivity. */
public class PublishDemandTest extends OrderTestBase {

    /** The publish tab of the main screen, then one of its three choices. */
    private static Activity choose(int button) {
        Activity main = mainScreen();
        main.findViewById(R.id.issue_bottom).performClick();
        // The short settle lets the publish tab's views appear before the choice button inside
        // them is clicked.
        settle(100);
        main.findViewById(button).performClick();
        return main;
    }

    private static void date(Activity a, int id, int year, int month, int day) {
        a.findViewById(id).performClick();
        // The field click opens a date dialog, and the newest dialog is taken to be that one.
        // Months are zero-based as in DatePicker, so 0 is the first month.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        // Only the positive button hands the date to the form. The settle gives its listener time
        // to update the day fields.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(50);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void publishesADemandThatOtherMembersSeeInTheirGrabList() throws Exception {
        // The publishing member is member 1, which the saved row must show as memberid 1.
        Util.USERID = "1";
        choose(R.id.temporary_button);
        Activity a = next();
        assertEquals(TemporaryActivity.class, a.getClass());
        assertEquals("找临时工", text(a, R.id.title));

        a.findViewById(R.id.typechli).performClick();
        ListView level1 = (ListView) a.findViewById(R.id.listview1);
        // The first level of the type chooser fills asynchronously from the server. Picking before
        // its three rows arrive would act on an empty list.
        waitFor(() -> level1.getAdapter() != null && level1.getAdapter().getCount() == 3);
        pick(level1, 0);
        // Each pick fills the next level, so the three picks must go in this order.
        pick((ListView) a.findViewById(R.id.listview2), 0);
        pick((ListView) a.findViewById(R.id.listview3), 0);
        assertEquals("装修工程>泥瓦工>贴砖", text(a, R.id.typeto));
        // Once a full three-level type is chosen, the skill list stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.skill_listview).getVisibility());

        date(a, R.id.start_time, 2030, 0, 1);
        date(a, R.id.end_time, 2030, 0, 3);
        // Days are counted inclusively: the first to the third day gives 3, while the stored
        // timestamps differ by two days.
        assertEquals("3/天", text(a, R.id.data_time));
        ((EditText) a.findViewById(R.id.master_edtext)).setText("2");
        ((EditText) a.findViewById(R.id.worker_edtext)).setText("1");
        // The suggested price is recomputed from the day count and both head counts, so it is only
        // checked once all three are set.
        waitFor(() -> text(a, R.id.suggest_cost).equals("建议价格：2250"));

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Files.copy refuses an existing target, so this relies on fresh external storage in each
        // test. This picture becomes the chooser's first row.
        Files.copy(Paths.get("stubs/server/files/head.png"), new File(pictures, "site.png").toPath());
        a.findViewById(R.id.icon1).performClick();
        // The picture slot starts the chooser for a result. Its intent is reused to build the
        // chooser, so the chooser gets the same extras, and the chooser's result is handed back by
        // hand.
        Intent pickIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(me.nereo.multi_image_selector.MultiImageSelectorActivity.class, pickIntent).setup().get();
        ListView pics = (ListView) picker.findViewById(android.R.id.list);
        pick(pics, 0);
        shadowOf(a).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Once a picture is held, slot one shows its delete mark and the next slot appears.
        waitFor(() -> a.findViewById(R.id.tv_delete_icons1).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.icon2).getVisibility());

        a.findViewById(R.id.more_setting).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.setting).getVisibility());
        ((CheckBox) a.findViewById(R.id.autonym_checkBox)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.safeguard_checkBox)).setChecked(true);
        ((EditText) a.findViewById(R.id.describe)).setText("贴卫生间瓷砖");
        ((EditText) a.findViewById(R.id.budget)).setText("2000");
        ((EditText) a.findViewById(R.id.site_text)).setText("重庆市渝中区解放碑");
        a.findViewById(R.id.release).performClick();
        waitFor(() -> server.table("demands").size() == 1);
        JsonObject d = server.table("demands").get(0);
        // Compares the saved JSON text from memberid up to lon, so field order and number formats
        // matter and the location fields after it are left out.
        assertEquals("\"memberid\":1,\"identity\":1,\"industryid\":111,\"induname\":\"贴砖\",\"masternum\":2,\"workernum\":1,"
                + "\"budget\":2000.0,\"memo\":\"贴卫生间瓷砖\",\"addr\":\"重庆市渝中区解放碑\"",
                d.toString().substring(d.toString().indexOf("\"memberid\""), d.toString().indexOf(",\"lon\"")));
        // The first upload in a test is stored as upload/1.png.
        assertEquals("[\"upload/1.png\"]", d.get("images").toString());
        // With both checkboxes ticked, the stored value is 5.
        assertEquals(5, d.get("auth").getAsInt());
        assertEquals("08:00-16:00", d.get("dayshifttime").getAsString());
        // 86400000 ms is one day, so end minus start is two days for the three counted days.
        assertEquals(2 * 86400000L, d.get("endDate").getAsLong() - d.get("startDate").getAsLong());
        // Release closes the form and opens the member's order list.
        waitFor(a::isFinishing);
        assertEquals(MyorderActivity.class.getName(), started().getComponent().getClassName());

        // A second member, id 2, now acts. The grab list row joins the publisher's name, budget,
        // type, head counts, memo and date range with newlines.
        member(2, "李师傅", 1);
        Util.USERID = "2";
        Activity other = grabTab();
        waitFor(() -> rows(other).size() == 1);
        assertTrue(texts(other).contains("演示用户\n￥2000\n贴砖\n师傅X2\n小工X1\n贴卫生间瓷砖\n2030-01-01~2030-01-03"));
    }

    @Test
    public void checksTheFormAndTheChoicesNotOpen() {
        Util.USERID = "1";
        // This choice is refused with a toast and opens no screen.
        choose(R.id.facilitator_button);
        waitToast("该功能暂未开放");
        assertNull(started());

        // The contractor choice opens the same form under another title, with no extra settings.
        choose(R.id.pm_button);
        Activity a = next();
        assertEquals("找包工头", text(a, R.id.title));
        a.findViewById(R.id.more_setting).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("找包工头不需要更多设置", shadowOf(d).getTitle().toString());
        // Dismissing the refusal leaves the settings panel hidden.
        d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.setting).getVisibility());

        // Releasing before a type is chosen is refused first.
        a.findViewById(R.id.release).performClick();
        waitToast("请选择工种类别");
        ListView level1 = (ListView) a.findViewById(R.id.listview1);
        // Waits for the first level before opening the chooser. Picks 2, 1, 0 take a different
        // path than the first test.
        waitFor(() -> level1.getAdapter() != null);
        a.findViewById(R.id.typechli).performClick();
        pick(level1, 2);
        pick((ListView) a.findViewById(R.id.listview2), 1);
        pick((ListView) a.findViewById(R.id.listview3), 0);
        ((EditText) a.findViewById(R.id.describe)).setText("搬");
        a.findViewById(R.id.release).performClick();
        // A one-character request is refused.
        waitToast("请输入具体要求");

        // an end day before the start day is refused and not kept
        date(a, R.id.start_time, 2030, 0, 3);
        date(a, R.id.end_time, 2030, 0, 1);
        waitToast("请选择正确的时间");
        ((EditText) a.findViewById(R.id.describe)).setText("搬运建材");
        ((EditText) a.findViewById(R.id.budget)).setText("500");
        ((EditText) a.findViewById(R.id.site_text)).setText("重庆市渝中区解放碑");
        a.findViewById(R.id.release).performClick();
        // Because the refused end day was dropped, release now asks for the end day, and nothing
        // reaches the server.
        waitToast("请选择工作结束日期");
        assertTrue(server.table("demands").isEmpty());
    }
}
