/*
 * Waits on a guide screen until Bluetooth is on, then opens RecordPenDiscoverActivity and finishes
 * itself. initData starts a once-per-second poll of the default Bluetooth adapter that reposts
 * itself until Bluetooth is enabled. The setting button opens a dialog whose second button turns
 * Bluetooth on directly, which the poll then notices. onDestroy removes the pending poll.
 */
package com.nordavik.translator.translation.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.OnClick;

import com.nordavik.translator.R;
import com.nordavik.translator.core.BaseActivity;
import com.nordavik.translator.weight.dialog.DialogSureFalse;

public class RecordPenGuideActivity extends BaseActivity {

    /**
     * Created on the main thread, so the poll runs there and may start an activity.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending poll so a destroyed activity does not start the discover screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_record_search_guide;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        handelBle();
    }

    /**
     * Polls every 1000 ms and reposts itself until Bluetooth is enabled; onDestroy stops it.
     */
    public void handelBle() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isBuluetoothOpen()) {
                    // The discover screen replaces this one, so the guide is not left on the back
                    // stack.
                    startActivity(new Intent(mContext, RecordPenDiscoverActivity.class));
                    finish();
                } else {
                    handelBle();
                }
            }
        }, 1000);

    }

    /**
     * Returns false when the device has no Bluetooth adapter as well as when it is off.
     */
    public boolean isBuluetoothOpen() {
        BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
        if (ba != null) {
            if (ba.isEnabled()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * The generated binding sends the clicks for both ids here.
     */
    @OnClick({R.id.ivClose, R.id.rlGoSetting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.rlGoSetting:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        final DialogSureFalse rxDialog = new DialogSureFalse(mContext);
        rxDialog.getTitleView().setVisibility(View.GONE);
        rxDialog.getContentView().setText(getString(R.string.text_record_search_open_go_to_set_dialog_content));
        rxDialog.getSureView().setText(getString(R.string.text_record_search_open_go_to_set_dialog_btn));
        rxDialog.getFalseView().setText(getString(R.string.text_record_search_open_go_to_set_dialog_btn_open_ble));
        rxDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only closes the dialog.
                rxDialog.cancel();
            }
        });
        rxDialog.getFalseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before asking the adapter to enable; the running poll then
                // picks up the change.
                rxDialog.cancel();
                // 如果没有打开蓝牙，直接开启
                BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
                if (ba != null) {
                    if (!ba.isEnabled()) {
                        ba.enable();
                    }
                }
            }
        });
        rxDialog.show();
    }


}
