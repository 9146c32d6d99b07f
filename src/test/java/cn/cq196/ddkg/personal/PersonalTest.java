/*
 * Drives the personal centre and the screens it opens against the stub server, logged in as member
 * 1 before each test. Tests change member 1's stored record through me(), open the centre with the
 * same intent the app uses to return to it, and check both the views and what the server stored.
 * Helpers hand the picture chooser's result and scanner frames in by hand. counted() wraps a
 * server api to count how often the app calls it, which shows when the centre refreshes.
 */
package cn.cq196.ddkg.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.util.request.Icon_Url;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntBinaryOperator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.cq196.ddkg.AppTest;
import cn.cq196.ddkg.MainRootActivity;
import cn.cq196.ddkg.PersonageFragment;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.personage_datum.Authencaticon_Activity;
import cn.cq196.ddkg.personage_datum.Certificate_Activity;
import cn.cq196.ddkg.personage_datum.ManageActivity;
import cn.cq196.ddkg.personage_datum.MyAttention_ACtivity;
import cn.cq196.ddkg.personage_datum.MyMoneyACtivity;
import cn.cq196.ddkg.personage_datum.MyPartner;
import cn.cq196.ddkg.personage_datum.MyorderActivity;
import cn.cq196.ddkg.personage_datum.MysetActivity;
import cn.cq196.ddkg.personage_datum.PersonageActivity;
import cn.cq196.ddkg.personage_datum.Personage_datumActivity;
import cn.cq196.ddkg.personage_datum.PmActivity;
import cn.cq196.ddkg.personage_datum.Two_DC;
import cn.cq196.ddkg.skill.Skill_Activty;
import cn.cq196.ddkg.util.Util;
import cn.cq196.ddkg.zxing.CaptureActivity;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import server.StubServer;

/** The personal centre: centre, profile and avatar, QR code and scan, skills, real name, level. */
public class PersonalTest extends AppTest {

    @Before
    public void login() {
        // Every test runs as member 1, the record that me() returns.
        Util.USERID = "1";
    }

    private JsonObject me() {
        // Returns the live JSON object in the stub's members table, so properties added to it
        // change what the server answers next.
        return server.find("members", "memberid", 1);
    }

    private static String text(Activity a, int id) {
        // Looks up through the decor view so that one helper serves both activities and plain
        // views.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int bg(View v, int id) {
        // Reads the drawable resource the background was created from, so badges are compared by
        // resource id rather than by pixels.
        return shadowOf(v.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static Intent started() {
        // Takes the next started activity off the application's queue. Each call consumes one, and
        // null means none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The main screen on the personal centre's tab, as the app reopens it (CODE 3). */
    private static View centre() {
        // The CODE extra 3 makes the main screen open on the personal tab, whose fragment is held
        // in the field pesonage.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainRootActivity.class).putExtra("CODE", "3");
        MainRootActivity a = Robolectric.buildActivity(MainRootActivity.class, i).setup().get();
        View v = a.pesonage.getView();
        // The name is filled from the server's answer, so an empty name means the centre has not
        // loaded yet.
        waitFor(() -> text(v, R.id.name).length() > 0);
        return v;
    }

    /** Hands the picture chooser's answer (one picture) to the screen that asked, and waits for its upload. */
    private void pickPicture(Activity a, int uploads) {
        // The screen must have just started the chooser. The answer uses the chooser's
        // select_result extra with one absolute path.
        Intent pick = started();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(new File("stubs/server/files/head.png").getAbsolutePath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // uploads is the total expected in the uploads table, not an increment, so a refused
        // upload passes the count it already had. The settle lets the reply's handler finish.
        waitFor(() -> server.table("uploads").size() == uploads);
        settle(300);
    }

    @Test
    public void centreShowsSummaryAndBadgesAndOpensEachRow() {
        // A balance, a real name and the safeguard flag turn their badges on. With no certified
        // skill, the certificate badge stays at its first drawable.
        me().addProperty("amounmoney", 88.5);
        me().addProperty("realname", "张三");
        me().addProperty("safeguard", true);
        View v = centre();
        assertEquals("演示用户", text(v, R.id.name));
        assertEquals("88.5", text(v, R.id.money_num));
        assertEquals("1", text(v, R.id.personage_LV));
        assertEquals("新手", text(v, R.id.personage_chenghao));
        assertEquals(R.drawable.baogongtou_icon1, bg(v, R.id.personage_name));
        assertEquals(R.drawable.autonym2, bg(v, R.id.personage_autonym));
        assertEquals(R.drawable.certificate1, bg(v, R.id.personage_certificate));
        assertEquals(R.drawable.mysafeguard2, bg(v, R.id.personage_mymysafeguard));

        // a skill certified by the operator: the centre refreshes when told ("com.up") and shows all badges
        JsonObject skill = new JsonObject();
        skill.addProperty("memberid", 1);
        skill.addProperty("industryid", 111);
        skill.addProperty("name", "贴砖");
        // authstatus 2 is the certified state, which the next refresh shows as the second
        // certificate drawable.
        skill.addProperty("authstatus", 2);
        server.table("skills").add(skill);
        // The centre refetches on this broadcast; the assertions after it wait for the new skill
        // to show.
        v.getContext().sendBroadcast(new Intent("com.up"));
        waitFor(() -> bg(v, R.id.personage_certificate) == R.drawable.certificate2);
        assertEquals(R.drawable.autonym2, bg(v, R.id.personage_autonym));

        // Pairs each row's view id with the activity it must start. Each click must start exactly
        // one activity, because started() takes one per row.
        Object[][] rows = {{R.id.personage_content, Personage_datumActivity.class}, {R.id.personage_name, PmActivity.class},
                {R.id.erweima, Two_DC.class}, {R.id.myorder, MyorderActivity.class}, {R.id.mycash, MyMoneyACtivity.class},
                {R.id.mypartner, MyPartner.class}, {R.id.myattention, MyAttention_ACtivity.class},
                {R.id.mysystem, ManageActivity.class}, {R.id.myguanyu, ManageActivity.class}, {R.id.myset, MysetActivity.class}};
        for (Object[] row : rows) {
            v.findViewById((Integer) row[0]).performClick();
            Intent i = started();
            assertEquals(((Class<?>) row[1]).getName(), i.getComponent().getClassName());
            // The QR row passes the member's head address, and the contractor row passes the
            // member's auth value.
            if (row[0].equals(R.id.erweima)) {
                assertEquals("http://203.0.113.18:10000/head.png", i.getStringExtra("nameurl"));
            } else if (row[0].equals(R.id.personage_name)) {
                assertEquals("1", i.getStringExtra("idauth"));
            } else if (row[0].equals(R.id.mysystem)) {
                // The system and about rows open the same activity and differ only in this static
                // field, which the click sets: 1 after the system row, then 2 after the about row,
                // still 2 after the last row.
                assertEquals(1, PersonageFragment.LAYOUT_AUTH);
            }
        }
        assertEquals(2, PersonageFragment.LAYOUT_AUTH);

        // the tab left: told or not, it asks no more; back on it, told once, it asks once
        MainRootActivity a = (MainRootActivity) v.getContext();
        // Counting starts here, so the earlier loads are not counted.
        AtomicInteger asked = counted("memberPersonalCenter");
        a.findViewById(R.id.home_bottom).performClick();
        settle(100);
        a.sendBroadcast(new Intent("com.up"));
        // 31 s gives any periodic refresh time to run. With the tab left, neither that refresh nor
        // the broadcast asks the server.
        settle(31000);
        assertEquals(0, asked.get());
        a.findViewById(R.id.personage_bottom).performClick();
        // Returning to the tab asks once, and a broadcast while the tab is shown asks once more.
        waitFor(() -> asked.get() == 1);
        a.sendBroadcast(new Intent("com.up"));
        settle(300);
        assertEquals(2, asked.get());
    }

    @Test
    public void profileEditAndAvatarReachServerAndCentre() {
        View v = centre();
        v.findViewById(R.id.personage_content).performClick();
        // The profile screen fills its name field from the server asynchronously.
        Personage_datumActivity p = (Personage_datumActivity) next();
        waitFor(() -> "演示用户".equals(text(p, R.id.personage_datum_name_edtext)));
        assertEquals("用户", text(p, R.id.personage_datum_identity_text));

        // an empty name is refused
        ((EditText) p.findViewById(R.id.personage_datum_name_edtext)).setText("");
        p.findViewById(R.id.accomplish).performClick();
        waitToast("昵称不能为空");
        // The refused save must leave the stored name unchanged.
        assertEquals("演示用户", me().get("membername").getAsString());

        p.findViewById(R.id.personage_datum_name_icon).performClick();
        // The avatar is uploaded as soon as it is picked, before the save, and is the test's first
        // upload.
        pickPicture(p, 1);
        ((EditText) p.findViewById(R.id.personage_datum_name_edtext)).setText("张师傅");
        ((EditText) p.findViewById(R.id.personage_datum_signature_edtext)).setText("贴砖十年");
        p.findViewById(R.id.accomplish).performClick();
        // One save sends the name, head path and signature together.
        waitFor(() -> "张师傅".equals(me().get("membername").getAsString()));
        assertEquals("upload/1.png", me().get("memberhead").getAsString());
        assertEquals("贴砖十年", me().get("signature").getAsString());
        waitToast("资料修改成功");

        // back in the centre, its periodic refresh shows the change
        p.findViewById(R.id.return_botton).performClick();
        // No broadcast is sent here, so the new name can only show after the centre's periodic
        // refresh, which the 31 s settle allows for.
        settle(31000);
        waitFor(() -> "张师傅".equals(text(v, R.id.name)));
    }

    /** A 640x480 NV21 preview frame (white) with a size x size picture of the given luminance in it. */
    private static byte[] frame(int size, IntBinaryOperator luma) {
        // NV21 holds a full 640x480 luminance plane followed by chroma at half that size, 460800
        // bytes in all. Only the luminance plane carries the picture.
        byte[] f = new byte[640 * 480 * 3 / 2];
        // Filling with 255 makes the whole luminance plane white, which leaves blank margin around
        // the code.
        Arrays.fill(f, (byte) 255);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Pixel (x, y) goes to row y+40, column x+120. For size 400 that spans rows 40 to
                // 439 and columns 120 to 519, inside the 480 by 640 plane.
                f[(y + 40) * 640 + x + 120] = (byte) luma.applyAsInt(x, y);
            }
        }
        return f;
    }

    @Test
    public void myQrCodeScannedFromPartnersOpensMemberPage() throws Exception {
        View v = centre();
        v.findViewById(R.id.erweima).performClick();
        // The code screen shows the member's name and a bitmap of their QR code, which is fed to
        // the scanner below.
        Activity code = next();
        assertTrue(texts(code).contains("演示用户"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.erweima)).getDrawable()).getBitmap();

        Activity partners = Robolectric.buildActivity(MyPartner.class).setup().get();
        partners.findViewById(R.id.erweima_button).performClick();
        CaptureActivity scan = (CaptureActivity) next();
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
        // The fake surface is not created on its own, so each callback is told by hand.
        // scan.camera is used right after, through invokePreviewCallback.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        // a code that is not a member's (a web address): scanning goes on
        BitMatrix web = new QRCodeWriter().encode("http://example.com/", BarcodeFormat.QR_CODE, 400, 400);
        // Dark modules become luminance 0 and light ones 255.
        shadowOf(scan.camera).invokePreviewCallback(frame(400, (x, y) -> web.get(x, y) ? 0 : 255));
        assertNull(started());
        assertFalse(scan.isFinishing());

        // The red channel is used as luminance; on a black and white code it equals the grey
        // level.
        shadowOf(scan.camera).invokePreviewCallback(frame(400, (x, y) -> Color.red(qr.getPixel(x, y))));
        Intent page = started();
        assertEquals(PersonageActivity.class.getName(), page.getComponent().getClassName());
        // A member's code opens that member's page with memid 1 and ends the scanner.
        assertEquals("1", page.getStringExtra("memid"));
        assertTrue(scan.isFinishing());
    }

    /** Counts the app's calls of the server's `api` from now on. */
    private AtomicInteger counted(String api) {
        AtomicInteger asked = new AtomicInteger();
        StubServer.Api real = server.apis.get(api);
        // Replaces the api with a wrapper that counts and then delegates, so answers are
        // unchanged. It must be installed before the action that makes the call.
        server.apis.put(api, f -> {
            asked.incrementAndGet();
            return real.call(f);
        });
        return asked;
    }

    private static View row(ListView tree, int position) {
        // Builds a fresh row view from the adapter, so it reflects the adapter's data rather than
        // the list's shown children.
        return tree.getAdapter().getView(position, null, tree);
    }

    /** My skills (`count` of them, once their certifications have arrived), opened from the profile, with the tree opened down to 装修工程 > 泥瓦工 (rows 2 贴砖, 3 砌墙). */
    private Skill_Activty skills(Activity profile, int count) {
        // Counting starts before the click, so the screen's first request for certifications is
        // seen.
        AtomicInteger asked = counted("memberSkillsCertification");
        profile.findViewById(R.id.pesonage_datum_skill).performClick();
        Skill_Activty s = (Skill_Activty) next();
        ListView tree = (ListView) s.findViewById(R.id.tree_view);
        // The tree can appear before the certifications arrive. Waiting on both, plus a settle,
        // lets skillauth be complete before its size is checked.
        waitFor(() -> tree.getAdapter() != null && asked.get() > 0);
        settle(100);
        assertEquals(count, ((List<?>) ReflectionHelpers.getField(s, "skillauth")).size());
        return expand(tree);
    }

    /** The tree opened down to 装修工程 > 泥瓦工 (rows 2 贴砖, 3 砌墙). */
    private static Skill_Activty expand(ListView tree) {
        // Row 0 opens the first top-level type, then row 1 opens its second entry. This order puts
        // 贴砖 at row 2 and 砌墙 at row 3.
        tree.performItemClick(row(tree, 0), 0, 0);
        tree.performItemClick(row(tree, 1), 1, 1);
        assertEquals("贴砖", text(row(tree, 2), R.id.skillset_adapter_text2));
        // The tree's context is the skill screen itself.
        return (Skill_Activty) tree.getContext();
    }

    @Test
    public void skillSetThenCertificateSentShowsUnderReview() {
        // The profile is built directly. Member 1 starts with no skills, hence the count 0.
        Activity profile = Robolectric.buildActivity(Personage_datumActivity.class).setup().get();
        Skill_Activty s = skills(profile, 0);
        ListView tree = (ListView) s.findViewById(R.id.tree_view);
        row(tree, 2).findViewById(R.id.skillset_adapter_text2).performClick();
        // A loading ProgressDialog is itself an AlertDialog, so it is skipped while waiting for
        // the result dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog added = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你已成功添加该技能", shadowOf(added).getTitle());
        added.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The count label and the skillauth list update only after the dialog is dismissed.
        waitFor(() -> "4个".equals(text(s, R.id.skikll_num)) && ((List<?>) ReflectionHelpers.getField(s, "skillauth")).size() == 1);
        assertTrue(texts(s.findViewById(R.id.gridview)).contains("贴砖"));
        JsonObject skill = server.find("skills", "industryid", 111);
        // A newly added skill is stored with authstatus 0, shown as not certified.
        assertEquals(0, skill.get("authstatus").getAsInt());
        settle(100);
        // getChildAt reads the row actually shown, so the settle lets the list redraw first.
        View tile = tree.getChildAt(2);
        assertTrue(((CheckBox) tile.findViewById(R.id.skill_check)).isChecked());
        assertEquals("未认证", text(tile, R.id.skill_verify2));

        tile.findViewById(R.id.skill_icon).performClick();
        Certificate_Activity c = (Certificate_Activity) next();
        // The certificate screen loads skillauth from the server, and its skill name is checked
        // only after that.
        waitFor(() -> ReflectionHelpers.getField(c, "skillauth") != null);
        assertEquals("贴砖", text(c, R.id.certificate_skill_text));
        // an upload the server refuses ends the wait with a message
        String upload = Icon_Url.add_icon;
        // The upload address is pointed at the stub's upload api so that its refusing handler
        // answers. The finally restores the address so the later upload uses the original one.
        Icon_Url.add_icon = "http://203.0.113.10:10000/api/upload.htm";
        try {
            server.apis.put("upload", f -> StubServer.reply(201, "上传失败", null));
            c.findViewById(R.id.add_icon).performClick();
            // The refused upload adds nothing, so the expected total stays 0. The waiting dialog
            // must be closed rather than left showing.
            pickPicture(c, 0);
            waitToast("上传头像失败");
            assertFalse(c.dialog.isShowing());
        } finally {
            Icon_Url.add_icon = upload;
        }
        c.findViewById(R.id.add_icon).performClick();
        pickPicture(c, 1);
        ((EditText) c.findViewById(R.id.certificate_number_edittext)).setText("JZ-2016-001");
        // a date not written as 2010-01-01 is refused before sending
        ((EditText) c.findViewById(R.id.certificate_time_edittext)).setText("2016-5-1");
        c.findViewById(R.id.submit_botton).performClick();
        // The date check runs at once on submit, so the toast is read without waiting.
        assertEquals("请正确填写获得时间如：2010-01-01", ShadowToast.getTextOfLatestToast());
        ((EditText) c.findViewById(R.id.certificate_time_edittext)).setText("2016-05-01");
        c.findViewById(R.id.submit_botton).performClick();
        // Submitting moves the skill to authstatus 1, shown as under review, with the number and
        // the first upload's path.
        waitFor(() -> skill.get("authstatus").getAsInt() == 1);
        assertEquals("JZ-2016-001", skill.get("numbering").getAsString());
        assertEquals("upload/1.png", skill.get("picture").getAsString());
        waitToast("提交成功，请等待审核");
        // After submitting, the certificate screen returns to the profile.
        Activity back = next();
        assertEquals(Personage_datumActivity.class, back.getClass());

        // the skill now shows as under review; a sixth skill is over the limit of five
        for (int id : new int[] {121, 122, 131, 211}) {
            JsonObject k = new JsonObject();
            k.addProperty("memberid", 1);
            k.addProperty("industryid", id);
            k.addProperty("name", "技能" + id);
            k.addProperty("authstatus", 0);
            server.table("skills").add(k);
        }
        // The skill screen is opened again so it reloads all five certifications.
        Skill_Activty again = skills(back, 5);
        ListView tree2 = (ListView) again.findViewById(R.id.tree_view);
        assertEquals("审核中", text(row(tree2, 2), R.id.skill_verify2));
        row(tree2, 3).findViewById(R.id.skillset_adapter_text2).performClick();
        assertEquals("设置的技能已经到达上限！！！！", ShadowToast.getTextOfLatestToast());
        // Row 3 is industry 112, and nothing is stored for it.
        assertNull(server.find("skills", "industryid", 112));
    }

    @Test
    public void skillTreeOpensWhenTheCertificationsFailToLoad() {
        // Every call to the certifications api throws, which the app sees as a failed request.
        server.apis.put("memberSkillsCertification", f -> {
            throw new IllegalStateException("down");
        });
        Robolectric.buildActivity(Personage_datumActivity.class).setup().get().findViewById(R.id.pesonage_datum_skill).performClick();
        ListView tree = (ListView) next().findViewById(R.id.tree_view);
        waitToast("网络连接失败");
        // The tree loads anyway, and the skill is shown as not certified.
        waitFor(() -> tree.getAdapter() != null);
        expand(tree);
        assertEquals("未认证", text(row(tree, 2), R.id.skill_verify2));
    }

    @Test
    public void aProfileThatDidNotLoadIsNotSaved() {
        // Without the profile data, the screen refuses to save.
        server.apis.put("memberPersonalData", f -> {
            throw new IllegalStateException("down");
        });
        Personage_datumActivity p = Robolectric.buildActivity(Personage_datumActivity.class).setup().get();
        ((EditText) p.findViewById(R.id.personage_datum_name_edtext)).setText("张师傅");
        p.findViewById(R.id.accomplish).performClick();
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        // The save is stopped before any waiting dialog is made, so the field stays null.
        assertNull(p.dialog);
        p.findViewById(R.id.personage_datum_name_icon).performClick();
        // The avatar still reaches the server's uploads, yet the screen reports that the upload
        // failed and closes its dialog.
        pickPicture(p, 1);
        waitToast("上传头像失败");
        assertFalse(p.dialog.isShowing());
        // The stored name is untouched.
        assertEquals("演示用户", me().get("membername").getAsString());
    }

    @Test
    public void realNameFromProfileShowsBadge() {
        View v = centre();
        // The real-name badge starts at its first drawable, since member 1 has no real name yet.
        assertEquals(R.drawable.autonym1, bg(v, R.id.personage_autonym));
        v.findViewById(R.id.personage_content).performClick();
        Activity profile = next();
        profile.findViewById(R.id.personage_datum_autonym_button).performClick();
        Authencaticon_Activity a = (Authencaticon_Activity) next();
        ((EditText) a.findViewById(R.id.name_edtext)).setText("张三");
        // an ID number that is too short is refused before sending
        ((EditText) a.findViewById(R.id.idcard_edtext)).setText("1101051949123100");
        a.findViewById(R.id.submit_botton).performClick();
        // Sixteen digits are refused at once, before any request is sent.
        assertEquals("请输入18位身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.idcard_edtext)).setText("11010519491231002x");
        a.findViewById(R.id.submit_botton).performClick();
        waitFor(a::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", me().get("realname").getAsString());
        // An 18-character number ending in a lowercase x is accepted and stored with the x
        // upper-cased.
        assertEquals("11010519491231002X", me().get("idcard").getAsString());
        // No broadcast is sent here, yet the centre must still switch the badge.
        waitFor(() -> bg(v, R.id.personage_autonym) == R.drawable.autonym2);
    }

    @Test
    public void levelAndPointsWithGradeTable() {
        // 150 points falls in the second grade, 100 to 499, as the table row checked below shows.
        me().addProperty("integral", 150);
        Activity profile = Robolectric.buildActivity(Personage_datumActivity.class).setup().get();
        waitFor(() -> "2".equals(text(profile, R.id.pesonage_datum_lv_num)));
        assertEquals("学徒", text(profile, R.id.pesonage_datum_lv_title));
        profile.findViewById(R.id.pesonage_datum_lv).performClick();
        Activity lv = next();
        ListView grades = (ListView) lv.findViewById(R.id.lv_listView);
        waitFor(() -> "150".equals(text(lv, R.id.integral_num)) && grades.getAdapter() != null);
        assertEquals("2", text(lv, R.id.lv));
        assertEquals("学徒", text(lv, R.id.chenghao));
        // The grade table has five rows. Row 1 joins level, title and range with newlines.
        assertEquals(5, grades.getAdapter().getCount());
        View second = grades.getAdapter().getView(1, null, grades);
        assertEquals("2\n学徒\n100—499\n", texts(second));
    }
}
