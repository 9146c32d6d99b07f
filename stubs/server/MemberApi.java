// Part of the stand-in backend (see StubServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Money, partners, follows, member pages, membership and safeguard, info pages and feedback.
 *
 * cash (StubServer.money): money > 0 is income (row type 1), < 0 a withdrawal (type 2).
 * withdrawals: withdrawid, memberid, amount, banknum, realname, status (1 waiting for the operator), date (ms).
 * partners: memberid, partnerid (one way: the member's own list). attentions: memberid, targetid.
 * payments "contractor" (membership, ref: months, status, memberSatrtDate, memberEndDate as the app sent them)
 * and "safeguard": while one is unpaid, asking again hands back the same order. Once paid, the member becomes a
 * contractor (identity 2, contractorEnd in ms, one more term of `months`) or gets the safeguard (safeguard true).
 * A member may phone another (isphone "yes") when he is a contractor or has hired him (an order past payment).
 * feedbacks: feedbackid, memberid, content, date. Texts and prices: seed "memberPages", "memberPrices".
 */
class MemberApi {

    static final List<String> MONTHS = Arrays.asList("1", "2", "3", "6", "9", "12");

    static void register(final StubServer s) {
        s.onPaid.put("contractor", p -> {
            JsonObject m = s.find("members", "memberid", p.get("memberid").getAsInt());
            Calendar c = Calendar.getInstance();
            if (m.has("contractorEnd") && m.get("contractorEnd").getAsLong() > c.getTimeInMillis()) {
                c.setTimeInMillis(m.get("contractorEnd").getAsLong());
            }
            c.add(Calendar.MONTH, p.getAsJsonObject("ref").get("months").getAsInt());
            m.addProperty("identity", 2);
            m.addProperty("contractorEnd", c.getTimeInMillis());
            s.message(m.get("memberid").getAsInt(), "会员开通成功", "您的会员有效期至" + MyOrderApi.day(c.getTimeInMillis()));
        });
        s.onPaid.put("safeguard", p -> {
            JsonObject m = s.find("members", "memberid", p.get("memberid").getAsInt());
            m.addProperty("safeguard", true);
            s.message(m.get("memberid").getAsInt(), "雇主保障已开通", "您已获得雇主保障特权");
        });

        s.apis.put("cashAccount", f -> {
            JsonObject m = s.member(f);
            if (m == null) {
                return StubServer.reply(201, "用户不存在", null);
            }
            List<JsonObject> rows = s.findAll("cash", "memberid", m.get("memberid").getAsInt());
            JsonArray records = new JsonArray();
            for (JsonObject c : StubServer.page(rows, f)) {
                JsonObject r = new JsonObject();
                r.addProperty("type", c.get("money").getAsDouble() >= 0 ? 1 : 2);
                r.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.get("date").getAsLong())));
                r.addProperty("amounmoney", Math.abs(c.get("money").getAsDouble()));
                records.add(r);
            }
            JsonObject balance = new JsonObject(), auth = new JsonObject(), d = new JsonObject();
            balance.addProperty("amounmoney", balance(m));
            auth.addProperty("count", PersonalApi.auth(s, m));
            auth.add("name", m.get("realname"));
            JsonArray auths = new JsonArray();
            auths.add(auth);
            d.add("amounmoney", balance);
            d.add("auth", auths);
            d.add("dataOrder", records);
            Map<String, Object> reply = StubServer.ok(d);
            reply.put("total", rows.size());
            return reply;
        });

        s.apis.put("memberWithdrawals", f -> {
            JsonObject m = s.member(f);
            int amount = StubServer.parse(f.get("amounmoney"), 0);
            String card = f.get("banknum") == null ? "" : f.get("banknum").trim();
            if (m == null) {
                return StubServer.reply(201, "用户不存在", null);
            } else if (!StubServer.has(m, "realname")) {
                return StubServer.reply(202, "请先通过实名认证", null);
            } else if (amount <= 0 || amount > balance(m)) {
                return StubServer.reply(203, "提现金额不正确", null);
            } else if (!card.matches("[0-9]{16,19}")) {
                return StubServer.reply(204, "请输入正确的银行卡号", null);
            }
            s.money(m, -amount, "提现到尾号" + card.substring(card.length() - 4) + "的银行卡");
            JsonObject w = new JsonObject();
            w.addProperty("withdrawid", s.nextId("withdrawals", "withdrawid"));
            w.add("memberid", m.get("memberid"));
            w.addProperty("amount", amount);
            w.addProperty("banknum", card);
            w.add("realname", m.get("realname"));
            w.addProperty("status", 1);
            w.addProperty("date", System.currentTimeMillis());
            s.table("withdrawals").add(w);
            return StubServer.reply(200, "提现申请已提交", null);
        });

        s.apis.put("memberPartner", f -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject p : MyOrderApi.mine(s, "partners", "memberid", f)) {
                JsonObject m = s.find("members", "memberid", p.get("partnerid").getAsInt());
                JsonObject r = card(s, m);
                r.addProperty("memberid", m.get("memberid").getAsString());
                for (String k : new String[] {"membername", "memberphone", "memberhead", "identity"}) {
                    r.add(k, m.get(k));
                }
                rows.add(r);
            }
            return MyOrderApi.list(rows, f);
        });

        s.apis.put("getSearchPartner", f -> {
            JsonObject me = s.member(f);
            String phone = f.get("phone"), name = f.get("name");
            String word = (phone != null ? phone : name == null ? "" : name).trim();
            if (me == null || word.isEmpty()) {
                return StubServer.reply(202, me == null ? "用户不存在" : "请输入手机号或姓名", null);
            }
            JsonArray data = new JsonArray();
            for (JsonObject m : s.table("members")) {
                boolean hit = phone != null ? m.get("memberphone").getAsString().equals(word)
                        : StubServer.has(m, "membername") && m.get("membername").getAsString().contains(word);
                if (hit && m.get("memberid").getAsInt() != me.get("memberid").getAsInt()) {
                    JsonObject r = card(s, m), basic = new JsonObject();
                    r.addProperty("yes", partner(s, me, m) ? 1 : 2);
                    for (String k : new String[] {"memberid", "membername", "memberphone", "identity"}) {
                        basic.add(k, m.get(k));
                    }
                    basic.addProperty("memberhead", StubServer.has(m, "memberhead") ? m.get("memberhead").getAsString() : "");
                    r.add("basicInfo", basic);
                    data.add(r);
                }
            }
            return data.size() == 0 ? StubServer.reply(201, "没有找到该用户", data) : StubServer.ok(data);
        });

        s.apis.put("addpartner", f -> {
            JsonObject me = s.member(f), m = s.find("members", "memberid", f.get("memberid2"));
            if (me == null || m == null || m == me) {
                return StubServer.reply(201, "不能添加该用户为拍档", null);
            } else if (partner(s, me, m)) {
                return StubServer.reply(202, "他已是你的拍档", null);
            }
            JsonObject p = new JsonObject();
            p.add("memberid", me.get("memberid"));
            p.add("partnerid", m.get("memberid"));
            s.table("partners").add(p);
            return StubServer.reply(200, "添加拍档成功", null);
        });

        s.apis.put("memberAttention", f -> {
            JsonObject me = s.member(f);
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject a : MyOrderApi.mine(s, "attentions", "memberid", f)) {
                JsonObject m = s.find("members", "memberid", a.get("targetid").getAsInt()), r = new JsonObject();
                for (String k : new String[] {"memberid", "membername", "memberhead", "memberphone"}) {
                    r.add(k, m.get(k));
                }
                r.addProperty("isphone", phone(s, me, m));
                JsonObject comment = MyOrderApi.average(s, m, false);
                comment.addProperty("countcomment", s.findAll("evaluations", "targetid", m.get("memberid").getAsInt()).size());
                comment.addProperty("ordercount", OrderApi.ordercount(s, m.get("memberid").getAsInt()));
                r.add("comment", comment);
                rows.add(r);
            }
            return MyOrderApi.list(rows, f);
        });

        s.apis.put("memberinfo", f -> {
            JsonObject me = s.member(f), m = s.find("members", "memberid", f.get("memberid2"));
            if (me == null || m == null) {
                return StubServer.reply(201, "该用户不存在", null);
            }
            PersonalApi.grade(s, m);
            int id = m.get("memberid").getAsInt();
            JsonObject d = new JsonObject();
            for (String k : new String[] {"memberid", "membername", "memberhead", "memberphone", "identity", "gradenum",
                    "gradename", "role", "signature"}) {
                d.add(k, m.get(k));
            }
            d.addProperty("membersex", StubServer.has(m, "membersex") ? m.get("membersex").getAsInt() : 2);
            d.addProperty("ordercount", OrderApi.ordercount(s, id));
            d.addProperty("countcomment", s.findAll("evaluations", "targetid", id).size());
            d.add("countavage", MyOrderApi.average(s, m, false).get("countavage"));
            List<String> skills = new ArrayList<String>();
            for (JsonObject k : s.findAll("skills", "memberid", id)) {
                skills.add(k.get("name").getAsString());
            }
            d.addProperty("skill", skills.isEmpty() ? null : String.join(",", skills));
            double salary = StubServer.has(m, "salary") ? StubServer.number(m.get("salary").getAsString()) : 0;
            d.addProperty("salary", String.valueOf(salary));
            // stored as the profile screen sends it: 0 by the hour, 1 by the day; this page reads 2 hour, 1 day
            d.addProperty("salaryunit", StubServer.has(m, "salaryunit") && m.get("salaryunit").getAsInt() == 0 ? 2 : 1);
            d.addProperty("auth", PersonalApi.auth(s, m));
            d.addProperty("isphone", phone(s, me, m));
            d.addProperty("ispayattention", attention(s, me, m) == null ? "no" : "yes");
            return StubServer.ok(d);
        });

        s.apis.put("personalInfoComment", f -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject e : s.findAll("evaluations", "targetid", f.get("memberid"))) {
                JsonObject r = MyOrderApi.person(s, e.get("memberid").getAsInt());
                for (String k : new String[] {"content", "punctualitystar", "attitudestar", "technologystar"}) {
                    r.add(k, e.get(k));
                }
                r.addProperty("createtime", MyOrderApi.day(e.get("date").getAsLong()));
                rows.add(r);
            }
            return MyOrderApi.list(rows, f);
        });

        s.apis.put("addattention", f -> {
            JsonObject me = s.member(f), m = s.find("members", "memberid", f.get("memberid2"));
            if (me == null || m == null || m == me) {
                return StubServer.reply(201, "不能关注该用户", null);
            } else if (attention(s, me, m) != null) {
                return StubServer.reply(202, "你已关注了他", null);
            }
            JsonObject a = new JsonObject();
            a.add("memberid", me.get("memberid"));
            a.add("targetid", m.get("memberid"));
            s.table("attentions").add(a);
            return StubServer.reply(200, "关注成功", null);
        });

        s.apis.put("cancelattention", f -> {
            JsonObject me = s.member(f), m = s.find("members", "memberid", f.get("memberid2"));
            JsonObject a = me == null || m == null ? null : attention(s, me, m);
            if (a == null) {
                return StubServer.reply(201, "你没有关注他", null);
            }
            s.table("attentions").remove(a);
            return StubServer.reply(200, "已取消关注", null);
        });

        s.apis.put("memberAaborContractor", f -> {
            JsonObject m = s.member(f);
            if (m == null) {
                return StubServer.reply(201, "用户不存在", null);
            }
            JsonObject d = new JsonObject();
            for (String k : new String[] {"memberid", "membername", "identity"}) {
                d.add(k, m.get(k));
            }
            String terms = text(s, "contractorTerms").replace("{price}", s.seed.getAsJsonObject("memberPrices").get("contractorMonth").getAsString());
            if (m.has("contractorEnd")) {
                terms += "<p>您的会员有效期至" + MyOrderApi.day(m.get("contractorEnd").getAsLong()) + "</p>";
            }
            d.addProperty("content", terms);
            return StubServer.ok(d);
        });

        s.apis.put("becomeContractor", f -> {
            JsonObject m = s.member(f);
            boolean safeguard = "1".equals(f.get("type"));
            if (m == null || !safeguard && !"2".equals(f.get("type"))) {
                return StubServer.reply(201, m == null ? "用户不存在" : "订单类型不正确", null);
            }
            JsonObject prices = s.seed.getAsJsonObject("memberPrices");
            JsonObject d = new JsonObject();
            if (safeguard && m.has("safeguard") && m.get("safeguard").getAsBoolean()) {
                d.addProperty("money", 0);
                d.addProperty("over", 3);
                return StubServer.ok(d);
            }
            String months = f.get("memberWhenlong");
            if (!safeguard && !MONTHS.contains(months)) {
                return StubServer.reply(202, "请选择会员时长", null);
            }
            String kind = safeguard ? "safeguard" : "contractor";
            JsonObject pay = null;
            for (JsonObject p : s.findAll("payments", "memberid", m.get("memberid").getAsInt())) {
                if (p.get("kind").getAsString().equals(kind) && !p.get("paid").getAsBoolean()
                        && (safeguard || p.getAsJsonObject("ref").get("months").getAsString().equals(months))) {
                    pay = p;
                }
            }
            if (pay == null) {
                JsonObject ref = new JsonObject();
                double price = prices.get("safeguard").getAsDouble();
                if (!safeguard) {
                    ref.addProperty("months", Integer.parseInt(months));
                    for (String k : new String[] {"status", "memberSatrtDate", "memberEndDate"}) {
                        ref.addProperty(k, f.get(k));
                    }
                    price = prices.get("contractorMonth").getAsDouble() * Integer.parseInt(months);
                }
                pay = s.payment(kind, m.get("memberid").getAsInt(), price, ref);
            }
            d.add("money", pay.get("amount"));
            d.add("memberOrderNum", pay.get("orderno"));
            d.addProperty("over", 1);
            return StubServer.ok(d);
        });

        page(s, "getEmerPromise", "safeguardTerms");
        page(s, "getManagementSystem", "managementSystem");
        page(s, "getAboutus", "aboutUs");
        page(s, "getUsersybz", "help");
        page(s, "getUserysxy", "privacy");
        page(s, "getLegalProvisions", "legalProvisions");

        s.apis.put("memberFeedback", f -> {
            JsonObject m = s.member(f);
            String content = f.get("content") == null ? "" : f.get("content").trim();
            if (m == null || content.isEmpty()) {
                return StubServer.reply(201, m == null ? "用户不存在" : "意见内容不能为空", null);
            }
            JsonObject r = new JsonObject();
            r.addProperty("feedbackid", s.nextId("feedbacks", "feedbackid"));
            r.add("memberid", m.get("memberid"));
            r.addProperty("content", content);
            r.addProperty("date", System.currentTimeMillis());
            s.table("feedbacks").add(r);
            return StubServer.reply(200, "感谢您的反馈", null);
        });
    }

    /** A call that answers one of the seed's HTML pages as {content}. */
    private static void page(final StubServer s, String api, final String key) {
        s.apis.put(api, f -> {
            JsonObject d = new JsonObject();
            d.addProperty("content", text(s, key));
            return StubServer.ok(d);
        });
    }

    private static String text(StubServer s, String key) {
        return s.seed.getAsJsonObject("memberPages").get(key).getAsString();
    }

    /** auth, grade and score of a member as the partner rows read them. */
    private static JsonObject card(StubServer s, JsonObject m) {
        PersonalApi.grade(s, m);
        JsonObject r = new JsonObject(), auth = new JsonObject();
        auth.addProperty("auth", PersonalApi.auth(s, m));
        r.add("auth", auth);
        r.add("grade", MyOrderApi.grade(m));
        r.add("comment", MyOrderApi.average(s, m, true));
        return r;
    }

    private static boolean partner(StubServer s, JsonObject me, JsonObject m) {
        for (JsonObject p : s.findAll("partners", "memberid", me.get("memberid").getAsInt())) {
            if (p.get("partnerid").getAsInt() == m.get("memberid").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject attention(StubServer s, JsonObject me, JsonObject m) {
        for (JsonObject a : s.findAll("attentions", "memberid", me.get("memberid").getAsInt())) {
            if (a.get("targetid").getAsInt() == m.get("memberid").getAsInt()) {
                return a;
            }
        }
        return null;
    }

    /** "yes" when `me` may phone `m`: he is a contractor, or he has hired `m` (an order past payment). */
    private static String phone(StubServer s, JsonObject me, JsonObject m) {
        boolean may = me.get("identity").getAsInt() == 2;
        for (JsonObject o : s.findAll("orders", "bossid", me.get("memberid").getAsInt())) {
            may |= o.get("emid").getAsInt() == m.get("memberid").getAsInt() && o.get("orderstatus").getAsInt() >= 2;
        }
        return may ? "yes" : "no";
    }

    private static double balance(JsonObject m) {
        return m.has("amounmoney") ? m.get("amounmoney").getAsDouble() : 0;
    }
}
