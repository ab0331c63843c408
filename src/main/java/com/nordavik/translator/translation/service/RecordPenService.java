/*
 * Keeps one BLE GATT link to the recording pen, sends framed commands and turns its replies into
 * recording rows and .pcm files. connect opens the link. After service discovery it requests
 * notifications on the reply characteristic, marks itself connected and broadcasts; the file-data
 * notification follows from onDescriptorWrite. Replies go through onFrame, file bytes are appended
 * to transOut, and each state change updates VoiceRecordDao and sends a local refresh broadcast.
 * The public static flags and the clientId kept in shared preferences are the state shared with
 * screens.
 */
package com.nordavik.translator.translation.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nordavik.translator.data.Constant;
import com.nordavik.translator.db.VoiceRecordDao;
import com.nordavik.translator.model.VoiceRecordVo;
import com.nordavik.translator.utils.HexString;
import com.nordavik.translator.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 录音笔蓝牙服务: 保持与录音笔的 GATT 连接, 发命令, 收录音笔的回复和录音文件.
 * 帧: 0x55 0xAA, 长度(命令+数据), 命令, 数据(ASCII).
 */
public class RecordPenService extends Service {
    // app -> 录音笔; 录音笔以同一命令字回复
    public static final int CMD_START_RECORD = 0x01; // 开始录音, 回复数据为录音笔时间 yyyyMMddHHmmss(录音的 clientId)
    public static final int CMD_STOP_RECORD = 0x02;  // 停止录音
    public static final int CMD_GET_FILE = 0x03;     // 请求录音文件, 数据为 clientId; 文件内容经 UUID_RECEIVE_FILE_DATA 发来
    public static final int CMD_FILE_END = 0x04;     // 录音笔 -> app: 文件发完
    // 0x0A 删除录音, 数据为 clientId (BatchRecordFileListFragment 发送)

    public static boolean isRecoding = false;             // 录音笔在录音
    public static boolean isOfflineTransing = false;      // 正在接收录音文件
    public static boolean isOfflineTransingPause = false; // 接收中断开, 等待重新下载
    public static boolean isRecodReDownload = false;      // 正在重新下载中断过的文件
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever the service
     * is not running.
     */
    private static RecordPenService instance;
    private BluetoothGatt bluetoothGatt;
    private boolean connected;
    private VoiceRecordDao voiceRecordDao;
    /**
     * Recording key of the transfer in progress, used to find the file and the row when the file
     * end frame arrives.
     */
    private String transClientId;
    /**
     * Open only between downloadFile and either the file end frame or a disconnect; while it is
     * null, incoming file data is dropped.
     */
    private FileOutputStream transOut;

    public static RecordPenService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        voiceRecordDao = new VoiceRecordDao(this);
    }

    public void connect(String address) {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        connected = false;
        // autoConnect is false, so this makes one direct attempt; connected becomes true only in
        // onServicesDiscovered.
        bluetoothGatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).connectGatt(this, false, gattCallback);
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Needs a discovered link: bluetoothGatt and the send characteristic must exist, otherwise
     * this throws NullPointerException.
     */
    public void sendCommondDevice(byte[] bytes) {
        BluetoothGattCharacteristic c = characteristic(Constant.UUID_SEND_DATA);
        c.setValue(bytes);
        bluetoothGatt.writeCharacteristic(c);
    }

    // 组帧发送: 55 AA 长度 命令 数据
    public void sendCommond(int cmd, String data) {
        // The length byte counts the command plus the data characters. For example, cmd 3 with
        // data "12" gives "55AA0303" + "3132", sent as 55 AA 03 03 31 32. This equals the byte
        // count only for ASCII data.
        sendCommondDevice(HexString.hexToBytes(String.format("55AA%02x%02x", data.length() + 1, cmd) + HexString.strTo16(data)));
    }

    // 请求录音笔发送文件, 数据写入 RootPath/<clientId>.pcm
    public void downloadFile(String clientId) {
        // The file is opened first, so a failure returns with no flag, preference or state
        // changed. The stream truncates any earlier partial file, so an interrupted download
        // starts over from byte zero.
        try {
            transOut = new FileOutputStream(pcmFile(clientId));
        } catch (IOException e) {
            return;
        }
        transClientId = clientId;
        // A transfer counts as a re-download only when the previous one was cut off by a
        // disconnect.
        isRecodReDownload = isOfflineTransingPause;
        isOfflineTransingPause = false;
        isOfflineTransing = true;
        SharedPreferencesUtil.putString(Constant.SP_NAME, Constant.SP_BLE_DEVICE_TIME, clientId);
        setState(clientId, "2");
        // The command goes out last so transOut is ready before the first file bytes can arrive.
        sendCommond(CMD_GET_FILE, clientId);
    }

    private File pcmFile(String clientId) {
        return new File(getExternalFilesDir("voice"), clientId + ".pcm");
    }

    private BluetoothGattCharacteristic characteristic(String uuid) {
        for (BluetoothGattService s : bluetoothGatt.getServices()) {
            BluetoothGattCharacteristic c = s.getCharacteristic(UUID.fromString(uuid));
            if (c != null) return c;
        }
        return null;
    }

    // 打开通知: 一次只能写一个描述符, 第二个在 onDescriptorWrite 里写
    private void enableNotify(String uuid) {
        BluetoothGattCharacteristic c = characteristic(uuid);
        if (c == null) return;
        // This enables local delivery of changes; the pen starts sending only after the descriptor
        // write below.
        bluetoothGatt.setCharacteristicNotification(c, true);
        BluetoothGattDescriptor d = c.getDescriptor(CCCD);
        if (d != null) {
            d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(d);
        }
    }

    // 改录音状态: 0 已下载, 1 待下载, 2 录音中/下载中
    private void setState(String clientId, String state) {
        voiceRecordDao.updateMsg(clientId, state);
        broadcast(Constant.ACTION_RECORD_PEN_RECORD_REFRESH);
    }

    private void broadcast(String action) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }

    private void onFrame(byte[] v) {
        // A frame needs the 55 AA header, a command byte, and a total of at least 3 plus the
        // length byte. For example, 55 AA 03 01 31 32 has length 3 and six bytes, so it passes;
        // shorter or foreign packets are dropped silently.
        if (v.length < 4 || v[0] != 0x55 || v[1] != (byte) 0xAA || v.length < 3 + (v[2] & 0xff)) return;
        // The data is the length minus the command byte, taken from offset 4 and decoded with the
        // platform charset; in the example above it is "12".
        String data = new String(v, 4, (v[2] & 0xff) - 1);
        // Read before the switch so the stop reply uses the key saved by the last start reply or
        // download.
        String clientId = SharedPreferencesUtil.getString(Constant.SP_NAME, Constant.SP_BLE_DEVICE_TIME);
        switch (v[3]) {
            case CMD_START_RECORD:
                isRecoding = true;
                SharedPreferencesUtil.putString(Constant.SP_NAME, Constant.SP_BLE_DEVICE_TIME, data);
                VoiceRecordVo vo = new VoiceRecordVo();
                vo.setCliendId(data);
                vo.setName(data);
                vo.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                vo.setUpdateTime(vo.getCreateTime());
                vo.setVoicePath(pcmFile(data).getPath());
                vo.setState("2");
                // Inserted in state "2", with the name, key and path all taken from the pen time.
                voiceRecordDao.insert(vo);
                broadcast(Constant.ACTION_RECORD_PEN_RECORD_REFRESH);
                break;
            case CMD_STOP_RECORD:
                isRecoding = false;
                // The finished recording stays on the pen and is marked "1".
                setState(clientId, "1");
                break;
            case CMD_FILE_END:
                if (transOut == null) return;
                try {
                    transOut.close();
                } catch (IOException e) {
                }
                transOut = null;
                // Size and length come from the file on disk, not from any count sent by the pen.
                File file = pcmFile(transClientId);
                VoiceRecordVo record = voiceRecordDao.queryByClientId(transClientId);
                record.setVoicePath(file.getPath());
                record.setVoiceFileSize(file.length() + "");
                record.setTotalSize(file.length());
                record.setReceiveSize(file.length());
                // 16kHz 单声道 16bit: 每秒 32000 字节
                record.setSeconds(file.length() / 32000);
                record.setState("0");
                voiceRecordDao.update(record);
                isOfflineTransing = false;
                isRecodReDownload = false;
                broadcast(Constant.ACTION_RECORD_PEN_RECORD_REFRESH);
                break;
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // The connected state only triggers discovery; the connected flag waits for
            // onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
                return;
            }
            // Only disconnects of the current link are handled; events from a replaced link and
            // other states are ignored.
            if (newState != BluetoothProfile.STATE_DISCONNECTED || gatt != bluetoothGatt) return;
            connected = false;
            gatt.close();
            if (isRecoding) { // 录音留在录音笔上, 等待下载
                isRecoding = false;
                setState(SharedPreferencesUtil.getString(Constant.SP_NAME, Constant.SP_BLE_DEVICE_TIME), "1");
            }
            // A cut-off transfer closes its partial file and sets the pause flag, so the next
            // downloadFile marks itself a re-download.
            if (isOfflineTransing) {
                isOfflineTransing = false;
                isOfflineTransingPause = true;
                try {
                    transOut.close();
                } catch (IOException e) {
                }
                transOut = null;
            }
            broadcast(Constant.ACTION_RECORD_PEN_BLE_DISCONNECTED);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Without the send characteristic, the link is left unmarked and no connected
            // broadcast goes out.
            if (characteristic(Constant.UUID_SEND_DATA) == null) return;
            enableNotify(Constant.UUID_RECEIVE_DATA);
            connected = true;
            broadcast(Constant.ACTION_RECORD_PEN_BLE_CONNECTED);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Status is not checked; the chain continues whenever the reply characteristic's
            // descriptor write completes.
            if (descriptor.getCharacteristic().getUuid().equals(UUID.fromString(Constant.UUID_RECEIVE_DATA))) {
                enableNotify(Constant.UUID_RECEIVE_FILE_DATA);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
            // Reply frames and file bytes arrive on separate characteristics; file bytes are
            // appended raw in arrival order.
            if (c.getUuid().equals(UUID.fromString(Constant.UUID_RECEIVE_DATA))) {
                onFrame(c.getValue());
            } else if (transOut != null) { // 文件数据
                try {
                    transOut.write(c.getValue());
                } catch (IOException e) {
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        instance = null;
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        super.onDestroy();
    }
}
