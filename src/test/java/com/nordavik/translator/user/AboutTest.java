/*
 * Tests the start-up config download and the About screens, with a StubServer started before and
 * stopped after each test. Values the tests expect come from the server's data Properties, which a
 * test may change before it triggers a request. waitFor covers work that finishes on network
 * threads. opened() picks the latest browser intent out of the started-activity queue.
 */
package com.nordavik.translator.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nordavik.translator.R;
import com.nordavik.translator.WelcomeActivity;
import com.nordavik.translator.data.SystemConfigConstant;
import com.nordavik.translator.user.ui.Ac_About;
import com.nordavik.translator.user.ui.Ac_AboutUs;
import com.nordavik.translator.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(Integer.getInteger("server.port", 18080));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // 网络回调在别的线程：轮询主线程，最多 10 秒
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round drains the main looper and then sleeps 20 ms, for roughly 10 seconds at most.
        // The final assert re-checks, so a condition that turns true in the last round still
        // passes.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    // 最近打开的网页地址（跳过启动时的权限请求）
    static String opened() {
        // Each getNextStartedActivity call removes the intent it returns, so non-VIEW starts are
        // consumed and dropped. If the queue empties first, i is null and getAction() throws
        // NullPointerException.
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(i.getAction()));
        return i.getDataString();
    }

    // 启动页取系统配置：解密后存入 askSpName，SystemConfigConstant 随之载入
    @Test
    public void startStoresDecryptedSystemConfig() throws Exception {
        // This key is not in the list below, so it shows that keys beyond the URLs are stored as
        // well.
        server.data.setProperty("config.android_record_asr_zh", "2");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // A non-empty English privacy-policy field is taken as the sign that the config reached
        // SystemConfigConstant.
        waitFor(() -> !SystemConfigConstant.app_sys_privacy_policy_en.isEmpty());
        String[] keys = {"app_sys_company_website", "app_sys_help_url_cn", "app_sys_help_url_en",
                "app_sys_user_agreement_cn", "app_sys_user_agreement_en", "app_sys_privacy_policy_cn",
                "app_sys_privacy_policy_en"};
        // For each key, the server value under "config."+key must equal both the stored preference
        // and the public static field of the same name, read by reflection. The key doubles as the
        // failure message.
        for (String key : keys) {
            assertEquals(key, server.data.getProperty("config." + key), SharedPreferencesUtil.getString("askSpName", key));
            assertEquals(key, server.data.getProperty("config." + key), SystemConfigConstant.class.getField(key).get(null));
        }
        assertEquals("2", SharedPreferencesUtil.getString("askSpName", "android_record_asr_zh"));
    }

    // 隐私政策：默认英文地址，选了 zh_CN 后中文地址；版本号与当年的版权
    @Test
    public void privacyLinkFollowsStoredLanguage() {
        SharedPreferencesUtil.putString("askSpName", "app_sys_privacy_policy_en", "https://p.example/en");
        SharedPreferencesUtil.putString("askSpName", "app_sys_privacy_policy_cn", "https://p.example/cn");
        // Reloads SystemConfigConstant from the two preferences just written, so the screen built
        // next sees these addresses.
        SystemConfigConstant.init();
        Activity a = Robolectric.buildActivity(Ac_About.class).setup().get();
        assertEquals("Version：1.0", ((TextView) a.findViewById(R.id.version)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.copyright)).getText().toString()
                .contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));

        a.findViewById(R.id.tvPrivice).performClick();
        assertEquals("https://p.example/en", opened());
        // Drains work left by the first click before the stored language changes.
        shadowOf(Looper.getMainLooper()).idle();
        // Without a defaultLanguage value the link opened the English address. zh_CN switches the
        // same click to the Chinese one.
        SharedPreferencesUtil.putString("askSpName", "defaultLanguage", "zh_CN");
        a.findViewById(R.id.tvPrivice).performClick();
        assertEquals("https://p.example/cn", opened());

        Activity us = Robolectric.buildActivity(Ac_AboutUs.class).setup().get();
        assertEquals("版本：1.0", ((TextView) us.findViewById(R.id.tv_version)).getText().toString());
    }

    // 检查更新：同版本提示已是最新，新版本时提供下载
    @Test
    public void updateCheckSaysUpToDateOrOffersNewer() throws Exception {
        Activity a = Robolectric.buildActivity(Ac_About.class).setup().get();
        a.findViewById(R.id.tv_about_item_update).performClick();
        // The check replies off the main thread. The first toast to appear is expected to be the
        // up-to-date message, because the served version equals the app's.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.update_up_to_date), ShadowToast.getTextOfLatestToast());

        // Serving 1.2 makes the check report a newer version. It shows a dialog naming 1.2, and
        // its positive button opens version.downloadUrl.
        server.data.setProperty("version.name", "1.2");
        a.findViewById(R.id.tv_about_item_update).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.update_new_version, "1.2"), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.data.getProperty("version.downloadUrl"), opened());
    }
}
