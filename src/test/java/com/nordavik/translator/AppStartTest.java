/*
 * Robolectric tests for app start. The splash screen must lead to the guide on the first start and
 * to the main screen afterwards, and every activity in the manifest must be created with content.
 * Each test first resets the database singleton and binds the player service that some screens
 * bind.
 */
package com.nordavik.translator;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.nordavik.translator.home.ui.MainActivity;
import com.nordavik.translator.model.VoiceRecordVo;
import com.nordavik.translator.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.resetDatabase();
        TestSupport.bindPlayService();
    }

    @Test
    public void firstStartReachesGuideAndLaterStartsReachMainScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // The first-start flag reads true before the splash delay ends; the default true also
        // covers a key that was never written.
        assertTrue(SharedPreferencesUtil.getBoolean("askSpName", "is_app_first_start", true));

        // idleFor moves the main looper's clock on and runs what is due. After 2 seconds nothing
        // has started, and after one more the guide has, so the splash delay lies between 2 and 3
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        // getNextStartedActivity consumes the intent, unlike the peek above, so the next check
        // sees only later starts.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(SharedPreferencesUtil.getBoolean("askSpName", "is_app_first_start", true));

        // A second launch, after reaching the guide has cleared the flag, goes to MainActivity,
        // which is then built from the recorded intent to check that it opens.
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityOfTheManifestOpens() throws Exception {
        // An empty .pcm file, plus 1000 ms of media info for the matching .wav path, lets screens
        // that play the item prepare it under the shadow media player.
        File pcm = new File(app.getExternalFilesDir("voice"), "note.pcm");
        new FileOutputStream(pcm).close();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(pcm.getPath().replace(".pcm", ".wav")),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        VoiceRecordVo item = new VoiceRecordVo();
        item.setName("note");
        item.setVoicePath(pcm.getPath());
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            // Every activity gets the same item extra, so screens that read one find it.
            Intent intent = new Intent().setClassName(app, info.name).putExtra("item", item);
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The activity's name is the failure message; a content view with at least one child
            // counts as opened.
            assertTrue(info.name, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
        }
    }
}
