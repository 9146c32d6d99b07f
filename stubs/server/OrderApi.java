// Part of the stand-in backend (see StubServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The order market: the trade tree, the grab list, a demand's detail, bidding with a team,
 * the suggested price and publishing a demand.
 *
 * demandtype (getReleaseDemandDetail) tells the viewer whether he may bid: "1" yes; "19" he has bid already;
 * "2" he has no skill of the demand's trade; else the first qualification the demand asks for (its auth 0-7)
 * that he lacks, by the demand's auth: real-name 1:"5" 4:"9" 5:"11" 7:"16", skill certificate 2:"6" 4:"10"
 * 6:"14" 7:"17", employer safeguard 3:"7" 5:"12" 6:"15" 7:"18".
 */
class OrderApi {

    static final int[] REALNAME = {0, 5, 0, 0, 9, 11, 0, 16};
    static final int[] CERTIFICATE = {0, 0, 6, 0, 10, 0, 14, 17};
    static final int[] SAFEGUARD = {0, 0, 0, 7, 0, 12, 15, 18};

    static void register(final StubServer s) {
        s.apis.put("getIndustry", f -> StubServer.ok(s.seed.getAsJsonArray("industry")));

        s.apis.put("getGrablist", f -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            String industry = f.get("industryid");
            for (JsonObject d : s.findAll("demands", "status", 1)) {
                if (industry == null || trade(s, d.get("industryid").getAsInt()).contains(industry)) {
                    rows.add(d);
                }
            }
            sort(rows, f);
            List<JsonObject> page = StubServer.page(rows, f);
            if (page.isEmpty()) {
                return StubServer.reply(201, "暂无更多订单信息", new JsonArray());
            }
            JsonArray data = new JsonArray();
            for (JsonObject d : page) {
                JsonObject r = new JsonObject();
                for (String k : new String[] {"requid", "memberid", "identity", "induname", "masternum", "workernum",
                        "memo", "addr", "startDate", "endDate", "dayshifttime", "nightshifttime"}) {
                    r.add(k, d.get(k));
                }
                r.addProperty("budget", Math.round(d.get("budget").getAsDouble()));
                JsonObject owner = s.find("members", "memberid", d.get("memberid").getAsInt());
                r.add("membername", owner == null ? null : owner.get("membername"));
                r.add("memberhead", owner == null ? null : owner.get("memberhead"));
                data.add(r);
            }
            Map<String, Object> reply = StubServer.ok(data);
            reply.put("size", data.size());
            reply.put("total", rows.size());
            return reply;
        });

        s.apis.put("getReleaseDemandDetail", f -> {
            JsonObject d = s.find("demands", "requid", f.get("requid"));
            if (d == null || d.get("status").getAsInt() != 1) {
                return StubServer.reply(255, "该订单已不存在或已停止招标", null);
            }
            JsonObject me = s.member(f);
            JsonObject owner = s.find("members", "memberid", d.get("memberid").getAsInt());
            if (me != null && me != owner) {
                d.addProperty("browsecount", d.get("browsecount").getAsInt() + 1);
            }
            JsonObject r = new JsonObject();
            for (String k : new String[] {"requid", "memberid", "industryid", "masternum", "workernum", "budget",
                    "memo", "addr", "lon", "lat", "startDate", "endDate", "dayshifttime", "nightshifttime", "auth",
                    "browsecount"}) {
                r.add(k, d.get(k));
            }
            r.add("industryname", d.get("induname"));
            r.add("releasetime", d.get("releasedate"));
            r.addProperty("bidcount", s.findAll("bids", "requid", d.get("requid").getAsInt()).size());
            JsonArray images = d.getAsJsonArray("images");
            for (int i = 0; i < images.size(); i++) {
                r.add("memoimg" + (i + 1), images.get(i));
            }
            if (owner != null) {
                r.add("membername", owner.get("membername"));
                r.add("memberhead", owner.get("memberhead"));
                r.add("memberphone", owner.get("memberphone"));
            }
            r.addProperty("ordercount", ordercount(s, d.get("memberid").getAsInt()));
            double sum = 0;
            List<JsonObject> comments = s.findAll("evaluations", "targetid", d.get("memberid").getAsInt());
            for (JsonObject c : comments) {
                sum += c.has("score") ? c.get("score").getAsDouble() : 0;
            }
            r.addProperty("countcomment", comments.size());
            r.addProperty("countavage", comments.isEmpty() ? 0 : sum / comments.size());
            r.addProperty("demandtype", me == null ? "1" : String.valueOf(demandtype(s, d, me)));
            return StubServer.ok(r);
        });

        s.apis.put("masterOrWorker", f -> {
            JsonObject me = s.member(f);
            JsonArray data = new JsonArray();
            for (JsonObject p : me == null ? new ArrayList<JsonObject>() : s.findAll("partners", "memberid", me.get("memberid").getAsInt())) {
                JsonObject m = s.find("members", "memberid", p.get("partnerid").getAsInt());
                int role = m != null && m.has("role") && !m.get("role").isJsonNull() ? m.get("role").getAsInt() : 1;
                if (m != null && String.valueOf(role).equals(f.get("role"))) {
                    JsonObject r = new JsonObject();
                    for (String k : new String[] {"memberid", "membername", "memberphone", "memberhead"}) {
                        r.add(k, m.get(k));
                    }
                    data.add(r);
                }
            }
            return data.size() == 0 ? StubServer.reply(201, "暂无搭档", data) : StubServer.ok(data);
        });

        s.apis.put("memberGrabaSingle", f -> {
            JsonObject me = s.member(f);
            JsonObject d = s.find("demands", "requid", f.get("requid"));
            if (me == null) {
                return StubServer.reply(202, "请先登录", null);
            }
            if (d == null || d.get("status").getAsInt() != 1) {
                return StubServer.reply(255, "该订单已不存在或已停止招标", null);
            }
            int myid = me.get("memberid").getAsInt(), owner = d.get("memberid").getAsInt();
            if (myid == owner) {
                return StubServer.reply(203, "自己发布的订单不能抢", null);
            }
            int type = demandtype(s, d, me);
            if (type != 1) {
                return StubServer.reply(204, type == 19 ? "你已竞标过该笔订单，不能重复竞标" : "你不满足该订单的要求", null);
            }
            double price;
            try {
                price = Double.parseDouble(f.get("quotedprice").trim());
            } catch (RuntimeException e) {
                price = 0;
            }
            if (price <= 0) {
                return StubServer.reply(205, "请输入正确的竞标价格", null);
            }
            JsonArray team = new JsonArray();
            team.add(myid);
            String ids = f.get("memberids") == null ? "" : f.get("memberids");
            for (String id : ids.split(",")) {
                if (id.trim().isEmpty() || id.trim().equals(String.valueOf(myid))) {
                    continue;
                }
                if (s.find("members", "memberid", id.trim()) == null) {
                    return StubServer.reply(206, "所选搭档不存在", null);
                }
                team.add(Integer.parseInt(id.trim()));
            }
            JsonObject bid = new JsonObject();
            bid.addProperty("bidid", s.nextId("bids", "bidid"));
            bid.addProperty("requid", d.get("requid").getAsInt());
            bid.addProperty("memberid", myid);
            bid.addProperty("price", price);
            bid.add("team", team);
            bid.addProperty("biddate", System.currentTimeMillis());
            bid.addProperty("status", 1);
            s.table("bids").add(bid);
            s.message(owner, "您的订单有新的竞标", me.get("membername").getAsString() + "竞标了您发布的" + d.get("induname").getAsString()
                    + "订单，报价￥" + f.get("quotedprice").trim() + "，团队" + team.size() + "人");
            return StubServer.reply(200, "抢单成功，请等待雇主选择", null);
        });

        s.apis.put("getPlatformBudget", f -> {
            // daynumber is what the app sends: the days from the start date to the end date, both worked
            int masters = StubServer.parse(f.get("mastenumber"), 0), workers = StubServer.parse(f.get("coolienumber"), 0);
            int days = StubServer.parse(f.get("daynumber"), 0) + 1;
            JsonObject rates = s.seed.getAsJsonObject("dayRates");
            long price = Math.round((masters * rates.get("master").getAsDouble() + workers * rates.get("worker").getAsDouble()) * days);
            return StubServer.ok(String.valueOf(price));
        });

        s.apis.put("memberReleaseDemand", f -> {
            JsonObject me = s.member(f);
            if (me == null) {
                return StubServer.reply(202, "请先登录", null);
            }
            String identity = f.get("identity");
            if (!"1".equals(identity) && !"2".equals(identity)) {
                return StubServer.reply(207, "该功能暂未开放", null);
            }
            List<JsonObject> trade = path(s.seed.getAsJsonArray("industry"), StubServer.parse(f.get("industryid"), 0));
            if (trade == null) {
                return StubServer.reply(208, "请选择工种类别", null);
            }
            String memo = f.get("memo"), addr = f.get("addr");
            if (memo == null || memo.trim().isEmpty() || addr == null || addr.trim().isEmpty()) {
                return StubServer.reply(209, "请填写具体要求和工作地址", null);
            }
            long start = date(f.get("startDate")), end = date(f.get("endDate"));
            if (start < 0 || end < start) {
                return StubServer.reply(210, "请选择正确的工作日期", null);
            }
            double budget;
            try {
                budget = Double.parseDouble(f.get("budget").trim());
            } catch (RuntimeException e) {
                budget = 0;
            }
            int masters = StubServer.parse(f.get("masterNum"), -1), workers = StubServer.parse(f.get("workerNum"), -1);
            if (budget <= 0 || masters < 0 || workers < 0 || masters + workers == 0) {
                return StubServer.reply(211, "请输入正确的人数和预算金额", null);
            }
            JsonObject d = new JsonObject();
            d.addProperty("requid", s.nextId("demands", "requid"));
            d.addProperty("memberid", me.get("memberid").getAsInt());
            d.addProperty("identity", Integer.parseInt(identity));
            d.addProperty("industryid", StubServer.parse(f.get("industryid"), 0));
            d.addProperty("induname", trade.get(0).get("name").getAsString());
            d.addProperty("masternum", masters);
            d.addProperty("workernum", workers);
            d.addProperty("budget", budget);
            d.addProperty("memo", memo.trim());
            d.addProperty("addr", addr.trim());
            d.addProperty("lon", StubServer.number(f.get("lon")));
            d.addProperty("lat", StubServer.number(f.get("lat")));
            d.addProperty("startDate", start);
            d.addProperty("endDate", end);
            d.addProperty("dayshifttime", f.get("dayShiftTime"));
            d.addProperty("nightshifttime", f.get("nightShiftTime"));
            JsonArray images = new JsonArray();
            for (int i = 1; i <= 5; i++) {
                String img = f.get("memoImg" + i);
                if (img != null && !img.trim().isEmpty()) {
                    images.add(img.trim());
                }
            }
            d.add("images", images);
            d.addProperty("auth", Math.max(0, Math.min(7, StubServer.parse(f.get("auth"), 0))));
            d.addProperty("releasedate", System.currentTimeMillis());
            d.addProperty("browsecount", 0);
            d.addProperty("status", 1);
            s.table("demands").add(d);
            return StubServer.reply(200, "发布成功", String.valueOf(d.get("requid").getAsInt()));
        });
    }

    /** The ids of a trade and of the trades above it (leaf first); empty if the id is not in the tree. */
    static List<String> trade(StubServer s, int id) {
        List<String> out = new ArrayList<String>();
        List<JsonObject> path = path(s.seed.getAsJsonArray("industry"), id);
        for (int i = 0; path != null && i < path.size(); i++) {
            out.add(path.get(i).get("id").getAsString());
        }
        return out;
    }

    private static List<JsonObject> path(JsonArray nodes, int id) {
        for (JsonElement e : nodes == null ? new JsonArray() : nodes) {
            JsonObject n = e.getAsJsonObject();
            List<JsonObject> below = n.get("id").getAsInt() == id ? new ArrayList<JsonObject>() : path(n.getAsJsonArray("children"), id);
            if (below != null) {
                below.add(n);
                return below;
            }
        }
        return null;
    }

    /** 1 if the member may bid on the demand, else why not (see the top of this file). */
    static int demandtype(StubServer s, JsonObject d, JsonObject me) {
        int myid = me.get("memberid").getAsInt();
        for (JsonObject b : s.findAll("bids", "requid", d.get("requid").getAsInt())) {
            if (b.get("memberid").getAsInt() == myid) {
                return 19;
            }
        }
        if (myid == d.get("memberid").getAsInt()) {
            return 1;
        }
        List<String> trade = trade(s, d.get("industryid").getAsInt());
        JsonObject skill = null;
        for (JsonObject k : s.findAll("skills", "memberid", myid)) {
            if (trade.contains(k.get("industryid").getAsString()) && (skill == null || status(k) > status(skill))) {
                skill = k;
            }
        }
        if (skill == null) {
            return 2;
        }
        int auth = d.get("auth").getAsInt();
        if (REALNAME[auth] > 0 && !StubServer.has(me, "realname")) {
            return REALNAME[auth];
        }
        if (CERTIFICATE[auth] > 0 && status(skill) != 2) {
            return CERTIFICATE[auth];
        }
        if (SAFEGUARD[auth] > 0 && !(me.has("safeguard") && me.get("safeguard").getAsBoolean())) {
            return SAFEGUARD[auth];
        }
        return 1;
    }

    private static int status(JsonObject skill) {
        return skill.has("authstatus") ? skill.get("authstatus").getAsInt() : 0;
    }

    /** How many of a member's demands have been dispatched: a bidder hired (status 2, see MyOrderApi). */
    static int ordercount(StubServer s, int memberid) {
        int n = 0;
        for (JsonObject d : s.findAll("demands", "memberid", memberid)) {
            n += d.get("status").getAsInt() == 2 ? 1 : 0;
        }
        return n;
    }

    /** type 1 price (highest first), 2 time (newest first), 3 distance from longitude/latitude, 4 contractors first. */
    private static void sort(List<JsonObject> rows, final Map<String, String> f) {
        final String type = f.containsKey("type") ? f.get("type") : "2";
        final double lon = StubServer.number(f.get("longitude")), lat = StubServer.number(f.get("latitude"));
        final Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject d) -> -d.get("releasedate").getAsLong());
        Comparator<JsonObject> c;
        if ("1".equals(type)) {
            c = Comparator.comparingDouble((JsonObject d) -> -d.get("budget").getAsDouble());
        } else if ("3".equals(type)) {
            c = Comparator.comparingDouble((JsonObject d) -> distance(lon, lat, d.get("lon").getAsDouble(), d.get("lat").getAsDouble()));
        } else if ("4".equals(type)) {
            c = Comparator.comparingInt((JsonObject d) -> d.get("identity").getAsInt() == 2 ? 0 : 1);
        } else {
            c = newest;
        }
        Collections.sort(rows, c.thenComparing(newest));
    }

    /** Kilometres between two points given in degrees. */
    static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dlat = Math.toRadians(lat2 - lat1), dlon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dlat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dlon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A date the app sends ("yyyy-M-d") in ms, or -1. */
    private static long date(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
        f.setLenient(false);
        try {
            return f.parse(s.trim()).getTime();
        } catch (ParseException | RuntimeException e) {
            return -1;
        }
    }
}
