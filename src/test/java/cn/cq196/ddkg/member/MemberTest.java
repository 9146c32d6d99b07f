/*
 * Covers the personal centre's money screen and withdrawal, partners, follows and member pages,
 * paid membership and safeguard orders, and the info and feedback pages, checking each against the
 * server's tables. Screens are built with open, which points the intent at the class and runs
 * setup. started waits until the app asks for its next activity and returns that intent, so a
 * click and the screen it leads to are joined as open(X.class, started()). Tests seed rows with
 * member and link, change member 1 through me, and read the tables back to check what each screen
 * sent.
 */
package cn.cq196.ddkg.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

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
import cn.cq196.ddkg.personage_datum.EmbodyACtivity;
import cn.cq196.ddkg.personage_datum.EmbodyActivity_succeed;
import cn.cq196.ddkg.personage_datum.EvaluateActivity;
import cn.cq196.ddkg.personage_datum.FeedbackActivity;
import cn.cq196.ddkg.personage_datum.HelpActivity;
import cn.cq196.ddkg.personage_datum.Law_feedbackActivity;
import cn.cq196.ddkg.personage_datum.ManageActivity;
import cn.cq196.ddkg.personage_datum.MyAttention_ACtivity;
import cn.cq196.ddkg.personage_datum.MyMoneyACtivity;
import cn.cq196.ddkg.personage_datum.MyPartner;
import cn.cq196.ddkg.personage_datum.PayLayoutActivity;
import cn.cq196.ddkg.personage_datum.PersonageActivity;
import cn.cq196.ddkg.personage_datum.PmActivity;
import cn.cq196.ddkg.personage_datum.Safegu_Activit;
import cn.cq196.ddkg.util.Util;
import cn.cq196.ddkg.zxing.CaptureActivity;
import com.dadakg.pulltorefresh.XListView;
import server.StubServer;

/** Money and withdrawal, partners, follows and member pages, membership and safeguard, info pages. */
public class MemberTest extends AppTest {

    @Before
    public void login() {
        // Every screen here acts as member 1, whose row me returns.
        Util.USERID = "1";
    }

    private JsonObject me() {
        // Member 1's live row: fields added to it, such as realname or identity, show up in the
        // server's later answers.
        return server.find("members", "memberid", 1);
    }

    private JsonObject member(int id, String phone, String name) {
        // A member with identity 1, a zero balance and a null head. The row is returned so tests
        // can add fields before screens read it.
        JsonObject m = new JsonObject();
        m.addProperty("memberid", id);
        m.addProperty("memberphone", phone);
        m.addProperty("membername", name);
        m.add("memberhead", null);
        m.addProperty("identity", 1);
        m.addProperty("amounmoney", 0);
        server.table("members").add(m);
        return m;
    }

    private void link(String table, int from, String key, int to) {
        // One relation row from member from to member to, for example link("partners", 1,
        // "partnerid", 2) makes member 2 member 1's partner.
        JsonObject r = new JsonObject();
        r.addProperty("memberid", from);
        r.addProperty(key, to);
        server.table(table).add(r);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static int bg(View v, int id) {
        // Compares drawables by the resource they were created from, which is how the tests tell
        // icon states apart.
        return shadowOf(v.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app asks for, once it asks. */
    private static Intent started() {
        // The one-element array lets the lambda keep the intent it took. Each poll takes an intent
        // off the queue, so the first non-null one is returned and is not seen again.
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        // setClass replaces the intent's component, so an intent from started() opens the class
        // the test names, and a bare Intent works too.
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /** Row `i` of a list as its adapter draws it (a pull-to-refresh list's header left out). */
    private static View row(ListView lv, int i) {
        // Adds the header count, so index 0 is the first data row.
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    private static int rows(ListView lv) {
        // Gives -1 while the list has no adapter, so a wait for 0 rows needs a loaded empty list,
        // not an unloaded one.
        return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount() - lv.getHeaderViewsCount();
    }

    private static View centre() {
        // Code "3" opens the personal tab. The wait on a non-empty name means the member's data
        // has arrived.
        MainRootActivity a = open(MainRootActivity.class, new Intent().putExtra("CODE", "3"));
        View v = a.pesonage.getView();
        waitFor(() -> text(v, R.id.name).length() > 0);
        return v;
    }

    @Test
    public void moneyRecordsPagedThenWithdrawalReachesServerAndCentre() {
        // Ten incomes of 10 give the 100.0 balance, and a real name lets the withdrawal go ahead.
        me().addProperty("realname", "张三");
        for (int i = 0; i < 10; i++) {
            server.money(me(), 10, "订单收入");
        }
        View centre = centre();
        assertEquals("100.0", text(centre, R.id.money_num));
        centre.findViewById(R.id.mycash).performClick();
        MyMoneyACtivity money = open(MyMoneyACtivity.class, started());
        XListView list = money.findViewById(R.id.money_listview);
        // The first page shows 9 of the 10 money records.
        waitFor(() -> rows(list) == 9);
        assertEquals("100.0", text(money, R.id.money_text));
        View first = row(list, 0);
        assertEquals("完工收入", text(first, R.id.money_text));
        assertEquals("10.0", text(first, R.id.money_num));

        // the list asks for the next page at its end, then has no more
        XListView.IXListViewListener more = ReflectionHelpers.getField(list, "mListViewListener");
        more.onLoadMore();
        // Page two adds the tenth record; a further call finds none and shows the end toast.
        waitFor(() -> rows(list) == 10);
        more.onLoadMore();
        waitToast("已是最后一条消息了");

        click(money, R.id.extract_money_button);
        EmbodyACtivity embody = open(EmbodyACtivity.class, started());
        // The real name and the balance reach the withdrawal page, the balance as the amount
        // field's hint.
        assertEquals("张三", text(embody, R.id.name_text));
        assertEquals("可提现金额：100元", ((EditText) embody.findViewById(R.id.money_num)).getHint().toString());
        type(embody, R.id.money_num, "30");
        type(embody, R.id.bank_num, "6222020200001234567");
        // A 30 withdrawal to a 19-digit card leads to the success screen. It leaves 100 − 30 = 70
        // on member 1, one withdrawal row with the card, and a cash entry of −30.
        click(embody, R.id.embody_button);
        Intent done = started();
        assertEquals(EmbodyActivity_succeed.class.getName(), done.getComponent().getClassName());
        assertEquals(70.0, me().get("amounmoney").getAsDouble(), 0.001);
        JsonObject w = server.table("withdrawals").get(0);
        assertEquals("6222020200001234567", w.get("banknum").getAsString());
        assertEquals(-30.0, server.table("cash").get(0).get("money").getAsDouble(), 0.001);

        Activity ok = open(EmbodyActivity_succeed.class, done);
        assertEquals("6222020200001234567", text(ok, R.id.back_num));
        assertEquals("30", text(ok, R.id.money_num));
        // The centre built earlier shows the new 70.0 without being rebuilt.
        waitFor(() -> "70.0".equals(text(centre, R.id.money_num)));
        click(ok, R.id.embody_button2);
        MyMoneyACtivity again = open(MyMoneyACtivity.class, started());
        XListView list2 = again.findViewById(R.id.money_listview);
        waitFor(() -> rows(list2) == 9);
        // The money list opened again shows the withdrawal as its first row.
        assertEquals("提现", text(row(list2, 0), R.id.money_text));
    }

    @Test
    public void withdrawalNeedsBalanceRealNameAmountAndCard() {
        MyMoneyACtivity money = open(MyMoneyACtivity.class, new Intent());
        // With a zero balance the money screen refuses to start a withdrawal.
        waitFor(() -> "0.0".equals(text(money, R.id.money_text)));
        click(money, R.id.extract_money_button);
        waitToast("金额为0，不能申请提现");

        me().addProperty("amounmoney", 50);
        MyMoneyACtivity money2 = open(MyMoneyACtivity.class, new Intent());
        waitFor(() -> "50.0".equals(text(money2, R.id.money_text)));
        click(money2, R.id.extract_money_button);
        EmbodyACtivity noName = open(EmbodyACtivity.class, started());
        // A 50 balance without a real name turns the page's button into a link to the
        // authentication screen.
        assertEquals("你尚未通过实名认证", text(noName, R.id.name_text));
        assertEquals("实名认证", text(noName, R.id.embody_button));
        click(noName, R.id.embody_button);
        assertEquals(Authencaticon_Activity.class.getName(), started().getComponent().getClassName());

        // The name extra satisfies the page's own check, so the refusals below come from the
        // amount, the card and the server in turn.
        EmbodyACtivity embody = open(EmbodyACtivity.class, new Intent().putExtra("name", "张三"));
        click(embody, R.id.embody_button);
        waitToast("请输人提现金额");
        type(embody, R.id.money_num, "60");
        click(embody, R.id.embody_button);
        // 60 exceeds the 50 balance.
        waitToast("不能超过提现的最大额度");
        type(embody, R.id.money_num, "20");
        // A short card number with a space is refused before anything is sent.
        type(embody, R.id.bank_num, "6222 0202");
        click(embody, R.id.embody_button);
        waitToast("输入正确的银行卡号");
        // the server refuses (no real name on record): the wait ends with its answer
        type(embody, R.id.bank_num, "6222020200001234567");
        click(embody, R.id.embody_button);
        waitToast("请先通过实名认证");
        // The server's refusal closes the waiting dialog and stores nothing, and the balance stays
        // at 50.
        assertFalse(embody.dialog.isShowing());
        settle(200);
        assertTrue(server.table("withdrawals").isEmpty());
        assertEquals(50.0, me().get("amounmoney").getAsDouble(), 0.001);
    }

    @Test
    public void partnersListSearchAddCallAndScan() {
        // Member 2 has identity 2, member 3 the seeded identity 1, and only member 2 is a partner
        // of member 1.
        member(2, "13800000002", "李四").addProperty("identity", 2);
        member(3, "13800000003", "王五");
        link("partners", 1, "partnerid", 2);
        MyPartner p = open(MyPartner.class, new Intent());
        ListView list = p.findViewById(R.id.mypartner_listview);
        waitFor(() -> rows(list) == 1);
        View li = row(list, 0);
        assertEquals("李四", text(li, R.id.name));
        // A partner with identity 2 gets the second contractor icon, and his phone icon shows as
        // usable.
        assertEquals(R.drawable.baogongtou_icon2, bg(li, R.id.pm_icon));
        assertEquals(R.drawable.phone_click_true, bg(li, R.id.phone_title));
        list.performItemClick(li, 0, 0);
        Intent page = started();
        assertEquals(PersonageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("2", page.getStringExtra("memid"));

        // a partner is phoned
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The call target is the partner's phone number.
        li.findViewById(R.id.no22).performClick();
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        // another member found by name (no picture yet) is added
        assertEquals(View.INVISIBLE, p.findViewById(R.id.seek_button).getVisibility());
        type(p, R.id.seek_edtext, "王");
        assertEquals(View.VISIBLE, p.findViewById(R.id.seek_button).getVisibility());
        click(p, R.id.seek_button);
        waitFor(() -> rows(list) == 1 && "王五".equals(text(row(list, 0), R.id.name)));
        View found = row(list, 0);
        // A member found by name who is no partner yet gets the add icon, and 0.0分 as he has no
        // evaluations.
        assertEquals(R.drawable.seek_add, bg(found, R.id.phone_title));
        assertEquals("0.0分", text(found, R.id.num));
        found.findViewById(R.id.no22).performClick();
        // Adding him shows a toast and closes the screen, and the new partners row points at
        // member 3.
        waitToast("添加拍档成功");
        assertTrue(p.isFinishing());
        assertEquals(3, server.table("partners").get(1).get("partnerid").getAsInt());

        MyPartner p2 = open(MyPartner.class, new Intent());
        // The QR button starts the capture screen.
        p2.findViewById(R.id.erweima_button).performClick();
        assertEquals(CaptureActivity.class.getName(), started().getComponent().getClassName());
        ListView list2 = p2.findViewById(R.id.mypartner_listview);
        // Both partners now load.
        waitFor(() -> rows(list2) == 2);
        // by phone: a partner already, so he can be phoned
        type(p2, R.id.seek_edtext, "13800000003");
        click(p2, R.id.seek_button);
        waitFor(() -> rows(list2) == 1 && "王五".equals(text(row(list2, 0), R.id.name)));
        // A phone search for member 3, now a partner, shows him with the usable phone icon.
        assertEquals(R.drawable.phone_click_true, bg(row(list2, 0), R.id.phone_title));
    }

    @Test
    public void partnerSearchNotFound() {
        MyPartner p = open(MyPartner.class, new Intent());
        type(p, R.id.seek_edtext, "13900000009");
        click(p, R.id.seek_button);
        // The wait ends once the latest alert is no longer the progress dialog, so the alert read
        // next is the server's answer.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // A phone number nobody has brings a dialog offering an invitation.
        assertEquals("没有找到你搜索的拍档，是否发信息邀请对方？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        type(p, R.id.seek_edtext, "赵六");
        click(p, R.id.seek_button);
        // A name nobody has brings a toast instead, and no partner row is stored.
        waitToast("未搜索到该用户，请仔细核对用户名！！！");
        assertTrue(server.findAll("partners", "memberid", 1).isEmpty());
    }

    @Test
    public void followsAndMemberPageWithReviewsFollowUnfollowAndCall() {
        JsonObject li = member(2, "13800000002", "李四");
        // Member 2 is given a role, a daily salary of 200, a sex and a real name, which his page
        // shows below.
        li.addProperty("role", 1);
        li.addProperty("salary", "200");
        li.addProperty("salaryunit", 1);
        li.addProperty("membersex", 1);
        li.addProperty("realname", "李四");
        member(3, "13800000003", "王五");
        for (int i = 0; i < 4; i++) {
            JsonObject e = new JsonObject();
            e.addProperty("memberid", 3);
            e.addProperty("targetid", 2);
            e.addProperty("content", "活干得好" + i);
            e.addProperty("technologystar", 5);
            e.addProperty("punctualitystar", 3);
            e.addProperty("attitudestar", 1);
            e.addProperty("score", 3);
            e.addProperty("date", 1500000000000L + i);
            // Each evaluation goes to the front of the table, so the last one added, "活干得好3" with
            // the largest date, comes first.
            server.table("evaluations").add(0, e);
        }
        link("attentions", 1, "targetid", 2);

        MyAttention_ACtivity follows = open(MyAttention_ACtivity.class, new Intent());
        ListView list = follows.findViewById(R.id.mypartner_listview);
        waitFor(() -> rows(list) == 1);
        assertEquals("我的关注", text(follows, R.id.title));
        View r = row(list, 0);
        // The follow row shows the 3.0 score, no dispatches and the four reviews.
        assertEquals("李四\n3.0分\n2\n成功派单0次\n累计收到4条评价\n", texts(r));
        assertEquals(R.drawable.phone_click_false, bg(r, R.id.phone_title));
        // Member 1 keeps its seeded identity, so the phone icon only answers with a toast.
        r.findViewById(R.id.phone_title).performClick();
        waitToast("你不是会员不可以联系他");
        list.performItemClick(r, 0, 0);
        PersonageActivity page = open(PersonageActivity.class, started());
        waitFor(() -> "李四".equals(text(page, R.id.name)));
        assertEquals("成功派单0次,累计收到4条评论", text(page, R.id.alltext));
        assertEquals("师傅", text(page, R.id.identity_text));
        assertEquals("200  元/天", text(page, R.id.money_text));
        assertEquals("男", text(page, R.id.grader_text));
        assertEquals(R.drawable.personage_datum_autonym2, bg(page.getWindow().getDecorView(), R.id.personage_datum_autonym_icon));
        ListView reviews = page.findViewById(R.id.persoage_list);
        // The member page's first page shows 3 of the 4 reviews. The newest comes first, with
        // technology 5 drawn as haoping_1 and attitude 1 drawn as chaping_1.
        waitFor(() -> rows(reviews) == 3);
        View review = row(reviews, 0);
        assertEquals("活干得好3", text(review, R.id.bossdescribe));
        assertEquals(R.drawable.haoping_1, bg(review, R.id.jishu));
        assertEquals(R.drawable.chaping_1, bg(review, R.id.taidu));

        click(page, R.id.phone_buton);
        waitToast("你不是会员不可以联系他");
        assertEquals("取消关注", text(page, R.id.attention_button));
        // Unfollowing empties the attentions table and flips the button's text back. Following
        // again stores a row that points at member 2.
        click(page, R.id.attention_button);
        waitToast("已取消了关注他");
        assertTrue(server.table("attentions").isEmpty());
        waitFor(() -> "关注他".equals(text(page, R.id.attention_button)));
        click(page, R.id.attention_button);
        waitToast("已成功关注了他");
        assertEquals(2, server.table("attentions").get(0).get("targetid").getAsInt());

        click(page, R.id.evaluate_button);
        EvaluateActivity all = open(EvaluateActivity.class, started());
        // The full review screen lists all 4 reviews.
        waitFor(() -> rows(all.findViewById(R.id.evaulte_listview)) == 4);

        // a member (contractor) may phone him
        me().addProperty("identity", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        PersonageActivity page2 = open(PersonageActivity.class, new Intent().putExtra("memid", "2"));
        // The page draws the phone button as isphone1 once it knows member 1 has identity 2; the
        // click waits for that.
        waitFor(() -> bg(page2.getWindow().getDecorView(), R.id.phone_buton) == R.drawable.isphone1);
        click(page2, R.id.phone_buton);
        assertEquals("tel:13800000002", started().getDataString());
    }

    @Test
    public void noFollowsShowAnEmptyList() {
        // The follows API answers with an empty array, so the list loads with 0 rows and the
        // waiting dialog must close.
        server.apis.put("memberAttention", f -> StubServer.ok(new JsonArray()));
        MyAttention_ACtivity follows = open(MyAttention_ACtivity.class, new Intent());
        waitFor(() -> rows(follows.findViewById(R.id.mypartner_listview)) == 0);
        assertFalse(follows.dialog.isShowing());
    }

    @Test
    public void memberPageWithoutReviewsOrDispatch() {
        member(2, "13800000002", "李四");
        Intent i = new Intent().putExtra("memid", "2").putExtra(Intent.EXTRA_KEY_EVENT, false);
        PersonageActivity page = open(PersonageActivity.class, i);
        waitFor(() -> "李四".equals(text(page, R.id.name)));
        click(page, R.id.phone_buton);
        // Without a dispatch to member 2 the phone button only shows a toast.
        waitToast("你需要成功派单才可以联系他");
        open(EvaluateActivity.class, new Intent().putExtra("memid", "2"));
        // Member 2 has no evaluations, so the review screen says so in a toast.
        waitToast("暂无评论内容");
    }

    @Test
    public void membershipAndSafeguardStayUnpaidUntilPaidThenCentreShowsThem() {
        PmActivity pm = open(PmActivity.class, new Intent().putExtra("idauth", "1"));
        WebView html = pm.findViewById(R.id.html);
        waitFor(() -> shadowOf(html).getLastLoadDataWithBaseURL() != null);
        // The page shows a price of 30 a month, so the 6 months chosen below cost 180.0.
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("每月30元"));
        assertEquals("演示用户", text(pm, R.id.name));
        assertEquals("激活会员", text(pm, R.id.pm_button));

        // the months dialog cancelled: no order
        click(pm, R.id.pm_button);
        // Cancelling the months dialog creates no payment row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(200);
        assertTrue(server.table("payments").isEmpty());

        click(pm, R.id.pm_button);
        AlertDialog months = ShadowAlertDialog.getLatestAlertDialog();
        // Item 3 of the months list is the 6-month term, as the memberWhenlong extra below shows.
        shadowOf(months).clickOnItem(3);
        months.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent pay = started();
        assertEquals(PayLayoutActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject membership = server.table("payments").get(0);
        assertEquals("180.0", pay.getStringExtra("ordermoey"));
        assertEquals(membership.get("orderno").getAsString(), pay.getStringExtra("ordernum"));
        assertEquals("6", pay.getStringExtra("memberWhenlong"));
        // the pay screen asks for the order again and shows the same one
        PayLayoutActivity payScreen = open(PayLayoutActivity.class, pay);
        waitFor(() -> texts(payScreen).contains("180.0"));
        assertEquals(membership.get("orderno").getAsString(), text(payScreen, R.id.order_num));
        // The pay screen shows the existing order, so the payments table still holds one row.
        assertEquals(1, server.table("payments").size());

        Safegu_Activit safe = open(Safegu_Activit.class, new Intent());
        // The order number is read by reflection; once it is set, the page has its order from the
        // server.
        waitFor(() -> ReflectionHelpers.getField(safe, "Ordernum") != null);
        click(safe, R.id.safeguard_button);
        Intent pay2 = started();
        assertEquals("1", pay2.getStringExtra("Auth"));
        // The safeguard order costs 100.0 and is sent with Auth "1".
        assertEquals("100.0", pay2.getStringExtra("ordermoey"));
        // opened again while unpaid: the same order
        open(Safegu_Activit.class, new Intent());
        settle(300);
        // Reopening while unpaid adds no order, so there are still two payments, and member 1 has
        // neither the upgraded identity nor the safeguard.
        assertEquals(2, server.table("payments").size());
        assertEquals(1, me().get("identity").getAsInt());
        assertFalse(me().has("safeguard"));
        View before = centre();
        // Before payment the centre shows the first contractor icon and the first safeguard icon.
        assertEquals(R.drawable.baogongtou_icon1, bg(before, R.id.personage_name));
        assertEquals(R.drawable.mysafeguard1, bg(before, R.id.personage_mymysafeguard));

        server.markPaid(membership);
        server.markPaid(server.table("payments").get(1));
        View after = centre();
        // With both orders paid the centre shows the second icon for each.
        assertEquals(R.drawable.baogongtou_icon2, bg(after, R.id.personage_name));
        assertEquals(R.drawable.mysafeguard2, bg(after, R.id.personage_mymysafeguard));
        Safegu_Activit safe2 = open(Safegu_Activit.class, new Intent());
        // The page's field reaches 3 once its load finds the safeguard paid, and the button then
        // refuses to charge again.
        waitFor(() -> (int) ReflectionHelpers.getField(safe2, "over") == 3);
        click(safe2, R.id.safeguard_button);
        waitToast("你已获得雇主保障特权，无需付费");
    }

    @Test
    public void payScreenPaysTheOrderTheServerGivesIt() {
        // The extras name a 1.0 order N1, but the screen creates its own order on the server and
        // shows that number.
        Intent i = new Intent().putExtra("ordername", "雇主保障").putExtra("ordermoey", "1.0").putExtra("ordernum", "N1")
                .putExtra("orderdescribe", "雇主保障，第三方担保").putExtra("Auth", "1");
        PayLayoutActivity pay = open(PayLayoutActivity.class, i);
        waitFor(() -> server.table("payments").size() == 1);
        String orderno = server.table("payments").get(0).get("orderno").getAsString();
        waitFor(() -> orderno.equals(text(pay, R.id.order_num)));
        click(pay, R.id.zhifubao_layout);
        click(pay, R.id.order_pay_Button);
        Intent ali = started();
        // The payment intent carries the server's order number and amount, 100.0, not the extras'
        // values.
        assertEquals(orderno, ali.getStringExtra("ordernum"));
        assertEquals("100.0", ali.getStringExtra("money"));
    }

    @Test
    public void infoPagesShowTheirTexts() {
        JsonObject texts = server.seed.getAsJsonObject("memberPages");
        // Each entry gives the screen, the LAYOUT_AUTH value, the agreement extra, the title and
        // the seed key of its text. ManageActivity pages differ only in LAYOUT_AUTH, and
        // HelpActivity pages only in the extra.
        Object[][] pages = {{ManageActivity.class, 1, null, "管理制度", "managementSystem"},
                {ManageActivity.class, 2, null, "关于我们", "aboutUs"}, {HelpActivity.class, 0, "1", "帮助", "help"},
                {HelpActivity.class, 0, "2", "保密协议", "privacy"}, {Law_feedbackActivity.class, 0, null, "法律条款", "legalProvisions"}};
        for (Object[] page : pages) {
            // The static value is set before each screen is built, so it must not carry over from
            // the previous page.
            PersonageFragment.LAYOUT_AUTH = (Integer) page[1];
            @SuppressWarnings("unchecked")
            Activity a = open((Class<Activity>) page[0], new Intent().putExtra("agreement", (String) page[2]));
            WebView web = a.findViewById(R.id.webview);
            waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertEquals(page[3], text(a, R.id.title));
            // The web view's data must equal the seeded text unchanged.
            assertEquals(texts.get((String) page[4]).getAsString(), shadowOf(web).getLastLoadDataWithBaseURL().data);
        }
    }

    @Test
    public void feedbackIsSentUnlessEmpty() {
        FeedbackActivity a = open(FeedbackActivity.class, new Intent());
        click(a, R.id.feedvack_button);
        // An empty opinion is refused with a toast and nothing is sent.
        waitToast("意见内容不能为空！！！！");
        type(a, R.id.feedback_edtext, "希望增加夜班筛选");
        click(a, R.id.feedvack_button);
        waitToast("感谢您的反馈");
        // Sending finishes the screen and stores the text as the first feedback row.
        assertTrue(a.isFinishing());
        List<JsonObject> sent = server.table("feedbacks");
        assertEquals("希望增加夜班筛选", sent.get(0).get("content").getAsString());
    }
}
