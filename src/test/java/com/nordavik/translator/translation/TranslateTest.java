/*
 * Tests the three callback-based translate calls on Main against a local StubServer. Before each
 * test, the static endpoint fields of TransApi, GoogleTranslate, HttpUtil and Main are pointed at
 * localhost, and the server is stopped after the test. result() turns a callback call into a
 * blocking one and also checks which thread delivers the callback.
 */
package com.nordavik.translator.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hyphenate.easeui.translate.GoogleTranslate;
import com.hyphenate.easeui.translate.HttpUtil;
import com.hyphenate.easeui.translate.Main;
import com.hyphenate.easeui.translate.demo.TransApi;
import com.hyphenate.easeui.translate.demo.TransCallBack;

import org.apache.commons.io.output.TeeOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    private StubServer server;

    // 各服务的地址指向本机的服务器替身（Main.host、HttpUtil.hostV3 为包内字段）
    @Before
    public void pointAtStandIn() throws Exception {
        // Integer.getInteger reads a JVM system property, not an environment variable, and falls
        // back to 18080 when it is unset.
        int port = Integer.getInteger("server.port", 18080);
        server = StubServer.start(port);
        String base = "http://localhost:" + port;
        TransApi.TRANS_API_HOST = base + "/api/trans/vip/translate";
        GoogleTranslate.host = base + "/translate_a/single";
        // hostV3 and host cannot be assigned from this package, so they go through setStatic.
        // TRANS_API_HOST and GoogleTranslate.host are assigned directly.
        setStatic(HttpUtil.class, "hostV3", base + "/translate?api-version=3.0");
        setStatic(Main.class, "host", base);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Works on non-public fields because setAccessible is called first. The null target is valid
     * only for a static field, and a wrong name throws NoSuchFieldException.
     */
    static void setStatic(Class<?> c, String name, String value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Lets each test hand in any Main call as a lambda that receives the callback result() builds.
     */
    interface Call {
        void run(TransCallBack cb);
    }

    // 回调须在主线程上到达；返回它收到的结果
    static String result(Call call) throws InterruptedException {
        final List<String> got = new ArrayList<>();
        // The callback must run on the main looper thread, so it arrives only while the loop below
        // idles that looper.
        call.run(result -> {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            got.add(result);
        });
        // The reply is produced off the test thread, so each round drains the main looper and then
        // sleeps 20 ms. The loop gives up after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A null result still counts, because the list holds it. A timeout leaves the list empty
        // and fails here, and a second callback would make the size 2.
        assertEquals(1, got.size());
        return got.get(0);
    }

    @Test
    public void eachServiceTranslatesTwoWords() throws Exception {
        assertEquals("你好 世界", result(cb -> Main.getTransResult("hello world", "en", "zh", cb)));
        assertEquals("hello world", result(cb -> Main.getMicrosoftTransResult("你好 世界", "zh-Hans", "en", cb)));
        assertEquals("早上好", result(cb -> Main.getGoogleTransResult("good morning", "en", "zh-CN", cb)));
    }

    // 签名不符或服务不可达时，回调收到 null
    @Test
    public void failedRequestsGiveNull() throws Exception {
        // With a different key on the server the request is refused, yet the callback must still
        // fire, carrying null.
        server.data.setProperty("baidu.key", "another key");
        assertNull(result(cb -> Main.getTransResult("hello world", "en", "zh", cb)));
        // Once stopped, nothing listens on the port, so both later calls fail to connect. They
        // must still call back with null, or result() times out.
        server.stop();
        assertNull(result(cb -> Main.getMicrosoftTransResult("你好", "zh-Hans", "en", cb)));
        assertNull(result(cb -> Main.getGoogleTransResult("hello", "en", "zh-CN", cb)));
    }

    // V2 请求：打印服务的回复（同时照常输出）
    @Test
    public void mainPrintsV2Reply() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The tee writes each byte to the real console and to the buffer. The UTF-8 charset
        // matches the decoding at the assert, and the finally block restores stdout even if main
        // throws.
        System.setOut(new PrintStream(new TeeOutputStream(out, printed), true, "UTF-8"));
        try {
            Main.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // trim() removes surrounding whitespace, such as a line end after the printed reply.
        assertEquals("<string xmlns=\"http://schemas.microsoft.com/2003/10/Serialization/\">Who are you?</string>",
                printed.toString("UTF-8").trim());
    }
}
