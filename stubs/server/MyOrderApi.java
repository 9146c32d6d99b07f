// Part of the stand-in backend (see StubServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * My orders: a boss's demands and their bids, choosing and paying a bidder, the orders of the
 * boss and of the worker, start and end of work, acceptance, evaluations and complaints.
 *
 * demands.status: 1 open for bids (OrderApi), 2 a bidder hired (paid), 3 cancelled by the boss.
 * bids.status: 1 waiting (OrderApi), 2 hired, 3 another bidder was hired, 4 the demand was cancelled;
 * a bid its bidder withdraws is deleted.
 * orders (one per choice of a bidder): orderid, memberOrderNum (= the payment's orderno), requid, bidid,
 * bossid, emid (the worker), price, orderstatus (1 awaiting payment, 2 working, 3 awaiting acceptance,
 * 4 finished), workstart/workend (ms, absent until then), startLon, strtaLat, endtLon, endLat.
 * The worker's row button (type) is 1 "start" while working and not started, 2 "end" once started, else 0.
 * evaluations: evaluationid, orderid, memberid (author), targetid (the member rated), type ("2" the boss
 * rates the worker, "1" the worker rates the boss), technologystar, punctualitystar, attitudestar (5, 3 or 1),
 * score (their average), content, pics (paths), date (ms). One per order and side.
 * complaints: complaintid, orderid, memberid, reason, content, date.
 */
class MyOrderApi {

    static final String DAY = "yyyy-MM-dd";

    static void register(final StubServer s) {
        s.onPaid.put("hire", p -> {
            JsonObject o = s.find("orders", "orderid", p.getAsJsonObject("ref").get("orderid").getAsInt());
            JsonObject d = s.find("demands", "requid", o.get("requid").getAsInt());
            if (o.get("orderstatus").getAsInt() != 1 || d.get("status").getAsInt() != 1) {
                return;
            }
            o.addProperty("orderstatus", 2);
            d.addProperty("status", 2);
            for (JsonObject b : s.findAll("bids", "requid", d.get("requid").getAsInt())) {
                b.addProperty("status", b.get("bidid").getAsInt() == o.get("bidid").getAsInt() ? 2 : 3);
            }
            s.message(o.get("emid").getAsInt(), "您已被雇佣", "雇主选择了您的" + d.get("induname").getAsString()
                    + "竞标，订单号" + o.get("memberOrderNum").getAsString() + "，请按时开工");
        });

        s.apis.put("memberOrderBiddingEmployerlist", f -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject d : mine(s, "demands", "memberid", f)) {
                if (d.get("status").getAsInt() == 1) {
                    JsonObject r = new JsonObject();
                    for (String k : new String[] {"requid", "identity", "induname", "masternum", "workernum", "memo", "addr"}) {
                        r.add(k, d.get(k));
                    }
                    r.addProperty("budget", Math.round(d.get("budget").getAsDouble()));
                    r.add("startdate", d.get("startDate"));
                    r.add("enddate", d.get("endDate"));
                    r.addProperty("biddingnum", waiting(s, d).size());
                    rows.add(r);
                }
            }
            return list(rows, f);
        });

        s.apis.put("emBidOrderInfo", f -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject b : mine(s, "bids", "memberid", f)) {
                JsonObject d = s.find("demands", "requid", b.get("requid").getAsInt());
                if (b.get("status").getAsInt() == 1 && d != null) {
                    JsonObject info = demand(d);
                    info.add("id", b.get("bidid"));
                    rows.add(pair(info, person(s, d.get("memberid").getAsInt())));
                }
            }
            return list(rows, f);
        });

        s.apis.put("bidDelete", f -> {
            JsonObject me = s.member(f), b = s.find("bids", "bidid", f.get("id"));
            if (me == null || b == null || b.get("memberid").getAsInt() != me.get("memberid").getAsInt()) {
                return StubServer.reply(202, "该竞标不存在", null);
            }
            if (b.get("status").getAsInt() != 1) {
                return StubServer.reply(203, "该竞标已结束，不能取消", null);
            }
            s.table("bids").remove(b);
            return StubServer.reply(200, "取消成功", null);
        });

        s.apis.put("getCancelReleasedemandOrder", f -> {
            JsonObject d = own(s, s.find("demands", "requid", f.get("requid")), "memberid", f);
            if (d == null || d.get("status").getAsInt() != 1) {
                return StubServer.reply(202, "该订单不能取消", null);
            }
            d.addProperty("status", 3);
            for (JsonObject b : waiting(s, d)) {
                b.addProperty("status", 4);
                s.message(b.get("memberid").getAsInt(), "订单已取消", "您竞标的" + d.get("induname").getAsString() + "订单已被雇主取消");
            }
            return StubServer.reply(200, "取消成功", null);
        });

        s.apis.put("bidOrderInfo", f -> {
            JsonObject d = own(s, s.find("demands", "requid", f.get("requirementid")), "memberid", f);
            JsonArray data = new JsonArray();
            for (JsonObject b : d == null ? new ArrayList<JsonObject>() : StubServer.page(waiting(s, d), f)) {
                data.add(bidder(s, b, false));
            }
            return data.size() == 0 ? StubServer.reply(201, "暂无竞标信息", data) : StubServer.ok(data);
        });

        s.apis.put("emBidDetail", f -> {
            JsonObject b = own(s, s.find("bids", "bidid", f.get("id")), "memberid", f);
            return b == null ? StubServer.reply(201, "暂无最新信息", null) : StubServer.ok(bidder(s, b, true));
        });

        s.apis.put("getChoiceEm", f -> {
            JsonObject d = own(s, s.find("demands", "requid", f.get("requid")), "memberid", f);
            JsonObject b = s.find("bids", "bidid", f.get("id"));
            if (d == null || b == null || b.get("requid").getAsInt() != d.get("requid").getAsInt()
                    || b.get("status").getAsInt() != 1) {
                return StubServer.reply(202, "该竞标已不存在", null);
            }
            if (d.get("status").getAsInt() != 1) {
                return StubServer.reply(203, "该订单已雇佣或已取消", null);
            }
            JsonObject o = null;
            for (JsonObject x : s.findAll("orders", "bidid", b.get("bidid").getAsInt())) {
                o = x.get("orderstatus").getAsInt() == 1 ? x : o;
            }
            if (o == null) {
                o = new JsonObject();
                o.addProperty("orderid", s.nextId("orders", "orderid"));
                o.add("requid", d.get("requid"));
                o.add("bidid", b.get("bidid"));
                o.add("bossid", d.get("memberid"));
                o.add("emid", b.get("memberid"));
                o.add("price", b.get("price"));
                o.addProperty("orderstatus", 1);
                JsonObject ref = new JsonObject();
                ref.add("orderid", o.get("orderid"));
                JsonObject pay = s.payment("hire", d.get("memberid").getAsInt(), b.get("price").getAsDouble(), ref);
                o.add("memberOrderNum", pay.get("orderno"));
                s.table("orders").add(o);
            }
            JsonObject r = new JsonObject();
            r.add("memberOrderNum", o.get("memberOrderNum"));
            r.add("money", o.get("price"));
            r.add("orderid", o.get("orderid"));
            return StubServer.ok(r);
        });

        s.apis.put("memberOrderStatuslist", f -> orders(s, f, "bossid", "type"));
        s.apis.put("emOrderInfo", f -> orders(s, f, "emid", "orderstatus"));
        s.apis.put("masterEvaluateListList", f -> toEvaluate(s, f, "bossid", "2"));
        s.apis.put("emEvaluateList", f -> toEvaluate(s, f, "emid", "1"));
        s.apis.put("orderDetail", f -> detail(s, f, "bossid"));
        s.apis.put("emOrderDetail", f -> detail(s, f, "emid"));

        s.apis.put("getStartWork", f -> {
            JsonObject o = own(s, s.find("orders", "orderid", f.get("orderid")), "emid", f);
            if (o == null || o.get("orderstatus").getAsInt() != 2 || o.has("workstart")) {
                return StubServer.reply(202, "该订单不能开工", null);
            }
            o.addProperty("workstart", System.currentTimeMillis());
            o.addProperty("startLon", StubServer.number(f.get("startLon")));
            o.addProperty("strtaLat", StubServer.number(f.get("strtaLat")));
            s.message(o.get("bossid").getAsInt(), "工人已开工", "订单" + o.get("memberOrderNum").getAsString() + "已开工");
            return StubServer.reply(200, "开工成功", null);
        });

        s.apis.put("getEndWork", f -> {
            JsonObject o = own(s, s.find("orders", "orderid", f.get("orderid")), "emid", f);
            if (o == null || o.get("orderstatus").getAsInt() != 2 || !o.has("workstart")) {
                return StubServer.reply(202, "该订单不能结工", null);
            }
            o.addProperty("workend", System.currentTimeMillis());
            o.addProperty("endLon", StubServer.number(f.get("endLon")));
            o.addProperty("endLat", StubServer.number(f.get("endLat")));
            o.addProperty("orderstatus", 3);
            s.message(o.get("bossid").getAsInt(), "工人已结工", "订单" + o.get("memberOrderNum").getAsString() + "已结工，请验收");
            return StubServer.reply(200, "结工成功，等待雇主验收", null);
        });

        s.apis.put("getAcceptance", f -> {
            JsonObject o = own(s, s.find("orders", "orderid", f.get("orderid")), "bossid", f);
            if (o == null || o.get("orderstatus").getAsInt() != 3) {
                return StubServer.reply(202, "该订单不能验收", null);
            }
            o.addProperty("orderstatus", 4);
            JsonObject worker = s.find("members", "memberid", o.get("emid").getAsInt());
            s.money(worker, o.get("price").getAsDouble(), "订单" + o.get("memberOrderNum").getAsString() + "收入");
            s.message(worker.get("memberid").getAsInt(), "订单已验收", "订单" + o.get("memberOrderNum").getAsString()
                    + "已验收，￥" + o.get("price").getAsDouble() + "已转入您的账户");
            return StubServer.reply(200, "验收成功", null);
        });

        s.apis.put("comment", f -> comment(s, f, "bossid", "emid", "2"));
        s.apis.put("emComment", f -> comment(s, f, "emid", "bossid", "1"));

        s.apis.put("complain", f -> {
            JsonObject me = s.member(f), o = s.find("orders", "orderid", f.get("orderid"));
            if (me == null || o == null || (o.get("bossid").getAsInt() != me.get("memberid").getAsInt()
                    && o.get("emid").getAsInt() != me.get("memberid").getAsInt())) {
                return StubServer.reply(202, "该订单不存在", null);
            }
            if (StubServer.blank(f.get("reason")) || StubServer.blank(f.get("content"))) {
                return StubServer.reply(203, "请填写投诉内容和原因", null);
            }
            JsonObject c = new JsonObject();
            c.addProperty("complaintid", s.nextId("complaints", "complaintid"));
            c.add("orderid", o.get("orderid"));
            c.add("memberid", me.get("memberid"));
            c.addProperty("reason", f.get("reason").trim());
            c.addProperty("content", f.get("content").trim());
            c.addProperty("date", System.currentTimeMillis());
            s.table("complaints").add(c);
            return StubServer.reply(200, "投诉成功，我们会尽快处理", null);
        });
    }

    /** The rows of a table whose `key` is the calling member, newest first. */
    static List<JsonObject> mine(StubServer s, String table, String key, Map<String, String> f) {
        JsonObject me = s.member(f);
        List<JsonObject> rows = me == null ? new ArrayList<JsonObject>() : s.findAll(table, key, me.get("memberid").getAsInt());
        java.util.Collections.reverse(rows);
        return rows;
    }

    /** The row if the calling member is its `key`, else null. */
    static JsonObject own(StubServer s, JsonObject row, String key, Map<String, String> f) {
        JsonObject me = s.member(f);
        return row != null && me != null && row.get(key).getAsInt() == me.get("memberid").getAsInt() ? row : null;
    }

    static List<JsonObject> waiting(StubServer s, JsonObject d) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject b : s.findAll("bids", "requid", d.get("requid").getAsInt())) {
            if (b.get("status").getAsInt() == 1) {
                out.add(b);
            }
        }
        return out;
    }

    /** A page of rows with the total, or 201 when there is none. */
    static Map<String, Object> list(List<JsonObject> rows, Map<String, String> f) {
        JsonArray data = new JsonArray();
        for (JsonObject r : StubServer.page(rows, f)) {
            data.add(r);
        }
        Map<String, Object> reply = data.size() == 0 ? StubServer.reply(201, "暂无数据", data) : StubServer.ok(data);
        reply.put("total", rows.size());
        return reply;
    }

    /** {employeeOrderInfo: [info, person]} as the worker's lists read it. */
    static JsonObject pair(JsonObject info, JsonObject person) {
        JsonArray a = new JsonArray();
        a.add(info);
        a.add(person);
        JsonObject r = new JsonObject();
        r.add("employeeOrderInfo", a);
        return r;
    }

    /** A demand as the worker's rows show it. */
    static JsonObject demand(JsonObject d) {
        JsonObject r = new JsonObject();
        for (String k : new String[] {"identity", "memo", "addr"}) {
            r.add(k, d.get(k));
        }
        r.add("name", d.get("induname"));
        r.addProperty("budget", Math.round(d.get("budget").getAsDouble()));
        r.add("masterNum", d.get("masternum"));
        r.add("workerNum", d.get("workernum"));
        r.addProperty("startDate", day(d.get("startDate").getAsLong()));
        r.addProperty("endDate", day(d.get("endDate").getAsLong()));
        return r;
    }

    static JsonObject person(StubServer s, int memberid) {
        JsonObject m = s.find("members", "memberid", memberid), r = new JsonObject();
        r.add("memberid", m.get("memberid"));
        r.add("membername", m.get("membername"));
        r.add("memberhead", m.get("memberhead"));
        return r;
    }

    /** A bidder with his grade, score, certifications and team, as the bid screens read it. */
    static JsonObject bidder(StubServer s, JsonObject b, boolean text) {
        JsonObject m = s.find("members", "memberid", b.get("memberid").getAsInt());
        JsonObject basic = person(s, m.get("memberid").getAsInt());
        basic.add("id", b.get("bidid"));
        basic.add("identity", m.get("identity"));
        basic.add("quotedPrice", b.get("price"));
        JsonObject r = new JsonObject();
        r.add("bidMemberBasicInfo", basic);
        r.add("bidMemberGradeInfo", grade(m));
        r.add("bidMemberCommentInfo", average(s, m, text));
        r.add("bidMemberAuInfo", auth(s, m));
        r.add("bidPartnerInfo", team(s, b));
        return r;
    }

    static JsonObject grade(JsonObject m) {
        JsonObject r = new JsonObject();
        r.add("gradenum", m.get("gradenum"));
        r.add("gradename", m.get("gradename"));
        return r;
    }

    static JsonObject auth(StubServer s, JsonObject m) {
        JsonObject r = new JsonObject();
        r.addProperty("auth", PersonalApi.auth(s, m));
        return r;
    }

    /** The average score of the evaluations a member received (0 when none), as a number or as text. */
    static JsonObject average(StubServer s, JsonObject m, boolean text) {
        double sum = 0;
        List<JsonObject> all = s.findAll("evaluations", "targetid", m.get("memberid").getAsInt());
        for (JsonObject e : all) {
            sum += e.get("score").getAsDouble();
        }
        double avg = all.isEmpty() ? 0 : Math.round(sum / all.size() * 10) / 10.0;
        JsonObject r = new JsonObject();
        if (text) {
            r.addProperty("countavage", String.valueOf(avg));
        } else {
            r.addProperty("countavage", avg);
        }
        return r;
    }

    /**
     * The bidder's team, masters (role 1) and workers apart; the bidder (first in the team) counts as a master,
     * as the bid screen counts him.
     */
    static JsonObject team(StubServer s, JsonObject b) {
        JsonArray masters = new JsonArray(), workers = new JsonArray();
        for (JsonElement id : b.getAsJsonArray("team")) {
            JsonObject m = s.find("members", "memberid", id.getAsInt());
            if (m != null) {
                JsonObject p = new JsonObject();
                p.add("memberid", m.get("memberid"));
                p.add("memberhead", m.get("memberhead"));
                boolean master = id.getAsInt() == b.get("memberid").getAsInt() || !m.has("role") || m.get("role").isJsonNull()
                        || m.get("role").getAsInt() == 1;
                (master ? masters : workers).add(p);
            }
        }
        JsonObject r = new JsonObject();
        r.add("masterInfo", masters);
        r.add("workInfo", workers);
        return r;
    }

    /** The boss's (who = bossid) or the worker's (who = emid) orders in the state the form names. */
    static Map<String, Object> orders(StubServer s, Map<String, String> f, String who, String state) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject o : mine(s, "orders", who, f)) {
            if (o.get("orderstatus").getAsString().equals(f.get(state))) {
                rows.add(row(s, o, who));
            }
        }
        return list(rows, f);
    }

    /** An order as the boss's rows (flat, dates in ms) or the worker's rows (pair, dates as text) show it. */
    static JsonObject row(StubServer s, JsonObject o, String who) {
        JsonObject d = s.find("demands", "requid", o.get("requid").getAsInt());
        boolean boss = who.equals("bossid");
        JsonObject other = person(s, o.get(boss ? "emid" : "bossid").getAsInt());
        JsonObject r = demand(d);
        r.add("orderid", o.get("orderid"));
        r.add("memberOrderNum", o.get("memberOrderNum"));
        r.add("orderstatus", o.get("orderstatus"));
        r.addProperty("type", o.get("orderstatus").getAsInt() != 2 ? 0 : o.has("workstart") ? 2 : 1);
        if (!boss) {
            return pair(r, other);
        }
        r.add("induname", d.get("induname"));
        r.add("startDate", d.get("startDate"));
        r.add("endDate", d.get("endDate"));
        r.add("membername", other.get("membername"));
        r.add("memberhead", other.get("memberhead"));
        return r;
    }

    /** Finished orders the side (type "2" boss, "1" worker) has not evaluated yet. */
    static Map<String, Object> toEvaluate(StubServer s, Map<String, String> f, String who, String type) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject o : mine(s, "orders", who, f)) {
            if (o.get("orderstatus").getAsInt() == 4 && evaluation(s, o, type) == null) {
                rows.add(row(s, o, who));
            }
        }
        return list(rows, f);
    }

    static JsonObject evaluation(StubServer s, JsonObject o, String type) {
        for (JsonObject e : s.findAll("evaluations", "orderid", o.get("orderid").getAsInt())) {
            if (e.get("type").getAsString().equals(type)) {
                return e;
            }
        }
        return null;
    }

    /** An order's detail for the boss (who = bossid: about the worker) or the worker (who = emid: about the boss). */
    static Map<String, Object> detail(StubServer s, Map<String, String> f, String who) {
        JsonObject o = own(s, s.find("orders", "orderid", f.get("orderid")), who, f);
        if (o == null) {
            return StubServer.reply(202, "该订单不存在", null);
        }
        boolean boss = who.equals("bossid");
        JsonObject d = s.find("demands", "requid", o.get("requid").getAsInt());
        JsonObject m = s.find("members", "memberid", o.get(boss ? "emid" : "bossid").getAsInt());
        JsonObject basic = person(s, m.get("memberid").getAsInt());
        basic.addProperty("orderid", o.get("orderid").getAsString());
        basic.add("id", o.get("orderid"));
        basic.add("memberOrderNum", o.get("memberOrderNum"));
        basic.add("orderstatus", o.get("orderstatus"));
        basic.addProperty("type", o.get("orderstatus").getAsInt() != 2 ? 0 : o.has("workstart") ? 2 : 1);
        basic.add("identity", m.get("identity"));
        if (boss) {
            basic.addProperty("quotedPrice", o.get("price").getAsString());
        } else {
            basic.add("quotedPrice", o.get("price"));
        }
        basic.addProperty("startDate", day(o.has("workstart") ? o.get("workstart").getAsLong() : d.get("startDate").getAsLong()));
        basic.addProperty("endDate", day(o.has("workend") ? o.get("workend").getAsLong() : d.get("endDate").getAsLong()));
        basic.addProperty("startLon", o.has("startLon") ? o.get("startLon").getAsDouble() : d.get("lon").getAsDouble());
        basic.addProperty("strtaLat", o.has("strtaLat") ? o.get("strtaLat").getAsDouble() : d.get("lat").getAsDouble());
        basic.addProperty("endtLon", o.has("endLon") ? o.get("endLon").getAsDouble() : d.get("lon").getAsDouble());
        basic.addProperty("endLat", o.has("endLat") ? o.get("endLat").getAsDouble() : d.get("lat").getAsDouble());
        JsonArray comments = new JsonArray();
        for (JsonObject e : s.findAll("evaluations", "orderid", o.get("orderid").getAsInt())) {
            JsonObject c = person(s, e.get("memberid").getAsInt());
            for (String k : new String[] {"type", "content", "technologystar", "punctualitystar", "attitudestar"}) {
                c.addProperty(k, e.get(k).getAsString());
            }
            c.addProperty("commentdate", day(e.get("date").getAsLong()));
            comments.add(c);
        }
        JsonObject commentInfo = new JsonObject();
        commentInfo.add("commentInfo", comments);
        JsonObject r = new JsonObject();
        r.add("basicInfo", basic);
        r.add("authInfo", auth(s, m));
        r.add("gradeInfo", grade(m));
        r.add("avgInfo", average(s, m, boss));
        r.add("bidInfo", team(s, s.find("bids", "bidid", o.get("bidid").getAsInt())));
        r.add("commentInfo", commentInfo);
        return StubServer.ok(r);
    }

    /** One side's evaluation of a finished order (type "2" the boss rates the worker, "1" the worker the boss). */
    static Map<String, Object> comment(StubServer s, Map<String, String> f, String who, String other, String type) {
        JsonObject o = own(s, s.find("orders", "orderid", f.get("orderid")), who, f);
        if (o == null || o.get("orderstatus").getAsInt() != 4) {
            return StubServer.reply(202, "该订单不能评价", null);
        }
        if (evaluation(s, o, type) != null) {
            return StubServer.reply(203, "您已评价过该订单", null);
        }
        JsonObject e = new JsonObject();
        e.addProperty("evaluationid", s.nextId("evaluations", "evaluationid"));
        e.add("orderid", o.get("orderid"));
        e.add("memberid", o.get(who));
        e.add("targetid", o.get(other));
        e.addProperty("type", type);
        int sum = 0;
        for (String k : new String[] {"technologystar", "punctualitystar", "attitudestar"}) {
            int star = StubServer.parse(f.get(k), 5);
            star = star >= 5 ? 5 : star >= 3 ? 3 : 1;
            e.addProperty(k, star);
            sum += star;
        }
        e.addProperty("score", sum / 3.0);
        e.addProperty("content", f.get("content") == null ? "" : f.get("content").trim());
        JsonArray pics = new JsonArray();
        for (int i = 1; i <= 4; i++) {
            if (!StubServer.blank(f.get("pic" + i))) {
                pics.add(f.get("pic" + i).trim());
            }
        }
        e.add("pics", pics);
        e.addProperty("date", System.currentTimeMillis());
        s.table("evaluations").add(0, e);
        s.message(o.get(other).getAsInt(), "您收到了新的评价", "订单" + o.get("memberOrderNum").getAsString() + "收到了评价");
        return StubServer.reply(200, "评价成功", null);
    }

    static String day(long ms) {
        return new SimpleDateFormat(DAY).format(new Date(ms));
    }
}
