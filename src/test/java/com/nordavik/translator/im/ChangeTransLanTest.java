/*
 * Robolectric tests for the Ac_ChangeTransLan list, driven entirely by intent extras. Each test
 * starts the activity with its extras, forces the list to lay out so row views exist, taps a row
 * and reads the result intent and finishing state the activity leaves behind. The voice-mode list
 * has 8 rows and the text-mode list has 10.
 */
package com.nordavik.translator.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.translator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChangeTransLanTest {

    /**
     * Retargets the caller's intent at Ac_ChangeTransLan, runs create, start and resume through
     * setup, then drains the main looper so any posted work has run before rows are read.
     */
    private Activity open(Intent extras) {
        Activity a = Robolectric.buildActivity(Ac_ChangeTransLan.class,
                extras.setClass(RuntimeEnvironment.getApplication(), Ac_ChangeTransLan.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private TextView row(Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.rlData);
        // A RecyclerView creates child views only after measure and layout. getChildAt(i) matches
        // adapter row i only while every row fits in the 5000-pixel height.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return (TextView) rv.getChildAt(i);
    }

    // 语音模式去掉无 nuance_code 的语言，标出传入的 code，点选返回四个 extra
    @Test
    public void voiceModeDropsVoicelessAndReturnsTapped() {
        Activity a = open(new Intent().putExtra("isVoice", true).putExtra("code", "deu-DEU"));
        RecyclerView rv = a.findViewById(R.id.rlData);
        assertEquals(8, rv.getAdapter().getItemCount());
        // Row 5 is the row whose code equals the passed deu-DEU, so its text is the check mark,
        // two spaces, then the name.
        assertEquals("√  " + a.getString(R.string.deDE), row(a, 5).getText().toString());
        // The tap sets RESULT_OK and finishes. isKeda comes back as the string "true", not a
        // boolean extra.
        row(a, 1).performClick();
        ShadowActivity sa = shadowOf(a);
        assertEquals(Activity.RESULT_OK, sa.getResultCode());
        Intent r = sa.getResultIntent();
        assertEquals("eng-USA", r.getStringExtra("code"));
        assertEquals("English", r.getStringExtra("name"));
        assertEquals("en", r.getStringExtra("baiduCode"));
        assertEquals("true", r.getStringExtra("isKeda"));
        assertTrue(a.isFinishing());
    }

    // 非语音模式列出全部，无语音的语言以 showName 显示，选中标记不因空代码出错
    @Test
    public void textModeKeepsVoicelessLanguages() {
        Activity a = open(new Intent().putExtra("code", "eng-USA"));
        RecyclerView rv = a.findViewById(R.id.rlData);
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("ไทย", row(a, 8).getText().toString());
        // Row 8 has no voice code, so its result carries an empty code string instead of null.
        row(a, 8).performClick();
        Intent r = shadowOf(a).getResultIntent();
        assertEquals("th", r.getStringExtra("baiduCode"));
        assertEquals("", r.getStringExtra("code"));
    }
}
