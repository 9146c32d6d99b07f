/*
 * Exercises HttpRequest against the stub server through both of its post forms. One is a form post
 * whose reply goes to an OnResponseListener, and the other is a file upload whose reply goes to an
 * AsyncHttpResponseHandler. Each callback appends to answers, and the tests wait on that list, so
 * they also check that exactly one callback fires.
 */
package com.util.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.cq196.ddkg.AppTest;
import cz.msebera.android.httpclient.Header;
import server.StubServer;

/** HttpRequest, on which every screen's network call rests. */
public class HttpRequestTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled from the response callbacks; the tests wait until it is non-empty.
     */
    private final List<String> answers = new ArrayList<String>();

    private void post(String url, List<BasicKeyValue> params) {
        new HttpRequest().post(context, url, params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                answers.add("ok " + response);
            }

            @Override
            public void onFailure() {
                answers.add("failed");
            }
        });
    }

    @Test
    public void postsTheFormAndDeliversTheReply() {
        server.apis.put("echo", new StubServer.Api() {
            public Object call(Map<String, String> form) {
                // Echoes both fields, so the reply shows what the server decoded.
                return StubServer.ok(form.get("name") + "/" + form.get("page"));
            }
        });
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        // Space, plus and percent must survive form encoding. A plus read back as a space, or a
        // stray percent escape, would change the echo.
        params.add(new BasicKeyValue("name", "张三 李四+1%"));
        params.add(new BasicKeyValue("page", "2"));
        post("http://203.0.113.18:8092/api/echo.htm", params);
        waitFor(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
        // The reply is passed on as raw JSON text, with code 200 and the echo as data.
        assertTrue(answers.get(0), answers.get(0).startsWith("ok {\"code\":200") && answers.get(0).contains("\"data\":\"张三 李四+1%/2\""));
    }

    @Test
    public void aServerErrorIsAFailure() {
        server.apis.put("broken", new StubServer.Api() {
            public Object call(Map<String, String> form) {
                // A handler that throws makes the stub answer with an error, which must reach
                // onFailure and nothing else.
                throw new IllegalStateException("broken");
            }
        });
        post("http://203.0.113.18:8092/api/broken.htm", new ArrayList<BasicKeyValue>());
        waitFor(() -> !answers.isEmpty());
        assertEquals("[failed]", answers.toString());
    }

    @Test
    public void uploadsAFileTheServerKeeps() throws Exception {
        File file = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("picture bytes".getBytes(StandardCharsets.UTF_8));
        }
        new HttpRequest().post(context, Icon_Url.add_icon, file.getPath(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                answers.add(new String(responseBody, StandardCharsets.UTF_8));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                answers.add("failed");
            }
        });
        waitFor(() -> !answers.isEmpty());
        // The reply's data array holds the stored name. The regex keeps its first entry, which is
        // the key into the server's files map.
        String stored = answers.get(0).replaceAll(".*\"data\":\\[\"([^\"]+)\"\\].*", "$1");
        assertEquals("picture bytes", new String(server.files.get(stored), StandardCharsets.UTF_8));
    }
}
