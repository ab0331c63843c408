/*
 * Home screen that lists stored voice recordings from the local database, filters them by the
 * search box, and plays the chosen one through a bound PlayService with a seek bar and time
 * labels. It also starts RecordPenService, shows whether the recording pen is connected, and sends
 * start, stop and download commands only after checkPen passes. Local broadcasts about new records
 * and pen connect or disconnect reload the list. onResume takes back the player listener and makes
 * the next play prepare its file again.
 */
package com.nordavik.translator.home.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;

import com.nordavik.translator.R;
import com.nordavik.translator.common.listener.CustomItemClickListener;
import com.nordavik.translator.core.BaseActivity;
import com.nordavik.translator.data.Constant;
import com.nordavik.translator.db.VoiceRecordDao;
import com.nordavik.translator.home.adapter.PopupAdapter;
import com.nordavik.translator.home.adapter.RecordFileListAdapter;
import com.nordavik.translator.model.VoiceRecordVo;
import com.nordavik.translator.translation.service.PlayService;
import com.nordavik.translator.translation.service.RecordPenService;
import com.nordavik.translator.translation.ui.RecordPenGuideActivity;
import com.nordavik.translator.user.ui.Ac_About;
import com.nordavik.translator.user.ui.Ac_ChooseSystemLang;
import com.nordavik.translator.utils.DateUtils;
import com.nordavik.translator.utils.SharedPreferencesUtil;
import com.nordavik.translator.weight.RotateCircleImageView;
import com.xuexiang.xui.utils.WidgetUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页:录音列表、搜索、播放条和菜单
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.rlData)
    SwipeRecyclerView rlData;
    @BindView(R.id.sbProgress)
    SeekBar seekBar;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvFileName)
    TextView tvFileName;
    @BindView(R.id.tvConnected)
    TextView tvConnected;
    @BindView(R.id.tvStartRecord)
    TextView tvStartRecord;
    @BindView(R.id.llLinkDevice)
    LinearLayout llLinkDevice;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.search)
    SearchView search;
    @BindView(R.id.ivPlayMusic)
    RotateCircleImageView ivPlayMusic;
    @BindView(R.id.ivPlayMusic1)
    ImageView ivPlayMusic1;

    /**
     * Every query on this screen filters by this fixed id.
     */
    private String userId = "1";
    /**
     * The adapter holds this same list object, so loadData refills it in place instead of
     * replacing it.
     */
    private List<VoiceRecordVo> voiceRecordList = new ArrayList<>();
    private RecordFileListAdapter mAdapter;
    VoiceRecordDao voiceRecordDao;
    // 当前播放的录音在列表中的位置,没有点选时播放第一条
    int playIndex = 0;
    // 播放器已准备好的录音文件
    String preparedPath;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; each use checks it
     * first.
     */
    protected PlayService mPlayService;
    /**
     * Created with the activity on the main thread, so runnables posted to it update views there.
     */
    Handler handler = new Handler();

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        voiceRecordDao = new VoiceRecordDao(this);
        WidgetUtils.initRecyclerView(rlData);
        rlData.setAdapter(mAdapter = new RecordFileListAdapter(voiceRecordList, new CustomItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Remembers the tapped row so the play button starts from it after returning from
                // the detail screen.
                playIndex = position;
                startActivity(new Intent(mContext, Ac_RecordingDetails.class).putExtra("item", voiceRecordList.get(position)));
            }

            @Override
            public void onButtonItemClickListener(View view, int position) {
                // The row's download button passes its client id to download, which checks the pen
                // first.
                download(voiceRecordList.get(position).getCliendId());
            }
        }, this));
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                loadData();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke reloads from the database, not only a submit.
                loadData();
                return true;
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser keeps the setProgress calls from onPublish from seeking the player;
                // progress is in milliseconds, so 75000 becomes 75 seconds for the label.
                if (fromUser && mPlayService != null) {
                    mPlayService.seek(progress);
                    tvStartTime.setText(DateUtils.getHHMMSSBySecond(progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    @Override
    public void initData() {
        // All three actions go to one receiver, which refreshes the pen label and reloads the
        // list.
        IntentFilter filter = new IntentFilter(Constant.ACTION_RECORD_PEN_RECORD_REFRESH);
        filter.addAction(Constant.ACTION_RECORD_PEN_BLE_CONNECTED);
        filter.addAction(Constant.ACTION_RECORD_PEN_BLE_DISCONNECTED);
        broadcastManager.registerReceiver(refreshReceiver, filter);
        // The pen service is started rather than bound, so it keeps running after this screen goes
        // away. BIND_AUTO_CREATE creates PlayService if needed and connects asynchronously, so
        // mPlayService is still null right after this line.
        startService(new Intent(this, RecordPenService.class));
        bindService(new Intent(this, PlayService.class), mPlayServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 详情页会换掉播放器的监听和文件:回到前台时收回监听,播放前重新准备自己的文件
        if (mPlayService != null) {
            mPlayService.setOnMusicEventListener(mMusicEventListener);
            preparedPath = null;
        }
        showConnected();
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 切换语言后重建首页
        if (intent.getBooleanExtra("restart", false)) {
            recreate();
        }
    }

    /**
     * 按搜索框内容加载录音列表,为空时显示全部
     */
    public void loadData() {
        String name = search.getQuery().toString();
        List<VoiceRecordVo> voiceRecords = TextUtils.isEmpty(name) ? voiceRecordDao.queryMsg(userId, 0)
                : voiceRecordDao.queryMsg(name, userId, 0);
        voiceRecordList.clear();
        voiceRecordList.addAll(voiceRecords);
        mAdapter.notifyDataSetChanged();
        // Keeps playIndex inside the new result, e.g. index 4 with 3 rows falls back to 0. An
        // empty list also gives 0, which showPlayItem handles.
        if (playIndex >= voiceRecordList.size()) {
            playIndex = 0;
        }
        // While a file plays, the label keeps showing it even though the list was reloaded.
        if (mPlayService == null || !mPlayService.isPlaying()) {
            showPlayItem();
        }
    }

    private void showPlayItem() {
        if (voiceRecordList.isEmpty()) {
            tvFileName.setText("");
            return;
        }
        tvFileName.setText(voiceRecordList.get(playIndex).getName());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llLeft:
                startActivity(new Intent(mContext, Ac_About.class));
                break;
            case R.id.llMore:
                showMoreMenu(view);
                break;
            case R.id.ivPlay:
                // Pauses if playing; otherwise play resumes the prepared file or prepares the file
                // at playIndex.
                if (mPlayService != null && mPlayService.isPlaying()) {
                    mPlayService.pause();
                    showPlaying(false);
                } else {
                    play(playIndex);
                }
                break;
            case R.id.ivLast:
                if (!voiceRecordList.isEmpty()) {
                    // Adding size before subtracting keeps the result non-negative: with 5 rows,
                    // index 0 goes to 4 instead of -1.
                    play((playIndex + voiceRecordList.size() - 1) % voiceRecordList.size());
                }
                break;
            case R.id.ivNext:
                if (!voiceRecordList.isEmpty()) {
                    // Wraps from the last row to the first, e.g. 4 goes to 0 with 5 rows.
                    play((playIndex + 1) % voiceRecordList.size());
                }
                break;
            case R.id.llLinkDevice:
                startActivity(new Intent(mContext, RecordPenGuideActivity.class));
                break;
            case R.id.tvStartRecord:
                // Without a connection checkPen opens the guide and no command is sent.
                if (checkPen()) RecordPenService.getInstance().sendCommond(RecordPenService.CMD_START_RECORD, "");
                break;
            case R.id.tvEndRecord:
                if (checkPen()) RecordPenService.getInstance().sendCommond(RecordPenService.CMD_STOP_RECORD, "");
                break;
            case R.id.tvSyncFile:
                // 先续传中断的文件, 否则下载第一条待下载的录音
                String clientId = RecordPenService.isOfflineTransingPause ? SharedPreferencesUtil.getString(Constant.SP_NAME, Constant.SP_BLE_DEVICE_TIME) : null;
                for (VoiceRecordVo vo : voiceRecordList) {
                    if (clientId == null && "1".equals(vo.getState())) clientId = vo.getCliendId();
                }
                // With no paused transfer and no pending row, nothing happens.
                if (clientId != null) download(clientId);
                break;
        }
    }

    private boolean isPenConnected() {
        // A null service instance counts as not connected.
        return RecordPenService.getInstance() != null && RecordPenService.getInstance().isConnected();
    }

    // 没连录音笔时打开连接引导
    private boolean checkPen() {
        // Opening the guide is a side effect; callers go on only when this returns true.
        if (!isPenConnected()) startActivity(new Intent(mContext, RecordPenGuideActivity.class));
        return isPenConnected();
    }

    private void showConnected() {
        tvConnected.setText(isPenConnected() ? SharedPreferencesUtil.getString(Constant.SP_NAME, Constant.SP_BLE_RECORD_EXTRA_BLE_NAME) : getString(R.string.text_home_not_connected));
    }

    // 向录音笔请求录音文件
    private void download(String clientId) {
        // Checked in order: pen connection, an offline transfer in progress, a recording in
        // progress; any one stops the request with the guide or a toast.
        if (!checkPen()) return;
        if (RecordPenService.isOfflineTransing) {
            showToast(getString(R.string.text_home_record_transing_tip));
            return;
        }
        if (RecordPenService.isRecoding) {
            showToast(getString(R.string.text_home_recording_tip));
            return;
        }
        RecordPenService.getInstance().downloadFile(clientId);
        mAdapter.refreshItemView();
    }

    /**
     * 播放列表中指定位置的录音,文件不存在时不播放
     */
    private void play(int index) {
        if (mPlayService == null || voiceRecordList.isEmpty()) return;
        // The old file is paused before the index and label move to the new one.
        if (mPlayService.isPlaying()) {
            mPlayService.pause();
        }
        playIndex = index;
        showPlayItem();
        String path = voiceRecordList.get(index).getVoicePath();
        // A missing file sets the seek bar maximum and end label to zero and shows the play icon,
        // while the new index stays selected.
        if (path == null || !new File(path).exists()) {
            seekBar.setMax(0);
            tvEndTime.setText(DateUtils.getHHMMSSBySecond(0));
            showPlaying(false);
            return;
        }
        // init runs only when the path differs from the prepared one, so play after pause resumes
        // at the same position. onResume clears preparedPath to force a new init.
        if (!path.equals(preparedPath)) {
            mPlayService.init(path);
            preparedPath = path;
        }
        // Duration is in milliseconds: the seek bar uses it as is and the label divides by 1000,
        // e.g. 185000 gives 185 seconds.
        seekBar.setMax(mPlayService.getDuration());
        tvEndTime.setText(DateUtils.getHHMMSSBySecond(mPlayService.getDuration() / 1000));
        mPlayService.resume();
        // The icon follows isPlaying after resume rather than assuming playback started.
        showPlaying(mPlayService.isPlaying());
    }

    private void showPlaying(boolean playing) {
        ivPlay.setImageResource(playing ? R.mipmap.ic_recording_pause : R.mipmap.ic_recording_play);
        if (playing) {
            ivPlayMusic.startRotate();
        } else {
            ivPlayMusic.stopRotate();
        }
        // The still image shows only while paused and the rotating one turns only while playing.
        ivPlayMusic1.setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    private void showMoreMenu(View anchor) {
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.text_batch_delete));
        items.add(getString(R.string.text_app_language));
        ListView listView = new ListView(this);
        listView.setAdapter(new PopupAdapter(this, items, 1));
        // Three anchor widths wide and focusable, so a tap outside the popup closes it.
        PopupWindow popupWindow = new PopupWindow(listView, anchor.getWidth() * 3, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getColor(R.color.white)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                popupWindow.dismiss();
                // Row 0 opens BatchRecordFileListFragment and any other row the language chooser;
                // this must match the order of items above.
                startActivity(new Intent(mContext, position == 0 ? BatchRecordFileListFragment.class : Ac_ChooseSystemLang.class));
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    private ServiceConnection mPlayServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on PlayService returning its own PlayBinder from onBind.
            mPlayService = ((PlayService.PlayBinder) service).getService();
            mPlayService.setOnMusicEventListener(mMusicEventListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service's process dies, not on unbindService.
            mPlayService = null;
        }
    };

    private PlayService.OnMusicEventListener mMusicEventListener = new PlayService.OnMusicEventListener() {
        @Override
        public void onPublish(int progress) {
            // Posted through handler so the views are updated on the main thread, whatever thread
            // calls onPublish.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    seekBar.setProgress(progress);
                    tvStartTime.setText(DateUtils.getHHMMSSBySecond(progress / 1000));
                }
            });
        }

        @Override
        public void onChange(int position) {
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // At the end the bar and start label return to zero and the icons switch to
                    // paused.
                    seekBar.setProgress(0);
                    tvStartTime.setText(DateUtils.getHHMMSSBySecond(0));
                    showPlaying(false);
                }
            });
        }
    };

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showConnected();
            loadData();
        }
    };

    @Override
    protected void onDestroy() {
        // Undoes the receiver registration and the binding from initData; RecordPenService was
        // started, so it keeps running.
        broadcastManager.unregisterReceiver(refreshReceiver);
        unbindService(mPlayServiceConnection);
        super.onDestroy();
    }
}
