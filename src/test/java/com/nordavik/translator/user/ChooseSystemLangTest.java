/*
 * Checks that picking a language in Ac_ChooseSystemLang stores it and makes the running
 * MainActivity rebuild with matching resources. Each test starts from a reset database with the
 * player service bound through TestSupport. Locale.getDefault is process-wide and the test
 * switches languages, so the starting default is put back afterwards.
 */
package com.nordavik.translator.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.translator.R;
import com.nordavik.translator.TestSupport;
import com.nordavik.translator.home.ui.MainActivity;
import com.nordavik.translator.user.ui.Ac_ChooseSystemLang;
import com.nordavik.translator.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChooseSystemLangTest {
    private final Locale initial = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        TestSupport.bindPlayService();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(initial);
    }

    private TextView row(Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.rlData);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return (TextView) rv.getChildAt(i);
    }

    // 选中文：两个键都存 zh_CN，首页收到 restart 后重建为中文
    @Test
    public void pickingChineseRestartsMainInChinese() {
        // Seeding fr_FR gives MainActivity a known non-Chinese locale, so the later switch to
        // Locale.CHINA is visible.
        SharedPreferencesUtil.putString("askSpName", "defaultLanguage", "fr_FR");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = main.get();
        assertEquals(Locale.FRANCE, before.getResources().getConfiguration().getLocales().get(0));
        assertEquals("Next", ((TextView) before.findViewById(R.id.ivNext)).getText().toString());
        Activity a = Robolectric.buildActivity(Ac_ChooseSystemLang.class).setup().get();
        // Of the 11 rows, row 2 must carry the check mark, and row 10 is the entry whose tap
        // stores zh_CN.
        assertEquals(11, ((RecyclerView) a.findViewById(R.id.rlData)).getAdapter().getItemCount());
        assertTrue(row(a, 2).getText().toString().startsWith("√"));
        row(a, 10).performClick();
        assertEquals("zh_CN", SharedPreferencesUtil.getString("askSpName", "userLanguage"));
        assertEquals("zh_CN", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Delivers the restart intent to the running controller and drains the looper.
        // assertNotSame then shows a new MainActivity instance replaced the old one, with Chinese
        // resources.
        main.newIntent(next);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, main.get());
        assertEquals(Locale.CHINA, main.get().getResources().getConfiguration().getLocales().get(0));
        assertEquals("下一首", ((TextView) main.get().findViewById(R.id.ivNext)).getText().toString());
    }
}
