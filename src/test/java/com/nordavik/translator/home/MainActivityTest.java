/*
 * Covers the home screen's recording list and its bottom player, using a PlayService bound through
 * TestSupport that both home and details screens use. Recordings are inserted with a .pcm file
 * sized at 32000 bytes per second. ShadowMediaPlayer is told that the .wav beside each .pcm lasts
 * that long, because playback is expected to go through that .wav. Tests check newest-first order
 * and name search, opening details with the chosen recording, play and next that skip to rows
 * without files, the shared player staying correct after details screens open and close, and the
 * refresh broadcast reloading the list.
 */
package com.nordavik.translator.home;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.translator.R;
import com.nordavik.translator.TestSupport;
import com.nordavik.translator.data.Constant;
import com.nordavik.translator.db.VoiceRecordDao;
import com.nordavik.translator.home.ui.Ac_RecordingDetails;
import com.nordavik.translator.home.ui.MainActivity;
import com.nordavik.translator.model.VoiceRecordVo;
import com.nordavik.translator.translation.service.PlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private VoiceRecordDao dao;
    private PlayService player;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.resetDatabase();
        // Tests assert directly on this service's playing state and duration.
        player = TestSupport.bindPlayService();
        dao = new VoiceRecordDao(app);
    }

    /** A saved recording; with seconds > 0 its .pcm file exists and plays that long. */
    private void insert(String clientId, String name, int seconds) throws Exception {
        File pcm = new File(app.getExternalFilesDir("voice"), clientId + ".pcm");
        // With seconds of 0 no file is written, which gives the "missing file" rows used by the
        // play tests.
        if (seconds > 0) {
            try (FileOutputStream out = new FileOutputStream(pcm)) {
                // 32000 bytes is one second of 16 kHz mono 16-bit audio, the byte rate the WAV
                // header test checks.
                out.write(new byte[32000 * seconds]);
            }
            // Media info is registered under the .wav path, not the .pcm path.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(pcm.getPath().replace(".pcm", ".wav")),
                    new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        }
        VoiceRecordVo vo = new VoiceRecordVo();
        vo.setCliendId(clientId);
        vo.setName(name);
        vo.setVoicePath(pcm.getPath());
        vo.setSeconds(seconds);
        vo.setState("0");
        dao.insert(vo);
    }

    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int rows(MainActivity activity) {
        // Uses the adapter count, so rows that are not laid out are counted too.
        return ((RecyclerView) activity.findViewById(R.id.rlData)).getAdapter().getItemCount();
    }

    /** The binding hands every click to onClick; its debounce is left out here. */
    private static void click(MainActivity activity, int id) {
        activity.onClick(activity.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsRecordingsNewestFirstAndSearchNarrowsByName() throws Exception {
        insert("20240101100000", "Meeting", 0);
        insert("20240102100000", "Lecture", 0);
        MainActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rlData);
        assertEquals(2, rows(activity));
        // Lecture has the larger client id, so it comes first.
        assertEquals("Lecture", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        ((SearchView) activity.findViewById(R.id.search)).setQuery("Meet", false);
        assertEquals(1, rows(activity));
        ((SearchView) activity.findViewById(R.id.search)).setQuery("", false);
        assertEquals(2, rows(activity));
    }

    @Test
    public void tappingRowOpensDetailsWithThatRecording() throws Exception {
        insert("20240101100000", "Meeting", 0);
        MainActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rlData);
        list.getChildAt(0).findViewById(R.id.llContent).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Ac_RecordingDetails.class.getName(), started.getComponent().getClassName());
        // Details receives the recording as the serializable extra "item".
        assertEquals("Meeting", ((VoiceRecordVo) started.getSerializableExtra("item")).getName());
    }

    @Test
    public void playThenNextPlaysTheFollowingRecordingAndSkipsMissingFiles() throws Exception {
        insert("20240101100000", "Missing", 0);
        insert("20240102100000", "Second", 7);
        insert("20240103100000", "First", 5);
        MainActivity activity = open();
        TextView fileName = activity.findViewById(R.id.tvFileName);
        // The player starts on the top row, "First", which has the largest client id.
        assertEquals("First", fileName.getText().toString());
        // 播放时转盘一直在转:不让动画帧自己推进时钟
        ShadowChoreographer.setPaused(true);

        // Play starts First (5 s). Next moves to Second, keeps playing it and shows its 7 s end
        // time.
        click(activity, R.id.ivPlay);
        assertTrue(player.isPlaying());
        assertEquals(5000, player.getDuration());
        click(activity, R.id.ivNext);
        assertTrue(player.isPlaying());
        assertEquals(7000, player.getDuration());
        assertEquals("Second", fileName.getText().toString());
        assertEquals("00:07", ((TextView) activity.findViewById(R.id.tvEndTime)).getText().toString());

        // The second play click pauses. Next then lands on Missing, which has no file, so nothing
        // plays and the end time shows 00:00.
        click(activity, R.id.ivPlay);
        assertFalse(player.isPlaying());
        click(activity, R.id.ivNext);
        assertEquals("Missing", fileName.getText().toString());
        assertFalse(player.isPlaying());
        assertEquals("00:00", ((TextView) activity.findViewById(R.id.tvEndTime)).getText().toString());
    }

    /** 详情页打开, 播放, 关闭两次之后, 首页和第三个详情页各自还能放自己的文件 */
    @Test
    public void playersStillPlayTheirOwnFileAfterDetailsScreensClose() throws Exception {
        insert("20240102100000", "Other", 7);
        insert("20240103100000", "First", 5);
        // The controller is kept so main can be paused, stopped and restarted around each details
        // screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        ShadowChoreographer.setPaused(true);
        // Next selects Other (7 s) and play starts it. Other is also row 1 in the list.
        click(activity, R.id.ivNext);
        click(activity, R.id.ivPlay);
        RecyclerView list = activity.findViewById(R.id.rlData);
        // This is done twice: open details for row 1 while main stops as on a real switch, start
        // details from the recorded intent, play there, then destroy details and resume main. Each
        // pass must leave the shared player on Other's 7 s file and playing.
        for (int i = 0; i < 2; i++) {
            list.getChildAt(1).findViewById(R.id.llContent).performClick();
            main.pause().stop();
            ActivityController<Ac_RecordingDetails> details = Robolectric.buildActivity(Ac_RecordingDetails.class,
                    shadowOf(activity).getNextStartedActivity()).setup();
            // 转盘暂停了帧: 让时钟走一帧, 界面的绘制屏障才放开绑定的回调
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            details.get().onClick(details.get().findViewById(R.id.bt_action));
            assertEquals(7000, player.getDuration());
            assertTrue(player.isPlaying());
            details.pause().stop().destroy();
            main.restart().resume();
        }
        // Back on home, play Other again. Advancing 8 s, more than its 7 s, lets completion fire
        // and return the home icon to play.
        click(activity, R.id.ivPlay);
        assertTrue(player.isPlaying());
        assertEquals(7000, player.getDuration());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(R.mipmap.ic_recording_play, shadowOf(((ImageView) activity.findViewById(R.id.ivPlay)).getDrawable()).getCreatedFromResId());

        // A third details screen for row 0 must show and play First's own 5 s. Closed details
        // screens must not leave the player tied to Other.
        list.getChildAt(0).findViewById(R.id.llContent).performClick();
        Ac_RecordingDetails third = Robolectric.buildActivity(Ac_RecordingDetails.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("00:00/00:05", ((TextView) third.findViewById(R.id.tv_title)).getText().toString());
        third.onClick(third.findViewById(R.id.bt_action));
        assertTrue(player.isPlaying());
        assertEquals(5000, player.getDuration());
    }

    @Test
    public void refreshBroadcastShowsRowAddedMeanwhile() throws Exception {
        insert("20240101100000", "Meeting", 0);
        MainActivity activity = open();
        // Inserted after the screen has loaded, so it stays hidden until the broadcast asks for a
        // reload.
        insert("20240102100000", "Lecture", 0);
        assertEquals(1, rows(activity));

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(Constant.ACTION_RECORD_PEN_RECORD_REFRESH));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows(activity));
    }
}
