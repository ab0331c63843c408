/*
 * Shows the app's onboarding guide in the language saved in preferences, then hands off to
 * MainActivity when the user skips. The base guide class calls the two overrides below for the
 * page list and the skip target.
 */
package com.nordavik.translator;

import android.app.Activity;
import android.os.Bundle;

import com.nordavik.translator.data.Constant;
import com.nordavik.translator.home.ui.MainActivity;
import com.nordavik.translator.utils.LanguageUtil;
import com.nordavik.translator.utils.SharedPreferencesUtil;
import com.xuexiang.xui.widget.activity.BaseGuideActivity;

import java.util.List;

/**
 * 用户引导界面
 *
 */
public class UserGuideActivity extends BaseGuideActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored locale is applied before super.onCreate so that the views built by the base
        // class use the chosen language.
        new LanguageUtil(this).changeLang();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected List<Object> getGuideResourceList() {
         // Only an exact "zh_CN" picks the Chinese pages. Any other value, including the "en_US"
         // default for a missing entry, gets the English pages.
         String langInfo = SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE, "en_US");
         if("zh_CN".equals(langInfo)) {
             return Constant.getUsertGuidesZh();
         }else {
             return Constant.getUsertGuidesEn();
         }
    }

    @Override
    protected Class<? extends Activity> getSkipClass() {
        // The base class opens this activity when the guide is skipped.
        return MainActivity.class;
    }
}
