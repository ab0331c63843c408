/*
 * Tests the JSON parsers, the presenter's request helpers and the Volley-based MyHttpUtils against
 * a small HTTP server on the loopback address. The server records each request's method, URI,
 * Cookie header and body in seen as one string. The view turns every callback into a line in
 * events. call() sets the reply, runs a request and waits for the first callback, so each
 * assertion can compare what was sent with how the answer was reported.
 */
package com.nordavik.translator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.NetworkDispatcher;
import com.google.gson.reflect.TypeToken;
import com.nordavik.translator.core.http.MyHttpUtils;
import com.nordavik.translator.core.model.BaseListModel;
import com.nordavik.translator.core.model.BaseModel;
import com.nordavik.translator.utils.SharedPreferencesUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class HttpHelpersTest {
    static class Item {
        /**
         * A Date field, to check that parsing accepts epoch milliseconds.
         */
        Date time;
    }

    private static final Type M = BaseModel.class;
    private static final Type LIST = new TypeToken<BaseListModel<Item>>() {}.getType();
    private HttpServer server;
    private String base;
    /**
     * Read on the server's thread, so volatile makes the value set by the test visible there.
     */
    private volatile String reply;
    /**
     * Written from the server thread and read by the test, hence a copy-on-write list.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private final List<String> events = new ArrayList<>();
    private final BaseViewList view = new BaseViewList() {
        public void onSuccess(BaseModel r, int a) { events.add("success " + a + " " + (r == null ? null : r.getResultCode())); }
        public void onCodeError(int c, String m, int a) { events.add("code " + c + " " + m + " " + a); }
        public void onError(int a) { events.add("error " + a); }
        public void onSuccess(int a, BaseListModel r) { events.add("list " + a + " " + r.getData().size()); }
        public void onSuccess(ArrayList r) { }
        public void onCodeError(int a) { events.add("listcode " + a); }
    };
    private final Context app = RuntimeEnvironment.getApplication();
    private final BasePresenter presenter = new BasePresenter(view) {};

    @Before
    public void setUp() throws Exception {
        // 回环上的小服务器: 记下请求, 回预设的 JSON
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("Cookie") + " " + body);
            byte[] b = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        // The server was created on port 0, so the system picked a free port; base uses the port
        // actually bound.
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        // The stored language is en, which is why URLs ending in lang= arrive as lang=en.
        SharedPreferencesUtil.putString("askSpName", "defaultLanguage", "en");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String call(String json, Runnable request) throws InterruptedException {
        reply = j(json);
        seen.clear();
        events.clear();
        request.run();
        // Polls for up to 1000 × 10 ms, about ten seconds, idling the main looper each time so
        // callbacks posted there run; with no callback it returns "none".
        for (int i = 0; i < 1000 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events.isEmpty() ? "none" : events.get(0);
    }

    // JSON 里用单引号少写转义
    private static String j(String s) {
        return s.replace('\'', '"');
    }

    private static HashMap<String, String> params(String k, String v) {
        // Map.of gives an immutable map; the copy makes it the HashMap the helpers take.
        return new HashMap<>(Map.of(k, v));
    }

    @Test
    public void parsersTakeEpochDatesAndGiveNullForOtherCodes() {
        BaseListModel<Item> ok = MyHttpUtils.parseNetworkResponseList(
                j("{'resultCode':1,'data':[{'time':1000}]}"), LIST);
        assertEquals(1000, ok.getData().get(0).time.getTime());
        // A list reply gives null when data is missing, the code is not 1, or a date is not a
        // number. The single-model parser keeps any code, as 7 shows, and gives null for an empty
        // body.
        assertNull(MyHttpUtils.parseNetworkResponseList(j("{'resultCode':1}"), LIST));
        assertNull(MyHttpUtils.parseNetworkResponseList(j("{'resultCode':0,'data':[]}"), LIST));
        assertNull(MyHttpUtils.parseNetworkResponseList(j("{'resultCode':1,'data':[{'time':'today'}]}"), LIST));
        assertEquals(7, MyHttpUtils.parseNetworkResponse(j("{'resultCode':7}"), M).getResultCode());
        assertNull(MyHttpUtils.parseNetworkResponse("", M));
    }

    @Test
    public void presenterPostsNeedCode1AndGetsFailOnlyOnMinus1() throws Exception {
        HashMap<String, String> p = params("k", "v");
        // The stored language is appended to the lang= URL, and the params go form-encoded in the
        // body, with no cookie.
        assertEquals("success 1 1", call("{'resultCode':1}", () -> presenter.doPostParams(M, base + "/sys?lang=", p, view, 1)));
        assertEquals("POST /sys?lang=en null k=v", seen.get(0));
        // For posts, code 0 is a code error that carries the reply's message.
        assertEquals("code 0 no 1", call("{'resultCode':0,'resultMessage':'no'}", () -> presenter.doPostNoLong(M, base + "/a", view, 1)));
        // 解析不出的回复报错, 不让界面空等
        assertEquals("error 1", call("oops", () -> presenter.doPost(M, base + "/a?l=", view, 1)));
        assertEquals("error 1", call("oops", () -> presenter.doPostParams(M, base + "/a?l=", p, view, 1)));

        // Gets treat code 0 as success and only -1 as an error, reported with its message.
        assertEquals("success 2 0", call("{'resultCode':0}", () -> presenter.doGet(M, base + "/get?lang=", view, 2)));
        assertEquals("GET /get?lang=en null ", seen.get(0));
        assertEquals("code -1 bad 2", call("{'resultCode':-1,'resultMessage':'bad'}", () -> presenter.doGet(M, base + "/get?l=", view, 2)));
        assertEquals("error 2", call("oops", () -> presenter.doGetParams(M, base + "/get?l=", p, view, 2)));
        // The header argument arrives as the Cookie header, and the params move to the query
        // string.
        assertEquals("success 3 1", call("{'resultCode':1}", () -> presenter.doGetNoLongHeaderParams(M, base + "/c", p, "sid=42", view, 3)));
        assertEquals("GET /c?k=v sid=42 ", seen.get(0));

        // Although lang=zh is passed, the body carries lang=en, the stored language; a list code
        // of 2 reports the list code error.
        assertEquals("list 4 1", call("{'resultCode':1,'data':[{'time':5}]}", () -> presenter.doPostListParams(LIST, base + "/l", params("lang", "zh"), view, 4)));
        assertEquals("POST /l null lang=en", seen.get(0));
        assertEquals("listcode 4", call("{'resultCode':2,'data':[]}", () -> presenter.doPostList(LIST, base + "/l?lang=", view, 4)));
    }

    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    @Test
    public void myHttpUtilsSendsVolleyFormAndLang() throws Exception {
        // The thread count taken before the calls is the baseline, since earlier tests may have
        // left dispatcher threads running.
        long threads = volleyThreads();
        assertEquals("success 5 3", call("{'resultCode':3}", () -> MyHttpUtils.doPostParams(app, M, base + "/v", params("k", "v"), (BaseView) view, 5)));
        // The form body ends with a trailing &.
        assertEquals("POST /v null k=v&", seen.get(0));
        // Unlike the presenter, an unparseable reply here still reaches onSuccess, with a null
        // model.
        assertEquals("success 5 null", call("oops", () -> MyHttpUtils.doPostParams(app, M, base + "/v", params("k", "v"), (BaseView) view, 5)));
        assertEquals("listcode 6", call("{'resultCode':0}", () -> MyHttpUtils.doPostListParams(LIST, base + "/l", new HashMap<>(), view, 6)));
        assertEquals("POST /l null lang=en", seen.get(0));
        // 两次 Volley 请求共用一个队列: 至多起一组 (4 个) 网络线程
        assertTrue(volleyThreads() - threads <= 4);
    }
}
