/*
 * Receives connectivity broadcasts, reads the current network state and forwards it to whatever
 * listener BaseActivity.evevt holds at that moment. Broadcasts with other actions are ignored;
 * NetEvevt is the interface that listener implements.
 */
package com.nordavik.translator.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.nordavik.translator.utils.NetUtil;

/**
 * 网络状态变化广播：把新状态（1 wifi，0 移动，-1 无网络）告诉当前的 BaseActivity.evevt
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netWorkState = NetUtil.getNetWorkState(context);
            // With no listener set the change is dropped, not queued.
            if (BaseActivity.evevt != null) {
                BaseActivity.evevt.onNetChange(netWorkState);
            }
        }
    }

    // 自定义网络变化接口
    public interface NetEvevt {
        void onNetChange(int netMobile);
    }
}
