/*
 * Checks that the guide screen picks its images by the stored language, and that its skip control
 * opens the main screen and finishes the guide.
 */
package com.nordavik.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.nordavik.translator.home.ui.MainActivity;
import com.nordavik.translator.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UserGuideActivityTest {
    /**
     * Captured when the test instance is built and restored after each test, so a locale set
     * during the test doesn't reach others.
     */
    private final Locale initial = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(initial);
    }

    /**
     * Writes the language before building the activity so setup reads it, then checks for three
     * pages and the first page's drawable. The root's second child is the control the test clicks
     * to skip.
     */
    private ViewGroup open(String lang, int firstPage) {
        SharedPreferencesUtil.putString("askSpName", "defaultLanguage", lang);
        UserGuideActivity a = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        ViewPager pager = (ViewPager) root.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        ImageView page = (ImageView) pager.getChildAt(0);
        assertEquals(firstPage, shadowOf(page.getDrawable()).getCreatedFromResId());
        return root;
    }

    @Test
    public void chinesePagesForZhAndSkipOpensMain() {
        // Opening with en_US first covers the other language branch in the same test.
        open("en_US", R.drawable.guide_img_en_1);
        ViewGroup root = open("zh_CN", R.drawable.guide_img_zh_1);
        UserGuideActivity a = (UserGuideActivity) root.getContext();
        root.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
