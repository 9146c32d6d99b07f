// Part of the stand-in backend (see StubServer): the member's inbox, over the shared table "messages".
package server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

class NewsApi {

    static void register(final StubServer s) {
        // One page of the member's messages, newest first, with how many there are in all.
        s.apis.put("memberMyMessage", f -> {
            List<JsonObject> rows = s.findAll("messages", "memberid", f.get("memberid"));
            Map<String, Object> r = StubServer.ok(StubServer.page(rows, f));
            r.put("total", rows.size());
            return r;
        });
        s.apis.put("readingAllmessage", f -> {
            JsonObject m = mine(s, f);
            if (m == null) {
                return StubServer.reply(201, "消息不存在", null);
            }
            m.addProperty("isreading", 2);
            return StubServer.ok(null);
        });
        s.apis.put("deleteMyMessage", f -> {
            JsonObject m = mine(s, f);
            if (m == null) {
                return StubServer.reply(201, "消息不存在", null);
            }
            s.table("messages").remove(m);
            return StubServer.ok(null);
        });
    }

    /** The message `messagerecipientid` if it is in the inbox of `memberid`. */
    private static JsonObject mine(StubServer s, Map<String, String> f) {
        JsonObject m = s.find("messages", "messagerecipientid", f.get("messagerecipientid"));
        return m != null && m.get("memberid").getAsString().equals(f.get("memberid")) ? m : null;
    }
}
