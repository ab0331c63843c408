/*
 * An activity that lists the user's stored voice records so several can be deleted at once.
 * initView runs initViews, which sets up the toolbar, preferences, DAO and adapter, then
 * initListeners, which loads the first page through onRefresh, and only then creates the loading
 * dialog. The select-all view flips the checked flag on every loaded record. The complete view
 * opens a choice dialog and then a confirmation dialog, and confirming runs the deletion on a pool
 * thread that reads the checked entries of voiceRecordList. The worker always posts back to the
 * main thread to hide the loading dialog, reload the list through onRefresh and broadcast a
 * refresh action.
 */
package com.nordavik.translator.home.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordavik.translator.R;
import com.nordavik.translator.common.ToolBarOptions;
import com.nordavik.translator.common.listener.CustomItemClickListener;
import com.nordavik.translator.core.BaseActivity;
import com.nordavik.translator.data.Constant;
import com.nordavik.translator.db.VoiceRecordDao;
import com.nordavik.translator.home.adapter.BatchAllRecordingAdapter;
import com.nordavik.translator.model.LoginModel;
import com.nordavik.translator.model.VoiceRecordVo;
import com.nordavik.translator.translation.service.RecordPenService;
import com.nordavik.translator.translation.ui.ClearVoiceRecordDialog;
import com.nordavik.translator.utils.DeleteFileUtil;
import com.nordavik.translator.utils.HexString;
import com.nordavik.translator.utils.SharedPreferencesUtil;
import com.nordavik.translator.utils.ToastUtil;
import com.nordavik.translator.weight.dialog.DialogSureFalse;
import com.nordavik.translator.weight.dialog.LoadingDialog;
import com.xuexiang.xui.utils.WidgetUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 功能:批量操作
 */
public class BatchRecordFileListFragment extends BaseActivity {

    private String TAG = "BatchRecordFileListFragment";
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_left)
    TextView tv_left;
    /**
     * Static, so the value is shared by every instance; it starts at 3 and is replaced in
     * initViews by the stored preference, with the current value as the default.
     */
    static int recordType = 3;
    private BatchAllRecordingAdapter mAdapter;
    /**
     * Select-all state; it starts false, so the first tap on the left view checks every record.
     */
    boolean checked = false;

    /**
     * Paging offset passed to queryMsg; onRefresh always resets it to 0, so each reload starts
     * from the first record.
     */
    int offset = 0;
    /**
     * The adapter is given this same list instance at construction; the deletion worker iterates
     * it while onRefresh clears and refills it on the main thread.
     */
    private List<VoiceRecordVo> voiceRecordList = new ArrayList<>();
    /**
     * Runs the deletion loop off the main thread so file, database and pen I/O and the 400 ms
     * pauses do not block the UI.
     */
    ExecutorService scheduledThreadPool = Executors.newCachedThreadPool();
    /**
     * Client id loaded from preferences in initViews. The worker compares deleted ids against it
     * and clears the stored preference on a match, but this field keeps its old value.
     */
    private String offlineClientId = "";

    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * worker run on the main looper, where toasts and view updates are allowed.
     */
    Handler mHandler = new Handler();

    @Override
    public void initData() {

    }

    /**
     * Must run before initListeners, because onRefresh there uses voiceRecordDao, which is created
     * here.
     */
    protected void initViews() {
        setToolBar(new ToolBarOptions(getString(R.string.text_batch_delete)));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recordType = SharedPreferencesUtil.getInt(Constant.SP_NAME, Constant.SP_BLE_RECORD_TYPE, recordType);
        offlineClientId = SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, Constant.SP_BLE_RECORD_OFFLINE_CLIENTID, offlineClientId);
        voiceRecordDao = new VoiceRecordDao(this);
        WidgetUtils.initRecyclerView(recyclerView);
        // Both item callbacks are empty; selection is driven only by each record's checked flag,
        // which the select-all toggle and the adapter set.
        recyclerView.setAdapter(mAdapter = new BatchAllRecordingAdapter(voiceRecordList, new CustomItemClickListener() {
            @Override
            public void onButtonItemClickListener(View view, int position) {

            }

            @Override
            public void onItemClickListener(View view, int position) {

            }
        }));
        // The refresh spinner cycles through these five colors.
        refreshLayout.setColorSchemeColors(Color.rgb(0x00, 0x99, 0xcc), Color.rgb(0xff, 0x44, 0x44),
                Color.rgb(0x66, 0x99, 0), Color.rgb(0xaa, 0x66, 0xcc), Color.rgb(0xff, 0x88, 0));
    }

    protected void initListeners() {

        // In both branches the listener only hides the spinner and does not query again; the list
        // is reloaded only by direct onRefresh calls.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (RecordPenService.isOfflineTransing) {
                    refreshLayout.setRefreshing(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

        // Initial load, so the list is filled as soon as the listeners are in place.
        onRefresh();
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.fragment_record_file_list_batch_operate;
    }

    @Override
    public void initView() {
        initViews();
        initListeners();
        // The loading dialog is created only after the first onRefresh, and the deletion flow that
        // uses it can start only after this.
        progressDialog = new LoadingDialog(mContext);

    }

    /**
     * Called once at startup and again from the worker's final step after every deletion attempt,
     * so the list always mirrors the database afterwards.
     */
    public void onRefresh() {
        offset = 0;
        onRefreshData();
        dismissProgress();
    }

    /**
     * The query uses the uid from getLoginModel turned into a string, so it is always "1", and the
     * offset set by onRefresh. With no results the list is emptied. Otherwise it is cleared, the
     * new records are added at position 0 through the adapter, and the view scrolls to the top, so
     * a reload never appends to stale rows.
     */
    private void onRefreshData() {
        List<VoiceRecordVo> voiceRecords = voiceRecordDao.queryMsg(getLoginModel().getUid() + "", offset);
        refreshLayout.setRefreshing(false);
        Log.e("==========", "setRefreshing(false)");
        if (voiceRecords.size() <= 0) {
            voiceRecordList.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            voiceRecordList.clear();
            mAdapter.addData(0, voiceRecords);
            recyclerView.scrollToPosition(0);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Builds a new model with uid 1 on every call, so every query made here is for user "1".
     */
    public LoginModel getLoginModel() {
        LoginModel  loginModel = new LoginModel();
        loginModel.setUid(1);
        return loginModel;
    }

    /**
     * Returns true only when the device has a default Bluetooth adapter and that adapter is
     * enabled; with no adapter it returns false.
     */
    public boolean isBuluetoothOpen() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Invoked through the binding class for taps on the left view and the complete view.
     */
    @OnClick({R.id.tv_left, R.id.tvComplete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // The label always offers the opposite action. After the first tap, for example,
                // every record is checked and the text reads unselect-all.
                checked = !checked;
                if (checked) {
                    tv_left.setText(R.string.text_unselect_all);
                } else {
                    tv_left.setText(R.string.text_select_all);
                }
                if (voiceRecordList != null) {
                    // Applies the new state to every loaded record, including ones already toggled
                    // one by one, then redraws the whole list.
                    for (VoiceRecordVo voiceRecordVo : voiceRecordList) {
                        voiceRecordVo.setChecked(checked);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tvComplete:
                {
                    clearData();
                }
                break;
        }
    }

    /**
     * "Only" calls showDeleteDialog(false), which deletes the local row and files. "All" calls
     * showDeleteDialog(true), which also sends the pen a delete command for each record while it
     * is connected. Cancel does nothing.
     */
    private void clearData() {
        ClearVoiceRecordDialog clearVoiceRecordDialog = new ClearVoiceRecordDialog(this);
        clearVoiceRecordDialog.setOnItemClick(new ClearVoiceRecordDialog.OnItemClick() {
            @Override
            public void onOnlyClick() {
                showDeleteDialog(false);
            }

            @Override
            public void onAllClick() {
                showDeleteDialog(true);
            }

            @Override
            public void onCancelClick() {

            }
        });
        clearVoiceRecordDialog.show();
    }

    /**
     * The sure view only closes the dialog; the false view is the one that starts the deletion,
     * capturing isAll for the worker.
     */
    private void showDeleteDialog(boolean isAll) {
        final DialogSureFalse rxDialog = new DialogSureFalse(mContext);
        rxDialog.getTitleView().setVisibility(View.GONE);
        rxDialog.getContentView().setText(getString(R.string.text_record_all_delete_dialog_content));
        rxDialog.getSureView().setText(getString(R.string.text_record_all_delete_dialog_left_btn));
        rxDialog.getFalseView().setText(getString(R.string.text_record_all_delete_dialog_right_btn));
        rxDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialog.cancel();
            }
        });
        rxDialog.getFalseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialog.cancel();
                if (voiceRecordList != null) {
                    // Non-cancelable, so the user cannot leave the loading state until the
                    // worker's final step dismisses it.
                    progressDialog.setCancelable(false);
                    progressDialog.showLoading(getString(R.string.text_deleting));
                    scheduledThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // These checks run on the worker, so their tips are posted to the
                                // main thread (a toast needs a looper); returning here still runs
                                // the finally below, which dismisses the dialog and refreshes.
                                if (RecordPenService.isOfflineTransing) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.getInstance().show(mContext, getString(R.string.text_home_record_transing_tip));
                                        }
                                    });
                                    return;
                                }
                                if (RecordPenService.isRecoding) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.getInstance().show(mContext, getString(R.string.text_home_recording_tip));
                                        }
                                    });
                                    return;
                                }
                                // Only checked records are touched. With three checked records,
                                // isAll true and the pen connected, three commands are sent with
                                // about 1.2 s of pauses in total.
                                List<String> deleteClinetIds = new ArrayList<>();
                                for (VoiceRecordVo voiceRecordsDTO : voiceRecordList) {
                                    if (voiceRecordsDTO.isChecked()) {
                                        // The database row, the .pcm file and its .wav and .opus
                                        // siblings are all removed by the same client id and base
                                        // path.
                                        voiceRecordDao.deleteMsgByClientId(voiceRecordsDTO.getCliendId());
                                        String voicePath = voiceRecordsDTO.getVoicePath();
                                        DeleteFileUtil.deleteFile(voicePath);
                                        // String.replace changes every ".pcm" in the path:
                                        // "/r/a.pcm" becomes "/r/a.wav" and "/r/a.opus". A path
                                        // without ".pcm" yields the same path, so the same file is
                                        // targeted three times.
                                        DeleteFileUtil.deleteFile(voicePath.replace(".pcm", ".wav"));
                                        DeleteFileUtil.deleteFile(voicePath.replace(".pcm", ".opus"));
                                        deleteClinetIds.add(voiceRecordsDTO.getCliendId());
                                        // The connection is checked for each record, so a
                                        // disconnect partway through switches the remaining
                                        // records to the preference branch.
                                        if (RecordPenService.getInstance().isConnected()) {
                                            if (isAll) {
                                                // Ask the pen to delete the recording with this client id too
                                                String hexClientId = HexString.strTo16(voiceRecordsDTO.getCliendId());
                                                // The fixed command prefix is joined with the hex
                                                // form of the client id, and the combined hex string
                                                // is converted to the bytes sent to the pen.
                                                byte[] sendBytes = HexString.hexToBytes("55AA0f0A" + hexClientId);
                                                RecordPenService.getInstance().sendCommondDevice(sendBytes);
                                                try {
                                                    // Spaces out consecutive pen commands by 400 ms. An
                                                    // interruption is ignored and the loop moves on.
                                                    Thread.sleep(400);
                                                } catch (Exception e) {
                                                }
                                            }
                                        } else {
                                            // When the pen is not connected and the deleted record
                                            // is the stored offline one, the stored id is reset to
                                            // an empty string.
                                            if (voiceRecordsDTO.getCliendId().equals(offlineClientId)) {
                                                SharedPreferencesUtil.putString(Constant.SP_NAME, Constant.SP_BLE_RECORD_OFFLINE_CLIENTID, "");
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            } finally {
                                // Runs whether the loop finished, returned early for the
                                // transcribing or recording checks, or threw: the loading dialog
                                // is hidden, the list reloaded and the refresh action broadcast.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        onRefresh();
                                        sendTransBroadcast(Constant.ACTION_RECORD_PEN_RECORD_REFRESH);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
        // The confirmation can only be closed through its two buttons, not with back or an outside
        // tap.
        rxDialog.setCancelable(false);
        rxDialog.show();
    }

    /**
     * Sends an intent that carries only the action, through broadcastManager from the base class,
     * so any receiver registered for that action is notified.
     */
    public void sendTransBroadcast(String action) {
        Intent intent = new Intent(action);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Created in initView after the first load, and used by the deletion flow and the worker's
     * final step.
     */
    LoadingDialog progressDialog;
    /**
     * Created in initViews and used both by onRefreshData and by the deletion worker thread.
     */
    VoiceRecordDao voiceRecordDao;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
