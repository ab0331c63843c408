/*
 * Abstract base for the app's activities. onCreate requests missing permissions, registers the
 * activity as the static network-change receiver, drops duplicate launcher starts and runs
 * LanguageUtil.changeLang. Then, if a subclass supplies a layout, it binds views and calls
 * initView and then initData. Request results arrive through the BaseView callbacks, which close
 * the progress dialogs and show messages as snackbars. The two dialog fields are created lazily
 * and reused across calls; onDestroy dismisses them and cancels network requests tagged with this
 * view.
 */
package com.nordavik.translator.core;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordavik.translator.R;
import com.nordavik.translator.common.ToolBarOptions;
import com.nordavik.translator.core.model.BaseModel;
import com.nordavik.translator.utils.LanguageUtil;
import com.nordavik.translator.utils.NetUtil;
import com.jaeger.library.StatusBarUtil;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.listeners.ActionClickListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements BaseView, NetBroadcastReceiver.NetEvevt {
    private static final String TAG = BaseActivity.class.getName();
    /**
     * Set to this only when a layout id is supplied; it stays null otherwise.
     */
    protected BaseActivity mContext;
    private MaterialDialog horizontalMaterialDialog;
    private MaterialDialog materialDialog;
    private Toolbar toolbar;
    public LocalBroadcastManager broadcastManager;

    protected InputMethodManager inputMethodManager;

    /**
     * Last known network type, taken from NetUtil at creation and from onNetChange afterwards;
     * isNetConnect reads it.
     */
    private int netMobile;
    /**
     * Static, so it always points at the most recently created activity; onDestroy clears it
     * when that activity goes.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;


    /**
     * Directory for recorded voice files under the app's external files dir. It is null until
     * onCreate gets a non-zero layout id.
     */
    public String RootPath = null;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 权限管理
         **/
        initPermission();


        // Registered before the duplicate-launch check, so even an activity that finishes at once
        // holds evevt until its onDestroy releases it.
        evevt = this;
        inspectNet();
        if (!isTaskRoot()) { // 解决：Activity 栈中重复创建的问题
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && intentAction.equals(Intent.ACTION_MAIN)) {
                // Finishing here skips the language change, the layout and both init hooks;
                // onDestroy still runs for this instance.
                finish();
                return;
            }
        }
        LanguageUtil languageUtil = new LanguageUtil(this);
        languageUtil.changeLang();
        // A return of 0 skips all binding and initView/initData. That leaves mContext,
        // broadcastManager, inputMethodManager and RootPath null, so methods that use them must
        // not be called then.
        int contentViewId = getContentViewId(savedInstanceState);
        if (contentViewId != 0) {
            setContentView(contentViewId);
            mContext = this;
            // Binding must follow setContentView so ButterKnife can find the views, and must
            // precede initView so subclasses see bound fields.
            ButterKnife.bind(this);
            broadcastManager = LocalBroadcastManager.getInstance(mContext);
            //修改状态栏颜色
            StatusBarUtil.setColorNoTranslucent(mContext, getColor(R.color.window_state_color));
            // 键盘管理
            inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));

            // 录音文件存放目录
            RootPath = getExternalFilesDir("voice").getPath();

            // 绑定子列表
            initView();
            // initView runs before initData, so data setup can rely on views that are already
            // initialised.
            initData();
        }

    }

    /**
     * 检查并申请所需权限（含android12蓝牙权限）
     */
    public void initPermission() {

        // 要申请的权限
        String[] permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION

        };


        // Only permissions not yet granted are collected. When everything is already granted, no
        // request is made and onRequestPermissionsResult does not fire.
        List<String> mRequestPermissionList = new ArrayList<>();

        // 逐个判断权限,如果未有权限，加入
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                mRequestPermissionList.add(permission);
            }
        }

        // Bluetooth scan, advertise and connect are runtime permissions only from Android 12 (API
        // 31), so they are checked only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //12版本
            String[] permissions12 = {
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
            };

            for (String permission12 : permissions12) {
                if (ContextCompat.checkSelfPermission(this, permission12) != PackageManager.PERMISSION_GRANTED) {
                    mRequestPermissionList.add(permission12);
                }
            }
        }


        // list转成数组
        String[] sendstr = new String[mRequestPermissionList.size()];

        // 申请权限
        if (!mRequestPermissionList.isEmpty()) {
            // toArray fills sendstr because it is sized exactly to the list. Request code 123 is
            // not checked when the results come back.
            ActivityCompat.requestPermissions(this, mRequestPermissionList.toArray(sendstr), 123);
        }

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores which permissions were granted and only makes sure the voice directory exists,
        // creating parent folders too. If RootPath is still null, the File constructor throws
        // NullPointerException, which the empty catch swallows.
        try {
            File file = new File(RootPath);
            Log.e(TAG, RootPath + ":" + "isFileExists:" + file.exists());
            if (!file.exists()) {
                boolean created = file.mkdirs();//添加创建多级目录功能
                Log.e(TAG, RootPath + ":" + created);
            }
        } catch (Exception e) {
        }

    }


    protected Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * onDestroy cancels OkHttp requests tagged with this same object.
     */
    public BaseView getBaseView() {
        return this;
    }

    /**
     * Hides the keyboard first, then shows a snackbar with duration 0 through the two-argument
     * form.
     */
    public void showToast(String text) {
        hideSoftKeyboard();
        showToast(text, 0);
    }

    public void showToast(String text, int duration) {
        // Any open progress dialog is closed before the message appears, so the message is not
        // left behind the loading dialog.
        dismissProgress();
        SnackbarManager.show(
                Snackbar.with(this)
                        .text(text)
                        .duration(duration)
                        .animation(true), this);
    }

    /**
     * 显示带确定按钮的toast
     */
    public void showToastWithAction(String text, ActionClickListener clickListener) {
        // Unlike showToast, this leaves progress dialogs open; the action label is fixed to 确定.
        hideSoftKeyboard();
        SnackbarManager.show(
                Snackbar.with(this)
                        .text(text)
                        .duration(0L)
                        .actionLabel("确定")
                        .actionListener(clickListener)
                        .animation(true), this);
    }

    /**
     * Shows the shared loading dialog with the default loading text.
     */
    public void showProgress() {
        showProgress(getResString(R.string.loading));
    }

    /**
     * Creates the indeterminate dialog once and reuses it; when it already exists, dismiss
     * followed by show brings it back. Nothing happens while the activity is finishing.
     */
    public void showProgressHorizontal() {
        if (horizontalMaterialDialog == null) {
            if (!isFinishing()) {
                horizontalMaterialDialog = new MaterialDialog.Builder(this)
                        .content(getResString(R.string.loading))
                        .autoDismiss(true)
                        .progress(true, 0)
                        .progressIndeterminateStyle(true)
                        .show();
            }
        } else {
            if (!isFinishing()) {
                horizontalMaterialDialog.dismiss();
                horizontalMaterialDialog.show();
            }
        }
    }

    /**
     * Shares materialDialog with showProgressNoCancel. On reuse it resets the dialog to cancelable
     * and replaces its text with tips.
     */
    public void showProgress(String tips) {
        if (materialDialog == null) {
            if (!isFinishing()) {
                materialDialog = new MaterialDialog.Builder(this)
                        .content(tips)
                        .autoDismiss(true)
                        .progress(true, 0)
                        .show();
            }
        } else {
            if (!isFinishing()) {
                materialDialog.dismiss();
                materialDialog.setCancelable(true);
                materialDialog.setContent(tips);
                materialDialog.show();
            }
        }
    }

    /**
     * Uses the same dialog as showProgress but makes it non-cancelable. On reuse, only
     * cancelability changes, so the text stays whatever was last set.
     */
    public void showProgressNoCancel() {
        if (materialDialog == null) {
            if (!isFinishing()) {
                materialDialog = new MaterialDialog.Builder(this)
                        .cancelable(false)
                        .content(getResString(R.string.loading))
                        .autoDismiss(true)
                        .progress(true, 0)
                        .show();
            }
        } else {
            if (!isFinishing()) {
                materialDialog.dismiss();
                materialDialog.setCancelable(false);
                materialDialog.show();
            }
        }
    }

    /**
     * Does nothing here; handling a successful result is left to subclasses.
     */
    @Override
    public void onSuccess(BaseModel baseModel, int action) {

    }

    /**
     * On a network failure, closes the dialogs and shows the R.string.smssdk_network_error text.
     */
    @Override
    public void onError(int action) {
        dismissProgress();
        showToast(getResString(R.string.smssdk_network_error));
    }

    /**
     * Shows the server-supplied msg as is; resultCode and action are not used.
     */
    @Override
    public void onCodeError(int resultCode, String msg, int action) {
        dismissProgress();
        showToast(msg);
    }

    protected void hideSoftKeyboard() {
        // Skips when the window is set to keep the keyboard hidden, and when no view has focus,
        // because the window token comes from the focused view.
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (this.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setToolBar(ToolBarOptions options) {
        // The layout needs R.id.toolbar; tv_title, tv_right and img_back are looked up inside it
        // as the options require.
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        if (0 != options.titleId) {
            TextView titleTv = toolbar.findViewById(R.id.tv_title);
            titleTv.setText(options.titleId);

        }
        if (0 != options.bgColor) {
            toolbar.setBackgroundColor(getResources().getColor(options.bgColor));
        }
        // Applied after titleId, so titleString wins when both are set.
        if (!TextUtils.isEmpty(options.titleString)) {
            TextView titleTv = toolbar.findViewById(R.id.tv_title);
            titleTv.setText(options.titleString);
        }

        if (!TextUtils.isEmpty(options.titleRightString)) {
            TextView titleTv = toolbar.findViewById(R.id.tv_right);
            titleTv.setText(options.titleRightString);
        }
        if (0 != options.logoId) {
            toolbar.setLogo(options.logoId);
        }
        // When navigation is on, img_back shows navigateId and finishes the activity on click.
        // Otherwise it is removed from the layout with GONE.
        if (options.isNeedNavigate) {
            ImageView imageView = toolbar.findViewById(R.id.img_back);
            imageView.setImageResource(options.navigateId);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            ImageView imageView = toolbar.findViewById(R.id.img_back);
            imageView.setVisibility(View.GONE);

        }
        setSupportActionBar(toolbar);
    }


    /**
     * @return ContentView的资源ID
     */
    public abstract int getContentViewId(Bundle savedInstanceState);

    /**
     * 控件（view）的初始化、绑定。不包括数据对View的设置
     */
    public abstract void initView();

    /**
     * 数据初始化、数据对View的设置
     */
    public abstract void initData();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so an older activity's destruction does not wipe a
        // newer activity's registration.
        if (evevt == this) {
            evevt = null;
        }
        dismissProgress();
        // Cancels pending OkHttp requests tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(
                getBaseView());

    }

    public String getResString(int restringid) {
        return getString(restringid);
    }


    /**
     * The null checks let this run before either dialog has ever been created.
     */
    public void dismissProgress() {
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        if (horizontalMaterialDialog != null) {
            horizontalMaterialDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //网络
    //进入检查网络连接
    public boolean inspectNet() {
        // Reads the current network type into netMobile and reports whether it counts as
        // connected.
        this.netMobile = NetUtil.getNetWorkState(this);
        return isNetConnect();
    }

    //网络变化之后的类型
    @Override
    public void onNetChange(int netMobile) {
        // Stores the new type so later isNetConnect calls see it.
        this.netMobile = netMobile;
    }


    public boolean isNetConnect() {
        // Any value other than 1 or 0 counts as disconnected.
        if (netMobile == 1) {
            // wifi
            return true;
        } else if (netMobile == 0) {
            // 移动网络
            return true;
        }
        return false;
    }


}
