/*
 * Exercises small helpers on Robolectric's Android: link spans in UrlUtils, relative-time labels
 * in DateUtil, density, symbol, SIM and Android-ID helpers in Utils, the Logger handler,
 * CrashHandler's install, and the two decoder JNI classes. Shadows set SIM state, secure settings
 * and screen density, and each test sets up what it reads.
 */
package com.nordavik.translator.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Browser;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.actions.asc.jni.ASCDecoder;
import com.actions.voicebletest.jni.DecodeJni;
import com.actions.voicebletest.utils.Logger;
import com.actions.voicebletest.utils.UrlUtils;
import com.nordavik.translator.common.utils.CrashHandler;
import com.nordavik.translator.common.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fires each clickable span that is not a plain URLSpan, then returns and consumes the next
     * intent the activity started.
     */
    private static Intent clickLink(Activity activity, TextView tv) {
        Spanned s = (Spanned) tv.getText();
        for (ClickableSpan c : s.getSpans(0, s.length(), ClickableSpan.class)) if (!(c instanceof URLSpan)) c.onClick(tv);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void urlLinksOpenActionView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView tv = UrlUtils.handleText(new TextView(activity), "see http://example.com/a?x=1 now");
        Spanned s = (Spanned) tv.getText();
        URLSpan url = s.getSpans(0, s.length(), URLSpan.class)[0];
        // The URL stops at the following space and keeps its query string.
        assertEquals("http://example.com/a?x=1", url.getURL());
        Intent i = clickLink(activity, tv);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://example.com/a?x=1", i.getDataString());
        // The browser intent carries the app's package name as the application id.
        assertEquals(activity.getPackageName(), i.getStringExtra(Browser.EXTRA_APPLICATION_ID));
        tv = UrlUtils.handleHtmlText(new TextView(activity), "go <a href=\"https://x.org\">here</a>");
        assertEquals("https://x.org", clickLink(activity, tv).getDataString());
    }

    @Test
    public void dateUtilRelativeLabels() {
        String f = "yyyy-MM-dd HH:mm";
        // From 10:00 on Jan 1 to 11:00 on Jan 3 is 2 days 1 hour, labelled in days. From 10:00 to
        // 13:30 is 3.5 hours, shown as 3, so the part is truncated. An unparsable date yields "".
        assertEquals("2天前", DateUtil.dateDiff("2024-01-01 10:00", "2024-01-03 11:00", f));
        assertEquals("3小时前", DateUtil.dateDiff("2024-01-01 10:00", "2024-01-01 13:30", f));
        assertEquals("", DateUtil.dateDiff("bad", "2024-01-01 10:05", f));
        long day = 24 * 3600 * 1000L;
        // With true, 3 days and 1 second ago is labelled in days. With false, 15 days ago gives
        // the English "in 2week ago".
        assertEquals("3天前", DateUtil.getFriendlytime(new Date(System.currentTimeMillis() - 3 * day - 1000), true));
        assertEquals("in 2week ago", DateUtil.getFriendlytime(new Date(System.currentTimeMillis() - 15 * day), false));
        assertEquals("刚刚", DateUtil.dateDiff("bad", true));
        // stampToDate("0") must equal conversion(0) with each '-' turned into '/'.
        assertEquals(DateUtil.conversion(0).replace('-', '/'), DateUtil.stampToDate("0"));
    }

    @Test
    public void utilsUnitsSymbolsDeviceFileAndSim() {
        // xhdpi sets density to 2, so 10 dp gives 20 px and 20 px gives 10 dp.
        RuntimeEnvironment.setQualifiers("xhdpi");
        assertEquals(20, Utils.dip2px(app, 10));
        assertEquals(10, Utils.px2dip(app, 20));
        // Leading ASCII and full-width symbols are stripped while the trailing "!" stays. A string
        // made only of symbols becomes "".
        assertEquals("Hello!", Utils.trimLeftSymbol("~!@（。Hello!"));
        assertEquals("", Utils.trimLeftSymbol("?!"));
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // An absent SIM counts as no card, while a PIN-locked one still counts as present.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(Utils.isHasSimCard(app));
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_PIN_REQUIRED);
        assertTrue(Utils.isHasSimCard(app));
        // The value written to secure settings comes back unchanged.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", Utils.getAndroidId(app));
    }

    @Test
    public void loggerSendsLinesToHandlerUnlessDisabled() {
        List<Object> lines = new ArrayList<>();
        // Lines are posted to this main-looper handler and arrive only at the idle below. The "c"
        // logged while disabled never arrives, and the "T" tag is not part of the line.
        Logger.setHandler(new Handler(Looper.getMainLooper(), m -> lines.add(m.obj)));
        Logger.info("a");
        Logger.error("T", "b");
        Logger.setEnable(false);
        Logger.info("c");
        Logger.setEnable(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Detaches the collecting handler so later logging does not post to it.
        Logger.setHandler(null);
        assertEquals(Arrays.asList("[INFO]a\n", "[ERROR]b\n"), lines);
    }

    @Test
    public void crashHandlerIsInstalledAndHandsOnNull() {
        // CrashHandler is already the default handler when the test starts, before the init call
        // below.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        List<Throwable> got = new ArrayList<>();
        // init runs after a recording handler has become the default. A null throwable passed to
        // uncaughtException then reaches that recorder as null.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> got.add(e));
        CrashHandler.getInstance().init(app);
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), null);
        assertEquals(Arrays.asList((Throwable) null), got);
    }

    @Test
    public void nativeCodecStandInsLoadAndRun() {
        short[] in = {7, 8, 9};
        ASCDecoder asc = new ASCDecoder();
        // init with ASC_II returns 0, readHead returns the first sample 7, and decode returns the
        // input samples unchanged.
        assertEquals(0, asc.init((short) ASCDecoder.ASC_II));
        assertEquals(7, asc.readHead(in));
        assertArrayEquals(in, asc.decode(in, (short) 3, (short) 16));
        ASCDecoder.destroy();
        // The library is loaded before the first DecodeJni is made. Init and decodeInit then
        // return 0, and Decode returns its input unchanged.
        DecodeJni.loadLibrary();
        DecodeJni jni = new DecodeJni();
        assertEquals(0, jni.Init());
        assertEquals(0, jni.decodeInit((short) DecodeJni.ASC_I));
        assertArrayEquals(in, jni.Decode(in, (short) 3, (short) 16));
    }
}
