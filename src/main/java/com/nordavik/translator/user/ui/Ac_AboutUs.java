/*
 * Shows the app's version name on the about screen; it has no data to load.
 */
package com.nordavik.translator.user.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.nordavik.translator.R;
import com.nordavik.translator.core.BaseActivity;
import com.xuexiang.xutil.app.AppUtils;

/**
 * 关于我们：显示版本号
 */
public class Ac_AboutUs extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_about_us;
    }

    @Override
    public void initView() {
        // Label text and version name are joined by a full-width colon and set once when the view
        // is set up.
        tv_version.setText(getString(R.string.about_item_version_name) + "：" + AppUtils.getAppVersionName());
    }

    @Override
    public void initData() {

    }
}
