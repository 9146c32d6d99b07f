// Part of the stand-in backend (see StubServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The home page: banner ads, the ticker of finished orders, the top workers, the listings of the mall
 * (type 1), the rental market (2) and logistics (3), a member's own listing, the nearby listings and the cities.
 *
 * ads: advertisementid, advertisementname, picture, thumbnail, advertisementdetail (HTML).
 * listings: id, type (1-3), status (0 waiting for the staff's review, 1 shown), memberid (0 for the operator's),
 * name, detail, address, phone, picture (path or null), longitude, latitude (degrees, null when unknown).
 */
class HomeApi {

    /** How far (km) a listing may be from the member to show on the nearby map. */
    static final double NEAR = 30;

    static void register(final StubServer s) {
        s.apis.put("advertisementList", f -> StubServer.ok(s.table("ads")));

        s.apis.put("advertisementDetail", f -> {
            JsonObject ad = s.find("ads", "advertisementid", f.get("advertisementid"));
            return ad == null ? StubServer.reply(201, "广告不存在", null) : StubServer.ok(ad);
        });

        s.apis.put("getHomePageOrderCount", f -> {
            List<JsonObject> done = s.findAll("orders", "orderstatus", 4);
            if (done.isEmpty()) {
                return StubServer.reply(201, "暂无完成的订单", null);
            }
            JsonObject last = Collections.max(done, Comparator.comparingLong((JsonObject o) -> time(o, "workend")));
            JsonObject worker = s.find("members", "memberid", last.get("emid").getAsInt());
            String phone = worker == null ? "" : worker.get("memberphone").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("ordercount", done.size());
            data.addProperty("memberphone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
            data.addProperty("money", last.get("price").getAsBigDecimal().stripTrailingZeros().toPlainString());
            return StubServer.ok(data);
        });

        s.apis.put("excellentEmp", f -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject m : s.table("members")) {
                if (f.containsKey("type") && StubServer.parse(f.get("type"), 0) != m.get("identity").getAsInt()) {
                    continue;
                }
                if (f.containsKey("industryid") && !hasTrade(s, m, f.get("industryid"))) {
                    continue;
                }
                JsonObject basic = new JsonObject();
                basic.add("memberid", m.get("memberid"));
                basic.add("membername", m.get("membername"));
                basic.add("memberhead", m.get("memberhead"));
                basic.add("identity", m.get("identity"));
                JsonObject r = new JsonObject();
                r.add("basicInfo", basic);
                r.add("commentInfo", MyOrderApi.average(s, m, false));
                r.add("auInfo", MyOrderApi.auth(s, m));
                rows.add(r);
            }
            rows.sort(Comparator.comparingDouble((JsonObject r) -> -r.getAsJsonObject("commentInfo").get("countavage").getAsDouble()));
            List<JsonObject> page = StubServer.page(rows, f);
            if (page.isEmpty()) {
                return StubServer.reply(301, "暂无数据", new JsonArray());
            }
            Map<String, Object> r = StubServer.ok(page);
            r.put("total", rows.size());
            return r;
        });

        s.apis.put("getMailList", f -> listings(s, f, 1));
        s.apis.put("getMarketList", f -> listings(s, f, 2));
        s.apis.put("getLogisticsList", f -> listings(s, f, 3));

        s.apis.put("myExhibitionMailOrMarketOrLogistics", f -> {
            JsonObject me = s.member(f);
            int type = StubServer.parse(f.get("type"), 0);
            if (me == null) {
                return StubServer.reply(201, "请先登录", null);
            }
            if (type < 1 || type > 3) {
                return StubServer.reply(201, "类型错误", null);
            }
            if (StubServer.blank(f.get("name"))) {
                return StubServer.reply(201, "请填写名称", null);
            }
            if (StubServer.blank(f.get("phone"))) {
                return StubServer.reply(201, "请填写电话", null);
            }
            JsonObject l = new JsonObject();
            l.addProperty("id", s.nextId("listings", "id"));
            l.addProperty("type", type);
            l.addProperty("status", 0);
            l.add("memberid", me.get("memberid"));
            for (String key : new String[] {"name", "detail", "address", "phone", "picture"}) {
                l.addProperty(key, StubServer.blank(f.get(key)) ? null : f.get(key).trim());
            }
            l.addProperty("longitude", number(f.get("longitude")));
            l.addProperty("latitude", number(f.get("latitude")));
            s.table("listings").add(l);
            return StubServer.reply(200, "提交成功，等待审核", null);
        });

        s.apis.put("getNearByPosition", f -> {
            final Double lon = number(f.get("longitude")), lat = number(f.get("latitude"));
            if (lon == null || lat == null) {
                return StubServer.reply(201, "未能获取您的位置，请稍后再试", null);
            }
            List<JsonObject> near = new ArrayList<JsonObject>();
            for (JsonObject l : shown(s, StubServer.parse(f.get("type"), 0))) {
                if (!l.get("longitude").isJsonNull() && !l.get("latitude").isJsonNull() && away(l, lon, lat) <= NEAR) {
                    near.add(l);
                }
            }
            if (near.isEmpty()) {
                return StubServer.reply(201, "附近暂无商家", new JsonArray());
            }
            near.sort(Comparator.comparingDouble((JsonObject l) -> away(l, lon, lat)));
            JsonArray data = new JsonArray();
            for (JsonObject l : near) {
                JsonObject r = new JsonObject();
                for (String key : new String[] {"name", "phone", "picture", "latitude", "longitude"}) {
                    r.add(key, l.get(key));
                }
                data.add(r);
            }
            return StubServer.ok(data);
        });

        s.apis.put("getcity", f -> StubServer.ok(s.seed.getAsJsonArray("cities")));
    }

    /** One page of the shown listings of a type whose name, detail or address holds the search text (`serch`). */
    static Map<String, Object> listings(StubServer s, Map<String, String> f, int type) {
        String serch = StubServer.blank(f.get("serch")) ? "" : f.get("serch").trim();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject l : shown(s, type)) {
            if ((text(l, "name") + "\n" + text(l, "detail") + "\n" + text(l, "address")).contains(serch)) {
                rows.add(l);
            }
        }
        if (rows.isEmpty()) {
            return StubServer.reply(201, "暂无相关信息", new JsonArray());
        }
        Map<String, Object> r = StubServer.ok(StubServer.page(rows, f));
        r.put("total", rows.size());
        return r;
    }

    static List<JsonObject> shown(StubServer s, int type) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject l : s.findAll("listings", "type", type)) {
            if (l.get("status").getAsInt() == 1) {
                out.add(l);
            }
        }
        return out;
    }

    /** Whether one of the member's skills lies in the trade (or is the trade). */
    static boolean hasTrade(StubServer s, JsonObject m, String industryid) {
        for (JsonObject k : s.findAll("skills", "memberid", m.get("memberid").getAsInt())) {
            if (OrderApi.trade(s, k.get("industryid").getAsInt()).contains(industryid)) {
                return true;
            }
        }
        return false;
    }

    static double away(JsonObject l, double lon, double lat) {
        return OrderApi.distance(lon, lat, l.get("longitude").getAsDouble(), l.get("latitude").getAsDouble());
    }

    static long time(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A number the app sent, or null when it sent none (e.g. no position yet). */
    static Double number(String v) {
        try {
            return Double.valueOf(v.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
