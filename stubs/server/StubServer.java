// Stand-in for the app's backend (which can't be had here): a small working server on 127.0.0.1 that the app reaches through the JVM proxy setting.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Answers `/api/NAME.htm` (form POST) with the envelope {code, msg, time, data}, stores multipart uploads
 * sent to any other path and serves stored files (uploads and seed images) by path.
 * State lives in memory as tables of JsonObject records; operator content comes from seed.json.
 */
public class StubServer {

    /** One API call: the form fields in, the reply (usually {@link #reply}) out. */
    public interface Api {
        Object call(Map<String, String> form);
    }

    public static final String DIR = "stubs/server/";
    public final Map<String, Api> apis = new HashMap<String, Api>();
    public final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** SMS gateway (a device): the last code sent to each phone. */
    public final Map<String, String> smsCodes = new HashMap<String, String>();
    /** What follows a payment, by the payment's kind; run by {@link #markPaid}. */
    public final Map<String, Consumer<JsonObject>> onPaid = new HashMap<String, Consumer<JsonObject>>();
    public final JsonObject seed;
    private final Map<String, Integer> ids = new HashMap<String, Integer>();
    private HttpServer http;

    public StubServer() throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR + "seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tables").entrySet()) {
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                table(e.getKey()).add(row.getAsJsonObject().deepCopy());
            }
        }
        File images = new File(DIR + "files");
        for (File f : images.listFiles()) {
            files.put(f.getName(), Files.readAllBytes(f.toPath()));
        }
        AccountApi.register(this);
        HomeApi.register(this);
        OrderApi.register(this);
        MyOrderApi.register(this);
        PersonalApi.register(this);
        NewsApi.register(this);
        MemberApi.register(this);
    }

    /** Starts listening on a free port of 127.0.0.1 and points the JVM's HTTP proxy setting at it. */
    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<JsonObject>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The next id of a table: one more than the largest `key` it holds so far. */
    public synchronized int nextId(String table, String key) {
        int max = ids.containsKey(table) ? ids.get(table) : 0;
        for (JsonObject row : table(table)) {
            if (row.has(key)) {
                max = Math.max(max, row.get(key).getAsInt());
            }
        }
        ids.put(table, max + 1);
        return max + 1;
    }

    /** The first row of a table whose `key` has the given value (compared as text), or null. */
    public JsonObject find(String table, String key, Object value) {
        for (JsonObject row : table(table)) {
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public List<JsonObject> findAll(String table, String key, Object value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : table(table)) {
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(String.valueOf(value))) {
                out.add(row);
            }
        }
        return out;
    }

    /** The member a call is made for: its `memberid` field, else its `user` field. */
    public JsonObject member(Map<String, String> form) {
        String id = form.containsKey("memberid") ? form.get("memberid") : form.get("user");
        return id == null ? null : find("members", "memberid", id);
    }

    public static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("code", code);
        r.put("msg", msg);
        r.put("time", String.valueOf(System.currentTimeMillis()));
        r.put("data", data);
        return r;
    }

    public static Map<String, Object> ok(Object data) {
        return reply(200, "成功", data);
    }

    /** One page (1-based) of rows; `total` is what a list reply reports beside it. */
    public static <T> List<T> page(List<T> rows, Map<String, String> form) {
        int page = parse(form.get("page"), 1), per = parse(form.get("itemsPerPage"), 10);
        int from = Math.max(0, (page - 1) * per);
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + per)));
    }

    public static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** Whether a record holds a non-empty value under the key. */
    public static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().trim().isEmpty();
    }

    /** A number the app sent, or 0 when it sent none. */
    public static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return otherwise;
        }
    }

    /** A message for a member, as the app's inbox lists it. */
    public JsonObject message(int memberid, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("messagerecipientid", nextId("messages", "messagerecipientid"));
        m.addProperty("memberid", memberid);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("messagedate", System.currentTimeMillis());
        m.addProperty("isreading", 1);
        table("messages").add(0, m);
        return m;
    }

    /** Money in (positive) or out (negative) of a member's account, with a record of it. */
    public JsonObject money(JsonObject member, double amount, String memo) {
        double balance = (member.has("amounmoney") ? member.get("amounmoney").getAsDouble() : 0) + amount;
        member.addProperty("amounmoney", balance);
        JsonObject r = new JsonObject();
        r.addProperty("cashid", nextId("cash", "cashid"));
        r.addProperty("memberid", member.get("memberid").getAsInt());
        r.addProperty("money", amount);
        r.addProperty("balance", balance);
        r.addProperty("memo", memo);
        r.addProperty("date", System.currentTimeMillis());
        table("cash").add(0, r);
        return r;
    }

    /** A payment order (billing): it stays unpaid until a test's own call to {@link #markPaid}. */
    public JsonObject payment(String kind, int memberid, double amount, JsonObject ref) {
        JsonObject p = new JsonObject();
        p.addProperty("payid", nextId("payments", "payid"));
        p.addProperty("orderno", "P" + System.currentTimeMillis() + p.get("payid").getAsInt());
        p.addProperty("kind", kind);
        p.addProperty("memberid", memberid);
        p.addProperty("amount", amount);
        p.addProperty("paid", false);
        p.add("ref", ref);
        table("payments").add(p);
        return p;
    }

    /** For tests only: marks a payment order paid, and what follows payment takes effect. */
    public void markPaid(JsonObject payment) {
        payment.addProperty("paid", true);
        Consumer<JsonObject> then = onPaid.get(payment.get("kind").getAsString());
        if (then != null) {
            then.accept(payment);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("/api/")) {
                String name = path.substring(5).replace(".htm", "");
                Map<String, String> form = form(ex, body);
                Api api = apis.get(name);
                Object r = api == null ? reply(404, "no such call: " + name, null) : api.call(form);
                System.out.println("[stub] " + name + " " + form + " -> " + new Gson().toJson(r));
                out = new Gson().toJson(r).getBytes(StandardCharsets.UTF_8);
            } else if ("POST".equals(ex.getRequestMethod())) {
                out = new Gson().toJson(upload(ex, body)).getBytes(StandardCharsets.UTF_8);
            } else {
                out = files.get(path.substring(1));
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The form fields of a POST body (urlencoded) and of the query string. */
    private static Map<String, String> form(HttpExchange ex, byte[] body) {
        Map<String, String> form = new LinkedHashMap<String, String>();
        String query = ex.getRequestURI().getRawQuery();
        String text = (query == null ? "" : query + "&") + new String(body, StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Stores the file part of a multipart body; answers with its stored path. */
    private Map<String, Object> upload(HttpExchange ex, byte[] body) {
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        int b = ctype == null ? -1 : ctype.indexOf("boundary=");
        if (b < 0) {
            return reply(400, "no file", null);
        }
        byte[] boundary = ("--" + ctype.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String sep = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(sep))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) {
                continue;
            }
            String name = part.substring(0, head).replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            int id = nextId("uploads", "id");
            String stored = "upload/" + id + ext;
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            table("uploads").add(row);
            files.put(stored, content.getBytes(StandardCharsets.ISO_8859_1));
            JsonArray data = new JsonArray();
            data.add(stored);
            return ok(data);
        }
        return reply(400, "no file", null);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
