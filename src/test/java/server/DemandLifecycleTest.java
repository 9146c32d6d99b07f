/*
 * Drives one demand through StubServer's API map in the order the screens would: member 1
 * publishes it, member 2 bids and is hired, the hire payment is marked paid, and then member 2
 * starts and ends the work. Member 1 then accepts the work and comments on it. Every step reads
 * tables that earlier steps changed, so the calls must keep this order. After each call the test
 * checks the reply code or the rows left in the tables.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/** One demand through the calls of the order market and of my orders, as the two areas' screens make them. */
public class DemandLifecycleTest {

    private StubServer s;

    @Before
    public void setUp() throws Exception {
        s = new StubServer();
        // Copying member 1 gives the worker every member field. Only the id, the name and the
        // balance are changed, and the balance starts at 0 so the later 550 check counts only this
        // order's payment.
        JsonObject worker = s.find("members", "memberid", 1).deepCopy();
        worker.addProperty("memberid", 2);
        worker.addProperty("membername", "工人");
        worker.addProperty("amounmoney", 0);
        s.table("members").add(worker);
        JsonObject skill = new JsonObject();
        skill.addProperty("memberid", 2);
        skill.addProperty("industryid", 11);
        skill.addProperty("authstatus", 0);
        s.table("skills").add(skill);
    }

    /**
     * Arguments come as key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException.
     * Gson turns whatever the API returns into a JsonObject so that its code and data can be read.
     */
    private JsonObject call(String api, String... kv) {
        Map<String, String> f = new HashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            f.put(kv[i], kv[i + 1]);
        }
        return new Gson().toJsonTree(s.apis.get(api).call(f)).getAsJsonObject();
    }

    private static int code(JsonObject reply) {
        return reply.get("code").getAsInt();
    }

    @Test
    public void publishedDemandIsBidHiredWorkedAcceptedPaidAndEvaluated() {
        JsonObject published = call("memberReleaseDemand", "memberid", "1", "identity", "1", "industryid", "111",
                "masterNum", "1", "workerNum", "0", "memo", "贴厨房瓷砖", "addr", "解放碑", "lon", "106.5", "lat", "29.5",
                "startDate", "2030-1-1", "endDate", "2030-1-2", "budget", "600", "auth", "0",
                "dayShiftTime", "08:00-16:00", "nightShiftTime", "00:00-00:00");
        assertEquals(200, code(published));
        String requid = published.get("data").getAsString();
        // The new demand is the only one offered to the worker.
        assertEquals(1, call("getGrablist", "memberid", "2", "page", "1", "itemsPerPage", "9").getAsJsonArray("data").size());

        assertEquals(200, code(call("memberGrabaSingle", "memberid", "2", "requid", requid, "quotedprice", "550")));
        // A second bid by the same worker on the same demand is refused with 204.
        assertEquals(204, code(call("memberGrabaSingle", "memberid", "2", "requid", requid, "quotedprice", "500")));
        String bidid = s.find("bids", "requid", requid).get("bidid").getAsString();

        assertEquals(200, code(call("getChoiceEm", "memberid", "1", "requid", requid, "id", bidid)));
        JsonObject order = s.find("orders", "requid", requid);
        assertEquals(1, order.get("orderstatus").getAsInt());
        String orderid = order.get("orderid").getAsString();
        // Work can't start while the order is still at status 1 and the hire isn't paid.
        assertNotEquals(200, code(call("getStartWork", "memberid", "2", "orderid", orderid, "startLon", "106.5", "strtaLat", "29.5")));

        s.markPaid(s.find("payments", "kind", "hire"));
        // The order row is read again after markPaid and now shows status 2, so the payment
        // changed that row in place.
        assertEquals(2, order.get("orderstatus").getAsInt());
        // Once the worker is hired, the grab list answers 201 instead of offering the demand.
        assertEquals(201, code(call("getGrablist", "memberid", "2", "page", "1", "itemsPerPage", "9")));
        assertEquals(200, code(call("getStartWork", "memberid", "2", "orderid", orderid, "startLon", "106.5", "strtaLat", "29.5")));
        assertEquals(200, code(call("getEndWork", "memberid", "2", "orderid", orderid, "endLon", "106.5", "endLat", "29.5")));
        assertEquals(200, code(call("getAcceptance", "memberid", "1", "orderid", orderid)));
        // After acceptance the worker's balance goes from 0 to the quoted 550.
        assertEquals(550.0, s.find("members", "memberid", 2).get("amounmoney").getAsDouble(), 0.001);
        assertEquals(200, code(call("cashAccount", "memberid", "2", "page", "1", "itemsPerPage", "9")));

        assertEquals(200, code(call("comment", "memberid", "1", "orderid", orderid, "content", "好")));
        assertEquals(1, call("personalInfoComment", "user", "1", "memberid", "2", "page", "1", "itemsPerPage", "3")
                .getAsJsonArray("data").size());
        assertTrue(s.findAll("messages", "memberid", 2).size() >= 2);
    }
}
