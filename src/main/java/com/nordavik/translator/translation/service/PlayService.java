/*
 * Plays a recorded PCM clip by converting it to a WAV file and preparing it in one MediaPlayer
 * that bound clients drive through the PlayBinder. onCreate creates the player and starts a
 * background loop that reports the playback position to the one registered OnMusicEventListener
 * every 200 ms while audio plays. onCompletion sends end of playback to the same listener. The
 * accelerometer listener is registered on bind and rebind and removed on unbind and destroy. A
 * client binds, sets a listener, calls init with a path and then start or resume; onDestroy stops
 * the loop and releases the player.
 */
package com.nordavik.translator.translation.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.nordavik.translator.utils.PcmToWav;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlayService extends Service implements MediaPlayer.OnCompletionListener {


    /**
     * Set to null by release; the getters and seek and start return 0 or do nothing while it is
     * null.
     */
    private MediaPlayer mPlayer;

    /**
     * Single-thread executor that runs the progress loop; it is shut down and set to null in
     * release, and init creates a new one.
     */
    private ExecutorService mProgressExecutor = Executors.newSingleThreadExecutor();
    /**
     * One listener at a time; onUnbind clears it, and the progress loop reads a local copy so a
     * concurrent clear cannot null it mid-call.
     */
    private OnMusicEventListener mListener;
    private int mPlayingPosition;
    private SensorManager mSensorManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind registers the accelerometer at game rate and returns a new binder; onCreate
        // has already set mSensorManager by then.
        mSensorManager.registerListener(mSensorEventListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
        return new PlayBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept in a field because onBind, onRebind, onUnbind and onDestroy all use it.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(this);
        // The flag must be true before the loop is submitted, or the loop's first check would exit
        // at once.
        isRuning = true;
        mProgressExecutor.execute(mPublishProgressRunnable);
    }

    public void setOnMusicEventListener(OnMusicEventListener listener) {
        mListener = listener;
    }

    /**
     * Converts a .pcm path to a sibling .wav path, writes the converted file there, and prepares
     * it without starting playback. An empty path or a missing file leaves the player untouched;
     * any exception is only logged.
     */
    public void init(String voicePath) {

        try {
            Log.e("PlayService", "voicePath:" + voicePath);
            if (TextUtils.isEmpty(voicePath)) {
                return;
            }
            File file = new File(voicePath);
            if (!file.exists()) {
                return;
            }
            // Recreates the player and the progress executor if a client released them through
            // onDestroy while another client still holds the service.
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
                mPlayer.setOnCompletionListener(this);
                isRuning = true;
                mProgressExecutor = Executors.newSingleThreadExecutor();
                mProgressExecutor.execute(mPublishProgressRunnable);
            }
            // Example: "/a/rec.pcm" becomes "/a/rec.wav". A path without ".pcm" maps to itself, so
            // the output would overwrite the input.
            String wavRecordPath = voicePath.replace(".pcm", ".wav");
            PcmToWav.makePCMFileToWAVFile(voicePath, wavRecordPath, false);
            // reset puts the player back in the Idle state from any earlier state, which
            // setDataSource requires; prepare is synchronous, so init blocks until the WAV is
            // ready.
            mPlayer.stop();
            mPlayer.reset();
            mPlayer.setDataSource(wavRecordPath);
            mPlayer.prepare();

        } catch (Exception e) {
            Log.e("PlayService", "play.url:" + voicePath);
            Log.e("PlayService", "play", e);
            e.printStackTrace();
        }

    }


    /**
     * Returns -1 when audio is already playing; otherwise starts playback and returns
     * mPlayingPosition.
     */
    public int resume() {
        if (isPlaying()) {
            return -1;
        }
        mPlayer.start();
        return mPlayingPosition;
    }

    /**
     * Returns -1 when nothing is playing, which includes a released player.
     */
    public int pause() {
        if (!isPlaying()) {
            return -1;
        }
        mPlayer.pause();
        return mPlayingPosition;
    }

    /**
     * A released player counts as not playing.
     */
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public int getPlayingPosition() {
        return mPlayingPosition;
    }

    /**
     * Milliseconds as given by MediaPlayer, or 0 after release.
     */
    public int getDuration() {
        if (mPlayer == null) {
            return 0;
        }
        return mPlayer.getDuration();
    }

    public int getCurrentPosition() {
        if (mPlayer == null) {
            return 0;
        }
        return mPlayer.getCurrentPosition();
    }

    /**
     * Ignored after release; otherwise the position is in milliseconds.
     */
    public void seek(int msec) {
        if (mPlayer == null) {
            return;
        }
        mPlayer.seekTo(msec);
    }

    public void start() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mListener != null) {
            mListener.onCompletion(mp);
        }
    }

    /**
     * A bound client casts the IBinder from onBind to this type and calls getService to reach this
     * instance directly.
     */
    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("play service", "unbind");
        mListener = null;
        mSensorManager.unregisterListener(mSensorEventListener);
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        // The accelerometer listener that onUnbind removed is registered again.
        mSensorManager.registerListener(mSensorEventListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
        // Fires only if a listener was set again after onUnbind cleared it.
        if (mListener != null) {
            mListener.onChange(mPlayingPosition);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the flag first lets the loop end at its next check even before release
        // interrupts its thread.
        isRuning = false;
        release();
        if (null != mSensorManager) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
        super.onDestroy();
    }

    public interface OnMusicEventListener {
        public void onPublish(int progress);

        public void onChange(int position);

        void onCompletion(MediaPlayer mp);
    }

    /**
     * Holds the same lock as the progress loop. shutdownNow interrupts the loop thread, and the
     * loop condition checks that interrupt flag, so the loop ends after its current sleep.
     */
    private synchronized void release() {
        if (mProgressExecutor != null && !mProgressExecutor.isShutdown()) {
            mProgressExecutor.shutdownNow();
        }
        mProgressExecutor = null;
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;
    }

    /**
     * Debounce flag: once a shake is seen, further sensor events are ignored until the Handler
     * clears it 200 ms later.
     */
    private boolean isShaking = false;
    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (isShaking) {
                return;
            }
            if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
                float[] values = event.values;
                // All three axes must exceed 8 at the same time. Example: values (9, -9, 10) set
                // isShaking; (0, 9.8, 0), a phone held still upright, does not.
                if ((Math.abs(values[0]) > 8) && (Math.abs(values[1]) > 8) && (Math.abs(values[2])
                        > 8)) {
                    isShaking = true;
                    // The Handler takes the looper of the thread that delivers sensor events,
                    // which is the main thread because registerListener is given no Handler.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isShaking = false;
                        }
                    }, 200);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Read by the executor thread, so volatile; release also interrupts the loop's thread.
     */
    volatile boolean isRuning = true;
    /**
     * Runs on the single executor thread until isRuning is false or the thread is interrupted.
     */
    private Runnable mPublishProgressRunnable = new Runnable() {
        @Override
        public void run() {
            while (isRuning && !Thread.currentThread().isInterrupted()) {
                // Reports only while playing and a listener is set; sleeps 200 ms between checks.
                // release runs under the same lock, so the player is not released mid-check.
                synchronized (PlayService.this) {
                    OnMusicEventListener listener = mListener;
                    if (mPlayer != null && mPlayer.isPlaying() && listener != null) {
                        listener.onPublish(mPlayer.getCurrentPosition());
                    }
                }
                SystemClock.sleep(200);
            }
        }
    };
}
