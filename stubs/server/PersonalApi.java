// Part of the stand-in backend (see StubServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The personal centre: summary, profile, skills and certificates, real name, level and points.
 *
 * A member's `auth` (the badges, 0-7) is worked out each time from the member's state by {@link #auth}, never
 * read from a stored field: real name = members.realname set (memberRealName); certificate = one of the member's
 * skills certified (skills.authstatus 2); safeguard = members.safeguard true (bought through MemberApi).
 * 0 none, 1 real name, 2 certificate, 3 safeguard, 4 real name + certificate, 5 real name + safeguard,
 * 6 certificate + safeguard, 7 all three. Other areas call PersonalApi.auth(s, member).
 *
 * skills: skillid, memberid, industryid (a trade of the seed's "industry" tree), name, authstatus (0 not
 * certified, 1 under review, 2 certified, 3 rejected) and, once a certificate is sent, numbering, gettime (ms),
 * picture. A member sets at most 5. The operator reviews certificates: nothing here moves one past 1.
 *
 * Points: members.integral (0 if absent). gradenum/gradename follow from it by the seed's "grades" table ({@link #grade}).
 * Real name: members.realname, members.idcard (18 characters, the last may be X); it is set once.
 */
class PersonalApi {

    static void register(final StubServer s) {
        s.apis.put("memberPersonalCenter", f -> {
            JsonObject m = s.member(f);
            if (m == null) {
                return StubServer.reply(201, "用户不存在", null);
            }
            grade(s, m);
            JsonObject d = copy(m, "memberid", "membername", "memberhead", "memberphone", "identity", "gradenum", "gradename", "amounmoney");
            d.addProperty("auth", auth(s, m));
            return StubServer.ok(d);
        });

        s.apis.put("memberPersonalData", f -> {
            JsonObject m = s.member(f);
            if (m == null) {
                return StubServer.reply(201, "用户不存在", null);
            }
            grade(s, m);
            JsonObject d = copy(m, "memberid", "membername", "memberhead", "memberphone", "identity", "gradenum", "gradename",
                    "membersex", "signature", "role", "worktime", "salary");
            d.add("Salaryunit", m.get("salaryunit"));
            List<String> names = new ArrayList<String>();
            for (JsonObject k : s.findAll("skills", "memberid", m.get("memberid").getAsInt())) {
                names.add(k.get("name").getAsString());
            }
            d.addProperty("induname", names.isEmpty() ? null : String.join(",", names));
            d.addProperty("auth", auth(s, m));
            return StubServer.ok(d);
        });

        s.apis.put("memberModifyMyInformation", f -> {
            JsonObject m = s.member(f);
            String name = f.get("membername") == null ? "" : f.get("membername").trim();
            if (m == null || name.isEmpty()) {
                return StubServer.reply(201, m == null ? "用户不存在" : "昵称不能为空", null);
            }
            m.addProperty("membername", name);
            String head = f.get("memberhead");
            if (head != null && !head.isEmpty() && !head.startsWith("http")) {
                m.addProperty("memberhead", head);
            }
            int sex = StubServer.parse(f.get("membersex"), -1), unit = StubServer.parse(f.get("salaryunit"), -1);
            int role = StubServer.parse(f.get("role"), 0);
            if (sex == 0 || sex == 1) {
                m.addProperty("membersex", sex);
            }
            if (unit == 0 || unit == 1) {
                m.addProperty("salaryunit", unit);
            }
            if (role == 1 || role == 2) {
                m.addProperty("role", role);
            }
            m.addProperty("worktime", f.get("worktime"));
            m.addProperty("signature", f.get("signature"));
            m.addProperty("salary", f.get("salary"));
            return StubServer.reply(200, "资料修改成功", null);
        });

        s.apis.put("memberSSkillSet", f -> {
            JsonObject m = s.member(f);
            JsonObject trade = m == null ? null : node(s.seed.getAsJsonArray("industry"), StubServer.parse(f.get("industryid"), 0));
            if (trade == null) {
                return StubServer.reply(201, m == null ? "用户不存在" : "没有该技能", null);
            }
            JsonObject skill = skill(s, m, trade.get("id").getAsString());
            if ("2".equals(f.get("type"))) {
                if (skill == null) {
                    return StubServer.reply(201, "你没有设置该技能", null);
                }
                s.table("skills").remove(skill);
                return StubServer.reply(200, "已取消该技能", null);
            }
            if (skill != null) {
                return StubServer.reply(201, "你已设置该技能", null);
            }
            if (s.findAll("skills", "memberid", m.get("memberid").getAsInt()).size() >= 5) {
                return StubServer.reply(201, "设置的技能已经到达上限", null);
            }
            skill = new JsonObject();
            skill.addProperty("skillid", s.nextId("skills", "skillid"));
            skill.add("memberid", m.get("memberid"));
            skill.add("industryid", trade.get("id"));
            skill.add("name", trade.get("name"));
            skill.addProperty("authstatus", 0);
            s.table("skills").add(skill);
            return StubServer.reply(200, "已添加该技能", null);
        });

        s.apis.put("memberSkillsCertification", f -> {
            JsonObject m = s.member(f);
            if (m == null) {
                return StubServer.reply(201, "用户不存在", null);
            }
            JsonArray data = new JsonArray();
            for (JsonObject k : s.findAll("skills", "memberid", m.get("memberid").getAsInt())) {
                JsonObject d = copy(k, "skillid", "memberid", "industryid", "numbering", "gettime", "picture");
                d.add("status", k.get("authstatus"));
                data.add(d);
            }
            return StubServer.ok(data);
        });

        s.apis.put("memberAuthenticationSkill", f -> {
            JsonObject m = s.member(f);
            JsonObject skill = m == null ? null : skill(s, m, f.get("industry"));
            long gettime = date(f.get("gettime"));
            String numbering = f.get("numbering") == null ? "" : f.get("numbering").trim();
            String picture = f.get("picture") == null ? "" : f.get("picture").trim();
            if (skill == null) {
                return StubServer.reply(201, "请先设置该技能", null);
            } else if (numbering.isEmpty() || gettime < 0 || picture.isEmpty()) {
                return StubServer.reply(201, "请填写完整的证书资料", null);
            } else if (skill.get("authstatus").getAsInt() == 1) {
                return StubServer.reply(201, "正在审核，请耐心等待", null);
            }
            skill.addProperty("numbering", numbering);
            skill.addProperty("gettime", gettime);
            skill.addProperty("picture", picture);
            skill.addProperty("authstatus", 1);
            return StubServer.reply(200, "提交成功，请等待审核", null);
        });

        s.apis.put("memberRealName", f -> {
            JsonObject m = s.member(f);
            String name = f.get("name") == null ? "" : f.get("name").trim();
            String idcard = f.get("idcard") == null ? "" : f.get("idcard").trim().toUpperCase();
            if (m == null) {
                return StubServer.reply(201, "用户不存在", null);
            } else if (m.has("realname") && !m.get("realname").isJsonNull()) {
                return StubServer.reply(201, "你已通过实名认证", null);
            } else if (name.isEmpty() || !idcard.matches("[0-9]{17}[0-9X]")) {
                return StubServer.reply(201, "请填写正确的姓名和身份证号码", null);
            }
            m.addProperty("realname", name);
            m.addProperty("idcard", idcard);
            JsonObject d = copy(m, "memberid", "idcard");
            d.addProperty("name", name);
            return StubServer.reply(200, "实名认证成功", d);
        });

        s.apis.put("memberIntegralGrade", f -> {
            JsonObject m = s.member(f);
            if (m == null) {
                return StubServer.reply(201, "用户不存在", null);
            }
            grade(s, m);
            JsonObject d = copy(m, "gradenum", "gradename");
            d.addProperty("integralnum", String.valueOf(integral(m)));
            d.add("content", s.seed.get("integralRule"));
            return StubServer.ok(d);
        });

        s.apis.put("memberIntegralGradeList", f -> StubServer.ok(s.seed.getAsJsonArray("grades")));
    }

    /** The badges a member has earned (0-7, see the top of this file). */
    static int auth(StubServer s, JsonObject m) {
        boolean realname = m.has("realname") && !m.get("realname").isJsonNull();
        boolean safeguard = m.has("safeguard") && m.get("safeguard").getAsBoolean();
        boolean certificate = false;
        for (JsonObject k : s.findAll("skills", "memberid", m.get("memberid").getAsInt())) {
            certificate |= k.get("authstatus").getAsInt() == 2;
        }
        if (realname) {
            return certificate ? (safeguard ? 7 : 4) : (safeguard ? 5 : 1);
        }
        return certificate ? (safeguard ? 6 : 2) : (safeguard ? 3 : 0);
    }

    /** Sets the member's gradenum and gradename from his points by the seed's grade table. */
    static void grade(StubServer s, JsonObject m) {
        int points = integral(m);
        for (JsonElement e : s.seed.getAsJsonArray("grades")) {
            JsonObject g = e.getAsJsonObject();
            if (points >= g.get("integralstart").getAsInt() && points <= g.get("integralend").getAsInt()) {
                m.add("gradenum", g.get("gradennum"));
                m.add("gradename", g.get("gradename"));
            }
        }
    }

    private static int integral(JsonObject m) {
        return m.has("integral") ? m.get("integral").getAsInt() : 0;
    }

    private static JsonObject skill(StubServer s, JsonObject m, String industryid) {
        for (JsonObject k : s.findAll("skills", "memberid", m.get("memberid").getAsInt())) {
            if (k.get("industryid").getAsString().equals(industryid)) {
                return k;
            }
        }
        return null;
    }

    /** The trade of the tree with this id, or null. */
    private static JsonObject node(JsonArray nodes, int id) {
        for (JsonElement e : nodes == null ? new JsonArray() : nodes) {
            JsonObject n = e.getAsJsonObject();
            JsonObject found = n.get("id").getAsInt() == id ? n : node(n.getAsJsonArray("children"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String k : keys) {
            to.add(k, from.get(k));
        }
        return to;
    }

    /** A date as the app sends it (yyyy-MM-dd) in ms, or -1. */
    private static long date(String text) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            return f.parse(text.trim()).getTime();
        } catch (ParseException | RuntimeException e) {
            return -1;
        }
    }
}
