/*
 * Shows one saved recording from the "item" intent extra, plays it through a bound PlayService and
 * draws a draggable loudness waveform of its raw bytes. initData binds the service. When the
 * connection arrives, onServiceConnected loads the file, fills the elapsed/total label and builds
 * the waveform at two bars per second of duration. Service progress and completion events are
 * posted to the main-thread handler, where they move the waveform cursor and update the label and
 * play/pause icon. Dragging the waveform seeks and resumes playback. Sharing makes a WAV copy and
 * offers it through a chooser, and onDestroy pauses, releases and unbinds.
 */
package com.nordavik.translator.home.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordavik.translator.R;
import com.nordavik.translator.core.BaseActivity;
import com.nordavik.translator.model.VoiceRecordVo;
import com.nordavik.translator.translation.service.PlayService;
import com.nordavik.translator.utils.PcmToWav;
import com.nordavik.translator.weight.wareView.DragWaveform;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Ac_RecordingDetails extends BaseActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.svContent)
    ScrollView svContent;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bt_action)
    ImageView bt_action;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.audio_wave)
    DragWaveform dragWaveform;
    /**
     * Set from the "item" extra in initViews and dereferenced without null checks by initData,
     * clicks and the waveform builder, so initView must run before initData.
     */
    VoiceRecordVo voiceRecordVo;
    private String TAG = "Ac_RecordingDetails";
    /**
     * One loudness value per waveform bar, replaced each time initDragWaveform runs.
     */
    private LinkedList<Integer> dataList;
    String clientId;
    Random randomNuber;
    private final int CHOOSE_LOCATION = 12;
    ExecutorService scheduledThreadPool = Executors.newCachedThreadPool();

    /**
     * With END, bounds getRandomNuber: nextInt(31) yields 0..30, so results run from 10 to 40
     * inclusive.
     */
    public static final int START = 10;
    public static final int END = 40;
    /**
     * Recording length in whole seconds, captured when the service connects.
     */
    int temp_duration = 0;
    boolean isStopPlayer = true;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_record_recording_play;
    }

    public void initViews() {
        voiceRecordVo = (VoiceRecordVo) getIntent().getSerializableExtra("item");

        dragWaveform.setOnSeekBarChangeListener(new DragWaveform.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                Log.e("============", "SeekBar:" + progress);
                // The waveform holds two bars per second, so a drag to second 7 puts the cursor on
                // bar 14.
                dragWaveform.setCurrentNum(progress * 2);
                if (mPlayService == null) return;
                // seek takes milliseconds, so second 7 becomes 7000.
                mPlayService.seek(progress * 1000);//改变进度
                mPlayService.resume();
                bt_action.setImageResource(R.mipmap.ic_recording_pause);
                // getDuration is converted to seconds here, while getCurrentPosition stays in
                // milliseconds and is divided inside the label expression.
                int total_time = mPlayService.getDuration() / 1000;
                int current_time = mPlayService.getCurrentPosition();
                tv_title.setText(calculateTime(current_time / 1000) + "/" + calculateTime(total_time));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlay and destoryPlay both go through mPlayService, so they run before the connection
        // is unbound.
        stopPlay();
        destoryPlay();
        allowUnbindService();
        scheduledThreadPool.shutdownNow();

        dismissProgress();
    }

    @Override
    public void initView() {
        initViews();

    }

    @Override
    public void initData() {
        tvName.setText(voiceRecordVo.getName());
        tvTime.setText(voiceRecordVo.getCreateTime());

        allowBindService();
    }

    @OnClick({R.id.bt_action, R.id.ivEdit, R.id.ivShare, R.id.ivMore, R.id.layout_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_action:
                // Nothing happens when the recording has no path or its file is gone.
                if (voiceRecordVo.getVoicePath() == null || !new File(voiceRecordVo.getVoicePath()).exists()) {
                    return;
                }
                if (mPlayService == null) return;
                // When idle, the icon switches to pause and play() starts the player; when
                // playing, the icon switches back and stopPlay pauses, which keeps the position.
                if (!mPlayService.isPlaying()) {
                    bt_action.setImageResource(R.mipmap.ic_recording_pause);
                    if (mPlayService.isPlaying()) {
                        mPlayService.resume();
                    } else {
                        playTextView = null;
                        play(voiceRecordVo.getVoicePath());
                    }
                } else {
                    bt_action.setImageResource(R.mipmap.ic_recording_play);
                    stopPlay();
                }
                break;
            case R.id.ivPlay:
                if (voiceRecordVo.getVoicePath() == null || !new File(voiceRecordVo.getVoicePath()).exists()) {
                    return;
                }
                if (mPlayService == null) return;
                if (!mPlayService.isPlaying()) {
                    if (mPlayService.getCurrentPosition() == 0) {
                        play(voiceRecordVo.getVoicePath());
                    } else {
                        mPlayService.resume();
                    }
                } else {
                    stopPlay();
                }
                break;
            case R.id.ivShare:
                if (voiceRecordVo.getVoicePath() == null || !new File(voiceRecordVo.getVoicePath()).exists()) {
                    return;
                }
                // The shared copy is a WAV file next to the source with ".pcm" swapped for ".wav"
                // and is only converted the first time; later shares reuse the existing file.
                String wavPath = voiceRecordVo.getVoicePath().replace(".pcm", ".wav");
                File wavFile = new File(wavPath);
                if (!wavFile.exists()) {
                    // Conversion runs synchronously on the UI thread before the chooser opens.
                    PcmToWav.makePCMFileToWAVFile(voiceRecordVo.getVoicePath(), wavPath, false);
                }

                // shareFile checks the path again and returns silently if no WAV file was
                // produced.
                shareFile(mContext, wavPath);
                break;
            case R.id.ivMore:
                break;
            case R.id.layout_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Enter key events are consumed with no other action; every other key returns false so
        // default handling continues.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

            return true;
        }
        return false;
    }

    /**
     * Returns false instead of throwing if the clipboard service is missing or setting the clip
     * fails.
     */
    private boolean copy(String content) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", content));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public int getRandomNuber() {
        // The Random is created lazily on first use and reused afterwards.
        if (randomNuber == null) {
            randomNuber = new Random();
        }
        return randomNuber.nextInt(END - START + 1) + START;
    }

    //按两个字符一组倒序拼接
    public static String stringReverse(String s) {
        // Example: "a1b2c3" becomes "c3b2a1". With odd length the last character is dropped, so
        // "abc" becomes "ab", and an empty string gives "".
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < s.length() / 2; j++) {
            sb.insert(0, s.substring(j * 2, 2 * j + 2));
        }
        return sb.toString();
    }

    /**
     * 播放
     */
    private void play(String path) {
        // Starts the player on the file that onServiceConnected loaded with init; nothing here
        // reloads by path.
        if (mPlayService != null) {
            mPlayService.start();
            Log.e(TAG, "mPlayService.getDuration()=" + mPlayService.getDuration());
        }
    }

    /**
     * Null until the connection is made and after a disconnect, which is why every caller checks
     * it first.
     */
    protected PlayService mPlayService;
    private ServiceConnection mPlayServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mPlayService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayService.PlayBinder binder = (PlayService.PlayBinder) service;
            mPlayService = binder.getService();
            mPlayService.setOnMusicEventListener(mMusicEventListener);
            onChange(mPlayService.getPlayingPosition());
            // The file is loaded before its duration is read. Integer division truncates, so
            // 95,800 ms becomes 95 s and the waveform gets 190 bars.
            mPlayService.init(voiceRecordVo.getVoicePath());
            int total_time = mPlayService.getDuration() / 1000;
            int current_time = mPlayService.getCurrentPosition();
            temp_duration = total_time;
            tv_title.setText(calculateTime(current_time / 1000) + "/" + calculateTime(total_time));
            // The waveform build reads the whole file, and it runs on the main thread after this
            // callback returns.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initDragWaveform(total_time * 2);
                }
            });
        }
    };

    /**
     * 停止播放
     */
    public void stopPlay() {
        if (mPlayService != null) {
            // Pauses rather than stops, so a later resume continues from the same position.
            mPlayService.pause();
        }
    }

    /**
     * 销毁播放
     */
    public void destoryPlay() {
        if (mPlayService != null) {
            // Calls the service's onDestroy directly to release its player; the service object
            // stays bound until allowUnbindService.
            mPlayService.onDestroy();
        }
    }

    private void initDragWaveform(int barCount) {
        if (voiceRecordVo.getVoicePath() == null || !new File(voiceRecordVo.getVoicePath()).exists()) return;
        // barCount is 0 for recordings under one second; returning here also avoids dividing by
        // zero below.
        if (barCount == 0) return;
        dataList = new LinkedList<>();

        FileInputStream fin = null;
        try {
            fin = new FileInputStream(voiceRecordVo.getVoicePath());
            // Chunk size is the byte count split over the bars, rounded up to even so chunks start
            // on 2-byte boundaries. Example: 384,001 bytes over 190 bars gives 2021, rounded up to
            // 2022, which yields 189 full chunks plus one of 1,843 bytes.
            int plength = fin.available() / barCount;//每段的字节数，取偶数
            if (plength % 2 == 1) {
                plength = plength + 1;
            }
            Log.e(TAG, "byteSize:" + plength);
            //通过byte[]数组分段来计算分贝数
            byte[] data = new byte[plength];
            // A short last chunk is scored on the bytes read alone; the number of bars can differ
            // from barCount.
            int read;
            while ((read = fin.read(data)) != -1) {
                int voiceValue = onVolumeChanged(Arrays.copyOf(data, read));
                Log.e(TAG, "voiceValue:" + voiceValue);
                Log.e(TAG, "voiceValue1:" + voiceValue);

                dataList.add(voiceValue);
            }
            Log.e(TAG, "dataList:" + dataList.size());

            dragWaveform.setDataList(dataList);
            // The total is taken from the real list size, not barCount, because rounding can
            // change the number of chunks.
            dragWaveform.setTotalNum(dataList.size());
            dragWaveform.refresh();
        } catch (Exception e) {
            // On failure the view keeps whatever data it showed before.
            Log.e(TAG, "initDragWaveform", e);
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                }
            }
        }
    }

    double sumVolume = 0.00;
    double avgVolume = 0.00;
    double volume = 0.00;

    //通过byte字节来解析音频数据
    private int onVolumeChanged(byte[] buffer) {
        long sum = 0;
        double decibel;
        int length = buffer.length;
        for (int i = 0; i < length; i++) {
            sum += buffer[i] * buffer[i];
        }
        double meanSquare = sum / length;
        decibel = 20 * Math.log10(meanSquare);

        Log.e(TAG, "分贝值:" + decibel);
        double excessDb = decibel - 60 > 0 ? decibel - 60 : 0;
        return new Double(excessDb * excessDb).intValue();

    }

    public void allowBindService() {
        Intent intent = new Intent(this, PlayService.class);
        // BIND_AUTO_CREATE starts the service if needed; the result arrives later in
        // onServiceConnected.
        bindService(intent, mPlayServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void allowUnbindService() {
        // Must follow a successful allowBindService, because Android throws
        // IllegalArgumentException when unbinding a connection that is not bound.
        unbindService(mPlayServiceConnection);
    }

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run there.
     */
    Handler handler = new Handler();
    private PlayService.OnMusicEventListener mMusicEventListener = new PlayService.OnMusicEventListener() {
        @Override
        public void onPublish(int progress) {
            try {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Ac_RecordingDetails.this.onPublish(progress);
                    }
                });
            } catch (Exception e) {

            }
        }

        @Override
        public void onChange(int position) {
            try {
                Ac_RecordingDetails.this.onChange(position);
            } catch (Exception e) {

            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Ac_RecordingDetails.this.onCompletion(mp);
                    }
                });
            } catch (Exception e) {

            }
        }
    };

    public void onPublish(int progress) {
        // progress is in milliseconds. 7,600 ms truncates to 7 s and becomes bar 14.
        dragWaveform.setCurrentNum(progress / 1000 * 2);
        if (mPlayService == null) return;

        int total_time = mPlayService.getDuration() / 1000;
        int current_time = mPlayService.getCurrentPosition();
        tv_title.setText(calculateTime(current_time / 1000) + "/" + calculateTime(total_time));
        // Resets the pause icon on every progress tick, so the icon matches playback after a drag.
        bt_action.setImageResource(R.mipmap.ic_recording_pause);

    }

    private TextView playTextView;

    public void onChange(int position) {

    }

    public void onCompletion(MediaPlayer mp) {
        // Returns the cursor to bar 0 and the label to 00:00 over the total length.
        bt_action.setImageResource(R.mipmap.ic_recording_play);
        dragWaveform.setCurrentNum(0);
        if (mPlayService == null) return;

        int total_time = mPlayService.getDuration() / 1000;
        tv_title.setText(calculateTime(0) + "/" + calculateTime(total_time));
        if (playTextView != null) {
            playTextView.setTextColor(mContext.getColor(R.color.black));
        }
        playTextView = null;
    }

    /**
     * 计算时间
     */
    public String calculateTime(int time) {
        // Converts seconds to mm:ss, zero-padding minutes below 10. For example, 125 gives
        // "02:05", 754 gives "12:34", 9 gives "00:09" and 6000 gives "100:00". A negative value
        // falls into the lower branch, so -5 gives "00:-5".
        if (time >= 60) {
            int m = time / 60;
            int s = time % 60;
            if (m >= 0 && m < 10) {
                if (s >= 0 && s < 10) {
                    return "0" + m + ":0" + s;
                }
                return "0" + m + ":" + s;
            }
            if (s >= 0 && s < 10) {
                return m + ":0" + s;
            }
            return m + ":" + s;
        } else if (time < 60) {
            if (time >= 0 && time < 10) {
                return "00:0" + time;
            }
            return "00:" + time;
        }
        return null;
    }

    public void shareFile(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath))
            return;
        if (!new File(filePath).exists())
            return;
        File exposedFile = new File(filePath);
        if (exposedFile.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                Uri uri = FileProvider.getUriForFile(context, "com.nordavik.dvr_link.fileProvider", exposedFile);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(exposedFile));
            }
            intent.setType("*/*");
            // setFlags replaces every flag set earlier, so read permission is added again on the
            // next line.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "分享文件"));
        } else {
            Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

}
