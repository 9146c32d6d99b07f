// Part of the stand-in backend (see StubServer).
package server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

/**
 * Account calls: boot picture, log in, SMS codes, register, forgotten / changed password, user agreement.
 * An SMS code (s.smsCodes, phone -> code) is checked by code alone (checkCode sends no phone); the phone it was sent
 * to is then verified (table "smsVerified", rows {phone}) until a register or a password reset for that phone uses it.
 * Passwords are kept as the app sends them (lowercase md5) and compared as text.
 */
class AccountApi {

    private static final Random RANDOM = new Random();

    static void register(final StubServer s) {
        s.apis.put("getBootPage", new StubServer.Api() {
            public Object call(Map<String, String> f) {
                return StubServer.ok(s.seed.getAsJsonObject("bootPage"));
            }
        });
        s.apis.put("getUserRetxieyi", new StubServer.Api() {
            public Object call(Map<String, String> f) {
                JsonObject data = new JsonObject();
                data.add("content", s.seed.get("userAgreement"));
                return StubServer.ok(data);
            }
        });
        s.apis.put("memberLogin", new StubServer.Api() {
            public Object call(Map<String, String> f) {
                JsonObject m = s.find("members", "memberphone", f.get("memberphone"));
                if (m == null) {
                    return StubServer.reply(201, "该手机号未注册", null);
                }
                if (!m.get("memberpwd").getAsString().equals(f.get("memberpwd"))) {
                    return StubServer.reply(202, "密码错误", null);
                }
                return StubServer.ok(m);
            }
        });
        s.apis.put("sendCode", new StubServer.Api() {
            public Object call(Map<String, String> f) {
                String phone = f.get("phone");
                if (phone == null || !phone.matches("\\d{11}")) {
                    return StubServer.reply(201, "手机号码格式不正确", null);
                }
                String code = String.valueOf(100000 + RANDOM.nextInt(900000));
                s.smsCodes.put(phone, code);
                System.out.println("[sms] " + phone + " code " + code);
                return StubServer.reply(200, "验证码已发送", null);
            }
        });
        s.apis.put("checkCode", new StubServer.Api() {
            public Object call(Map<String, String> f) {
                JsonObject data = new JsonObject();
                data.addProperty("flag", "no");
                for (Map.Entry<String, String> e : s.smsCodes.entrySet()) {
                    if (e.getValue().equals(f.get("code"))) {
                        if (s.find("smsVerified", "phone", e.getKey()) == null) {
                            JsonObject v = new JsonObject();
                            v.addProperty("phone", e.getKey());
                            s.table("smsVerified").add(v);
                        }
                        data.addProperty("flag", "yes");
                    }
                }
                return StubServer.ok(data);
            }
        });
        s.apis.put("memberRregister", new StubServer.Api() {
            public Object call(Map<String, String> f) {
                String phone = f.get("memberphone");
                if (s.find("members", "memberphone", phone) != null) {
                    return StubServer.reply(201, "该手机号已注册", null);
                }
                if (!useCode(s, phone)) {
                    return StubServer.reply(202, "请先验证手机号", null);
                }
                JsonObject m = new JsonObject();
                m.addProperty("memberid", s.nextId("members", "memberid"));
                m.addProperty("memberphone", phone);
                m.addProperty("memberpwd", f.get("memberpwd"));
                m.addProperty("membername", phone);
                m.add("memberhead", null);
                m.addProperty("identity", 1);
                m.addProperty("gradenum", "1");
                m.addProperty("gradename", "新手");
                m.addProperty("amounmoney", 0);
                m.addProperty("auth", 0);
                m.addProperty("rgstime", System.currentTimeMillis());
                m.addProperty("status", 1);
                s.table("members").add(m);
                return StubServer.reply(200, "注册成功", m);
            }
        });
        s.apis.put("memberForgetPassword", new StubServer.Api() {
            public Object call(Map<String, String> f) {
                JsonObject m = s.find("members", "memberphone", f.get("memberphone"));
                if (m == null) {
                    return StubServer.reply(201, "该手机号未注册", null);
                }
                if (!useCode(s, f.get("memberphone"))) {
                    return StubServer.reply(202, "请先验证手机号", null);
                }
                m.addProperty("memberpwd", f.get("memberpwd"));
                return StubServer.reply(200, "密码重置成功", null);
            }
        });
        s.apis.put("memberModifyPassword", new StubServer.Api() {
            public Object call(Map<String, String> f) {
                JsonObject m = s.member(f);
                if (m == null) {
                    return StubServer.reply(201, "用户不存在", null);
                }
                if (!m.get("memberpwd").getAsString().equals(f.get("memberoldpwd"))) {
                    return StubServer.reply(202, "原密码错误", null);
                }
                m.addProperty("memberpwd", f.get("membernewpwd"));
                return StubServer.reply(200, "修改密码成功", null);
            }
        });
    }

    /** True when a checked SMS code verified the phone; the code is used up. */
    private static boolean useCode(StubServer s, String phone) {
        JsonObject v = s.find("smsVerified", "phone", phone);
        if (v == null) {
            return false;
        }
        s.table("smsVerified").remove(v);
        s.smsCodes.remove(phone);
        return true;
    }
}
