package com.nordavik.translator.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordavik.translator.R;
import com.nordavik.translator.common.ToolBarOptions;
import com.nordavik.translator.core.BaseActivity;
import com.nordavik.translator.data.Constant;
import com.nordavik.translator.data.SystemConfigConstant;
import com.nordavik.translator.utils.SharedPreferencesUtil;
import com.nordavik.translator.utils.XUtils;
import com.xuexiang.xutil.app.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功能：关于
 */

public class Ac_About extends BaseActivity {

    @BindView(R.id.version)
    TextView tv_version;
    @BindView(R.id.copyright)
    TextView mCopyrightTextView;

    @Override
    public void initView() {
        setToolBar(new ToolBarOptions(getString(R.string.text_set_about_us)));
        // Appends a full-width colon and a %s placeholder to the localized label, then fills the
        // placeholder with the version name, giving "<label>：<version>".
        tv_version.setText(String.format(getString(R.string.about_item_version_name) + "：%s", AppUtils.getAppVersionName()));
        // Only the four-digit year is formatted. Locale.CHINA fixes the locale used to render it,
        // and the year fills the placeholder in about_copyright.
        String year = new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
        mCopyrightTextView.setText(String.format(getResources().getString(R.string.about_copyright), year));
    }

    /**
     * There is nothing to load here; everything shown is computed in initView.
     */
    @Override
    public void initData() {

    }


    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_about;
    }

    /**
     * The binding class wires every id listed here with a debouncing listener that forwards the
     * click to this method.
     */
    @OnClick({R.id.tvProxy, R.id.tvPrivice, R.id.tv_about_item_homepage, R.id.tv_about_item_wiki, R.id.tv_about_item_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_about_item_homepage:
                XUtils.goWeb(mContext, SystemConfigConstant.app_sys_company_website);
                break;
            case R.id.tv_about_item_wiki:
                // Only an exact "zh_CN" opens the Chinese page. Any other stored code, or none at
                // all (read as "en_US"), opens the English one. The tvPrivice and tvProxy rows
                // follow the same rule.
                if ("zh_CN".equals(SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE, "en_US"))) {
                    XUtils.goWeb(mContext, SystemConfigConstant.app_sys_help_url_cn);
                } else {
                    XUtils.goWeb(mContext, SystemConfigConstant.app_sys_help_url_en);
                }
                break;
            case R.id.tv_about_item_update:
                XUtils.checkUpdate(mContext, true);
                break;
            case R.id.tvPrivice:
                if ("zh_CN".equals(SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE, "en_US"))) {
                    XUtils.goWeb(mContext, SystemConfigConstant.app_sys_privacy_policy_cn);
                } else {
                    XUtils.goWeb(mContext, SystemConfigConstant.app_sys_privacy_policy_en);
                }
                break;
            case R.id.tvProxy:
                if ("zh_CN".equals(SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE, "en_US"))) {
                    XUtils.goWeb(mContext, SystemConfigConstant.app_sys_user_agreement_cn);
                } else {
                    XUtils.goWeb(mContext, SystemConfigConstant.app_sys_user_agreement_en);
                }
                break;
            default:
                break;

        }

    }


}
