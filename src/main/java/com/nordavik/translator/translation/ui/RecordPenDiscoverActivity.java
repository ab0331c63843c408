/*
 * Scans for BLE devices whose advertised name is in the allowed list and adds one clickable row
 * per new address. On a click it tells RecordPenService to connect and saves the pen's address and
 * name. startScan and stopScan are paired through a ten-second delayed stopRunnable, which ends
 * the scan and, if nothing was found, switches to the rediscover panel. Results arrive through
 * scanCallback, which shares foundAddresses with that runnable.
 */
package com.nordavik.translator.translation.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordavik.translator.R;
import com.nordavik.translator.core.BaseActivity;
import com.nordavik.translator.data.Constant;
import com.nordavik.translator.translation.service.RecordPenService;
import com.nordavik.translator.utils.SharedPreferencesUtil;
import com.nordavik.translator.utils.Utils;
import com.nordavik.translator.weight.RippleImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 搜索录音笔: 按 assets/device.txt 的名字扫描, 列出找到的录音笔, 点选后连接
 */
public class RecordPenDiscoverActivity extends BaseActivity {
    // 扫描时长
    private static final long SCAN_PERIOD = 10000;
    RelativeLayout layDiscover;
    RelativeLayout layRediscover;
    LinearLayout layResult;
    LinearLayout laySearchResult;
    RippleImageView rippleImageView;

    private List<String> deviceNames;
    /**
     * Addresses already listed; add returns false for a repeat, which stops duplicate rows.
     */
    private final Set<String> foundAddresses = new HashSet<>();
    private BluetoothLeScanner scanner;
    /**
     * Created on the main thread, so the timeout runs there too.
     */
    private final Handler handler = new Handler();

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_record_pen_discover;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Names are loaded before the scan starts because every scan result is checked against
        // them.
        deviceNames = Utils.readDeviceFile(this);
        startScan();
    }

    private void startScan() {
        layRediscover.setVisibility(View.GONE);
        layDiscover.setVisibility(View.VISIBLE);
        rippleImageView.startWaveAnimation();
        // The scanner is null while Bluetooth is off; the timeout is still posted, so the
        // rediscover panel appears after the period.
        scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(scanCallback);
        }
        handler.postDelayed(stopRunnable, SCAN_PERIOD);
    }

    private void stopScan() {
        // Removing the pending timeout keeps the runnable from firing after onDestroy. Setting
        // scanner to null makes a second stopScan leave the scanner alone.
        handler.removeCallbacks(stopRunnable);
        rippleImageView.stopWaveAnimation();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            scanner = null;
        }
    }

    // 扫描结束, 一台都没找到时显示重新搜索
    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            stopScan();
            if (foundAddresses.isEmpty()) {
                layDiscover.setVisibility(View.GONE);
                layRediscover.setVisibility(View.VISIBLE);
            }
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            String name = device.getName();
            // Skips devices with no name, a name not in the list, or an address already listed.
            if (name == null || !deviceNames.contains(name) || !foundAddresses.add(device.getAddress())) return;
            layDiscover.setVisibility(View.GONE);
            layResult.setVisibility(View.VISIBLE);
            TextView row = new TextView(mContext);
            row.setText(name + "  " + device.getAddress());
            row.setTextSize(16);
            row.setPadding(48, 36, 48, 36);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relies on RecordPenService having been created; getInstance returns null
                    // otherwise.
                    RecordPenService.getInstance().connect(device.getAddress());
                    SharedPreferencesUtil.putString(Constant.SP_NAME, Constant.SP_BLE_RECORD_EXTRA_MAC_ADDRESS, device.getAddress());
                    SharedPreferencesUtil.putString(Constant.SP_NAME, Constant.SP_BLE_RECORD_EXTRA_BLE_NAME, name);
                    finish();
                }
            });
            laySearchResult.addView(row);
        }
    };

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.rlRediscover:
                // foundAddresses is not cleared, so pens listed earlier are not added again and
                // their rows stay.
                startScan();
                break;
            case R.id.tvUnableOpen:
                showToast(getString(R.string.text_record_search_unable_open_tip));
                break;
            case R.id.tvNoFound:
                showToast(getString(R.string.text_record_search_no_found_tip));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        stopScan();
        super.onDestroy();
    }
}
