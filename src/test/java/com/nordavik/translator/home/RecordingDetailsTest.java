/*
 * Tests the recording details screen and the PCM-to-WAV helper it depends on. setUp writes a 5 s
 * PCM file whose first half holds one constant non-zero byte and whose second half is silent. It
 * also registers a 5000 ms duration for the .wav beside it, because the screen is expected to
 * create that .wav and play it through the bound PlayService. Tests check the WAV header, title
 * and waveform, the play and pause icons, seeking by dragging the waveform, completion, sharing
 * through a content Uri, and that a missing or null path neither plays nor throws.
 */
package com.nordavik.translator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavik.translator.R;
import com.nordavik.translator.TestSupport;
import com.nordavik.translator.home.ui.Ac_RecordingDetails;
import com.nordavik.translator.model.VoiceRecordVo;
import com.nordavik.translator.translation.service.PlayService;
import com.nordavik.translator.utils.PcmToWav;
import com.nordavik.translator.weight.wareView.DragWaveform;

import org.junit.After;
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
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecordingDetailsTest {
    private Application app;
    private PlayService service;
    private File pcm;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        service = TestSupport.bindPlayService();
        // 5 s: 前 2.5 s 响 (字节 100), 后 2.5 s 静音
        byte[] data = new byte[5 * 32000];
        Arrays.fill(data, 0, data.length / 2, (byte) 100);
        pcm = new File(app.getExternalFilesDir("voice"), "rec1.pcm");
        try (FileOutputStream out = new FileOutputStream(pcm)) {
            out.write(data);
        }
        // The shadow player needs a registered duration for the .wav to prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(pcm.getPath().replace(".pcm", ".wav")),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @After
    public void tearDown() {
        // butterknife 的防连点开关是静态的, 要靠主线程消息打开: 别带进下一个测试
        idle();
    }

    private Ac_RecordingDetails open(String path) {
        VoiceRecordVo vo = new VoiceRecordVo();
        vo.setName("Meeting");
        vo.setCreateTime("2024-05-01 10:00");
        vo.setVoicePath(path);
        Intent intent = new Intent(app, Ac_RecordingDetails.class).putExtra("item", vo);
        Ac_RecordingDetails activity = Robolectric.buildActivity(Ac_RecordingDetails.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(ImageView view) {
        // The resource id the drawable was loaded from tells the play and pause icons apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void wavHeaderAndData() throws Exception {
        // The output name ends in .mp3, yet the content written is WAV; the input holds 6 data
        // bytes.
        File in = new File(app.getCacheDir(), "a.pcm");
        File out = new File(app.getCacheDir(), "a.mp3");
        Files.write(in.toPath(), new byte[]{1, 2, 3, 4, 5, 6});
        assertTrue(PcmToWav.makePCMFileToWAVFile(in.getPath(), out.getPath(), false));
        byte[] wav = Files.readAllBytes(out.toPath());
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        // 44 header bytes plus 6 data bytes make 50. The RIFF size is 50 - 8 = 42, and the data
        // size is 6.
        assertEquals(50, wav.length);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertEquals(42, b.getInt(4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8, "US-ASCII"));
        assertEquals(16, b.getInt(16));
        assertEquals(1, b.getShort(20));      // PCM
        assertEquals(1, b.getShort(22));      // mono
        assertEquals(16000, b.getInt(24));
        // 16000 Hz × 1 channel × 2 bytes gives 32000 bytes per second, and one 16-bit mono frame
        // is 2 bytes.
        assertEquals(32000, b.getInt(28));    // byte rate
        assertEquals(2, b.getShort(32));      // block align
        assertEquals(16, b.getShort(34));
        assertEquals("data", new String(wav, 36, 4, "US-ASCII"));
        assertEquals(6, b.getInt(40));
        assertEquals("[1, 2, 3, 4, 5, 6]", Arrays.toString(Arrays.copyOfRange(wav, 44, 50)));
        // The conversion leaves the source PCM in place.
        assertTrue(in.exists());
    }

    @Test
    public void playPauseAndCompletion() {
        Ac_RecordingDetails activity = open(pcm.getPath());
        TextView title = activity.findViewById(R.id.tv_title);
        ImageView action = activity.findViewById(R.id.bt_action);
        DragWaveform wave = activity.findViewById(R.id.audio_wave);
        assertEquals("Meeting", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("2024-05-01 10:00", ((TextView) activity.findViewById(R.id.tvTime)).getText().toString());
        // Opening the screen writes the .wav: a 44-byte header plus the 160000 PCM bytes.
        assertEquals(44 + pcm.length(), new File(pcm.getPath().replace(".pcm", ".wav")).length());
        assertEquals("00:00/00:05", title.getText().toString());
        // Ten bars cover 5 s, half a second each. The five loud bars match the non-zero half and
        // the five zero bars match the silent half.
        assertEquals("[400, 400, 400, 400, 400, 0, 0, 0, 0, 0]", wave.getDataList().toString());

        action.performClick();
        assertTrue(service.isPlaying());
        assertEquals(R.mipmap.ic_recording_pause, icon(action));
        // Idling lets the static click debounce re-enable before the second click.
        idle();
        action.performClick();
        assertFalse(service.isPlaying());
        assertEquals(R.mipmap.ic_recording_play, icon(action));

        // 左拖 8px = 4 格 = 2 s: 跳到 2 s 并接着播
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 90}, {MotionEvent.ACTION_UP, 92}}) {
            // The net move from down at x=100 to up at 92 is 8 px. Playback resumes at wave index
            // 4, 2000 ms.
            wave.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], 10, 0));
        }
        idle();
        assertTrue(service.isPlaying());
        assertEquals(4, wave.getCurrentNum());
        assertEquals(2000, service.getCurrentPosition());
        assertEquals(R.mipmap.ic_recording_pause, icon(action));
        // 6 s is more than the 3 s left, so completion fires. The icon returns to play, the wave
        // index resets to 0 and the title shows the start again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertFalse(service.isPlaying());
        assertEquals(R.mipmap.ic_recording_play, icon(action));
        assertEquals(0, wave.getCurrentNum());
        assertEquals("00:00/00:05", title.getText().toString());
    }

    @Test
    public void shareStartsChooserWithContentUri() {
        Ac_RecordingDetails activity = open(pcm.getPath());
        File wav = new File(pcm.getPath().replace(".pcm", ".wav"));
        // The .wav is removed so the share action must create it again.
        assertTrue(wav.delete());
        activity.findViewById(R.id.ivShare).performClick();
        assertTrue(wav.exists());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose stream is a FileProvider content Uri ending in
        // the .wav name.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.nordavik.dvr_link.fileProvider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/rec1.wav"));

        // Lets the click debounce re-enable before the back click.
        idle();
        activity.findViewById(R.id.layout_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingFileOpensAndPlayDoesNothing() throws Exception {
        // 真机上空闲的 MediaPlayer.getDuration() 给 0; 影子类要有 MediaInfo 才不抛
        DataSource none = DataSource.toDataSource("none");
        ShadowMediaPlayer.addMediaInfo(none, new ShadowMediaPlayer.MediaInfo(0, 0));
        // Reflection reaches the service's private mPlayer and gives its shadow the zero-length
        // source, so getDuration works when no file loads.
        Field player = PlayService.class.getDeclaredField("mPlayer");
        player.setAccessible(true);
        shadowOf((MediaPlayer) player.get(service)).doSetDataSource(none);
        // This path names a file that does not exist.
        Ac_RecordingDetails activity = open(new File(pcm.getParent(), "gone.pcm").getPath());
        ImageView action = activity.findViewById(R.id.bt_action);
        action.performClick();
        assertFalse(service.isPlaying());
        assertEquals(R.mipmap.ic_recording_play, icon(action));

        // 没有录音路径: 分享什么也不做 (不抛异常)
        idle();
        // A null voice path must not make the share click throw.
        open(null).findViewById(R.id.ivShare).performClick();
    }
}
