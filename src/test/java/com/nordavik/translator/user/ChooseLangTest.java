/*
 * Tests Ac_ChooseLang, which fetches its language list from the StubServer when it opens. open()
 * waits for that list, lays it out and returns the activity. The tests then tap rows and check the
 * result, broadcast, stored preferences or next activity that the extras select. The served list
 * has three rows: English en_US at 0, zh_CN at 1 and de_DE at 2.
 */
package com.nordavik.translator.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.translator.R;
import com.nordavik.translator.home.ui.MainActivity;
import com.nordavik.translator.user.ui.Ac_ChooseLang;
import com.nordavik.translator.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChooseLangTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(Integer.getInteger("server.port", 18080));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // 打开页面即向服务器取语言列表，等列表到达
    private Activity open(Intent extras) throws InterruptedException {
        Activity a = Robolectric.buildActivity(Ac_ChooseLang.class,
                extras.setClass(RuntimeEnvironment.getApplication(), Ac_ChooseLang.class)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rlData);
        // Runs at most 200 rounds of 25 ms, about 5 seconds, and stops as soon as rows exist. On
        // timeout it still returns, and the caller's count assertion fails.
        for (int i = 0; i < 200 && rv.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measure and layout make the RecyclerView create its row views, so getChildAt works. The
        // 5000-pixel height fits all three rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return a;
    }

    // 列表来自服务器，locCode 的一项被标出，tvDes 显示 des，点选返回 lang 和 code
    @Test
    public void listFromServerAndTapReturnsCode() throws Exception {
        Activity a = open(new Intent().putExtra("locCode", "de_DE").putExtra("des", "Pick one"));
        assertEquals("Pick one", ((TextView) a.findViewById(R.id.tvDes)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.rlData);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Only the row whose code equals locCode de_DE is drawn in white.
        assertEquals(Color.WHITE, ((TextView) rv.getChildAt(2)).getCurrentTextColor());
        assertTrue(Color.WHITE != ((TextView) rv.getChildAt(0)).getCurrentTextColor());
        rv.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("en_US", shadowOf(a).getResultIntent().getStringExtra("code"));
        assertEquals("English", shadowOf(a).getResultIntent().getStringExtra("lang"));
    }

    // isBroadcast 发 screening 广播并关闭；isChangeLocal 存两个键并重启首页
    @Test
    public void broadcastAndChangeLocalBranches() throws Exception {
        // The last broadcast is checked because the list keeps every broadcast the application has
        // sent.
        Activity a = open(new Intent().putExtra("isBroadcast", true));
        ((RecyclerView) a.findViewById(R.id.rlData)).getChildAt(1).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("screening", sent.get(sent.size() - 1).getAction());
        assertEquals("zh_CN", sent.get(sent.size() - 1).getStringExtra("lang"));
        assertTrue(a.isFinishing());

        // With both flags set, the test checks the change-local outcome: both language keys stored
        // and MainActivity started with restart set to true.
        a = open(new Intent().putExtra("isChangeLocal", true).putExtra("isBroadcast", true));
        ((RecyclerView) a.findViewById(R.id.rlData)).getChildAt(2).performClick();
        assertEquals("de_DE", SharedPreferencesUtil.getString("askSpName", "userLanguage"));
        assertEquals("de_DE", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        // Reads the start request this activity made, not the application-wide queue used for
        // broadcasts above.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("restart", false));
    }
}
