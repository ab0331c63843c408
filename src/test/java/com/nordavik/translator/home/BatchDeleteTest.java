/*
 * Drives the batch-delete screen against three stored recordings, each with .pcm, .wav and .opus
 * files, while a RecordPenService is running. Tests tick rows or use select-all, then go through
 * the completion dialog choosing phone-only or phone-and-pen deletion. They then wait for the
 * loading dialog, which is expected to close once the background delete finishes. Assertions cover
 * the remaining database rows and files, refresh broadcasts counted by a local receiver, the
 * stored offline client id, and the exact bytes written over GATT to a connected pen.
 * RecordPenService's static flags are reset in setUp and tearDown so one test's busy state cannot
 * leak into another.
 */
package com.nordavik.translator.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.translator.R;
import com.nordavik.translator.TestSupport;
import com.nordavik.translator.data.Constant;
import com.nordavik.translator.db.VoiceRecordDao;
import com.nordavik.translator.home.ui.BatchRecordFileListFragment;
import com.nordavik.translator.model.VoiceRecordVo;
import com.nordavik.translator.translation.service.RecordPenService;
import com.nordavik.translator.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BatchDeleteTest {
    /**
     * The list shows client ids in descending order, so row 0 is IDS[2] and row 2 is IDS[0].
     */
    private static final String[] IDS = {"20240101000001", "20240101000002", "20240101000003"};
    private Application app;
    private RecordPenService pen;
    private VoiceRecordDao dao;
    /**
     * Incremented on the main looper each time the refresh broadcast arrives.
     */
    private int refreshes;
    private BatchRecordFileListFragment activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.resetDatabase();
        // These flags are static, so a previous test's recording or transcribing state would
        // otherwise block deletion here.
        RecordPenService.isRecoding = RecordPenService.isOfflineTransing = false;
        // 进入本页前 MainActivity 已启动录音笔服务
        pen = Robolectric.setupService(RecordPenService.class);
        dao = new VoiceRecordDao(app);
        for (String id : IDS) {
            VoiceRecordVo vo = new VoiceRecordVo();
            vo.setCliendId(id);
            // The last character of the id gives the names rec1 to rec3.
            vo.setName("rec" + id.charAt(13));
            vo.setVoicePath(file(id, ".pcm").getPath());
            dao.insert(vo);
            for (String ext : new String[]{".pcm", ".wav", ".opus"}) {
                assertTrue(file(id, ext).createNewFile());
            }
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes++;
            }
        }, new IntentFilter(Constant.ACTION_RECORD_PEN_RECORD_REFRESH));
        // IDS[2] is stored as the remembered offline client id so that deleting it can be checked
        // to clear the value.
        SharedPreferencesUtil.putString("askSpName", "SP_BLE_RECORD_OFFLINE_CLIENTID", IDS[2]);
        activity = Robolectric.buildActivity(BatchRecordFileListFragment.class).setup().get();
        // Runs queued main-thread work so the list is filled before any test reads it.
        idle();
    }

    @After
    public void tearDown() {
        // One test sets isRecoding to true; resetting it here keeps the static flag from reaching
        // later tests.
        RecordPenService.isRecoding = false;
        idle();
    }

    private File file(String id, String ext) {
        return new File(app.getExternalFilesDir("voice"), id + ext);
    }

    private static void idle() {
        // With Robolectric's paused main looper, posted tasks run only when the looper is idled
        // like this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    // 行按 clientId 倒序: 0 -> ...03, 1 -> ...02, 2 -> ...01
    private RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Forces a 1080x1920 measure and layout so the RecyclerView creates the row views that
        // getChildAt returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private boolean checked(int row) {
        return ((CheckBox) list().getChildAt(row).findViewById(R.id.cbOperate)).isChecked();
    }

    // 完成 -> 选 "仅手机" 或 "手机和录音笔" -> 确认删除, 等后台线程删完
    private void delete(int choice) throws InterruptedException {
        click(R.id.tvComplete);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogFalse).performClick();
        // After confirming, the newest dialog is the loading dialog. The loop idles the looper and
        // sleeps 20 ms up to 200 times, roughly 4 s, so the background thread's result can be
        // posted back and dismiss it. The assertion fails if it is still showing after that.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        for (int i = 0; i < 200 && loading.isShowing(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertFalse(loading.isShowing());
    }

    private int rows() {
        // Counts rows in the database rather than in the adapter, so it reflects what was actually
        // deleted.
        return dao.queryMsg("1", 0).size();
    }

    @Test
    public void onlyDeletesCheckedRowsAndFiles() throws Exception {
        // Row clicks toggle the checkbox: rows 0 and 1 are ticked, row 1 is unticked and then
        // ticked again, leaving IDS[2] and IDS[1] selected.
        list().getChildAt(0).performClick();
        list().getChildAt(1).performClick();
        assertTrue(checked(0) && checked(1) && !checked(2));
        list().getChildAt(1).performClick();
        assertFalse(checked(1));
        list().getChildAt(1).performClick();

        delete(R.id.bt_only);
        // Only IDS[0] survives, and all three file types of the two deleted ids are removed.
        assertEquals(1, rows());
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals(IDS[0], dao.queryMsg("1", 0).get(0).getCliendId());
        for (String ext : new String[]{".pcm", ".wav", ".opus"}) {
            assertTrue(file(IDS[0], ext).exists());
            assertFalse(file(IDS[1], ext).exists());
            assertFalse(file(IDS[2], ext).exists());
        }
        // One delete produces exactly one refresh broadcast.
        assertEquals(1, refreshes);
        // 离线时删掉的录音若是记下的离线 clientId, 清掉它
        assertEquals("", SharedPreferencesUtil.getString("askSpName", "SP_BLE_RECORD_OFFLINE_CLIENTID"));
    }

    @Test
    public void allSendsDeleteFrameToConnectedPen() throws Exception {
        String addr = "00:11:22:33:44:55";
        pen.connect(addr);
        // The last GATT the shadow device created for this address is the pen's connection. The
        // service added with a writable data characteristic lets discovery succeed once
        // notifyConnection reports the link as up.
        List<BluetoothGatt> gatts = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(addr)).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(Constant.UUID_SCAN), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(Constant.UUID_SEND_DATA),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(addr);
        idle();
        assertTrue(pen.isConnected());

        // Row 1 is IDS[1], so only that recording is deleted from both phone and pen.
        list().getChildAt(1).performClick();
        delete(R.id.bt_all);
        // 55 AA 长度 0F, 命令 0A, clientId 的 ASCII
        byte[] frame = new byte[18];
        frame[0] = 0x55;
        frame[1] = (byte) 0xAA;
        frame[2] = 0x0F;
        frame[3] = 0x0A;
        System.arraycopy(IDS[1].getBytes("US-ASCII"), 0, frame, 4, 14);
        assertArrayEquals(frame, shadowOf(gatt).getLatestWrittenBytes());
        // Deleting from the pen also removes the phone row and its file.
        assertEquals(2, rows());
        assertFalse(file(IDS[1], ".pcm").exists());
    }

    @Test
    public void selectAllToggleAndBusyPenDeleteNothing() throws Exception {
        TextView left = activity.findViewById(R.id.tv_left);
        assertEquals(activity.getString(R.string.text_batch_delete),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // tv_left toggles between select-all and unselect-all, and its label flips to offer the
        // opposite action.
        click(R.id.tv_left);
        assertEquals(activity.getString(R.string.text_unselect_all), left.getText().toString());
        assertTrue(checked(0) && checked(1) && checked(2));
        click(R.id.tv_left);
        assertEquals(activity.getString(R.string.text_select_all), left.getText().toString());
        assertFalse(checked(0) || checked(1) || checked(2));
        // Deleting with nothing selected removes no rows but still sends one refresh broadcast.
        delete(R.id.bt_only);
        assertEquals(3, rows());
        assertEquals(1, refreshes);

        // 录音笔在录音: 提示, 不删
        click(R.id.tv_left);
        RecordPenService.isRecoding = true;
        delete(R.id.bt_all);
        assertEquals(3, rows());
        assertTrue(file(IDS[2], ".pcm").exists());
        assertEquals(activity.getString(R.string.text_home_recording_tip).trim(),
                ShadowToast.getLatestToast().getView().<TextView>findViewById(R.id.toast_tv).getText().toString().trim());

        // tv_right closes the screen.
        click(R.id.tv_right);
        assertTrue(activity.isFinishing());
    }
}
