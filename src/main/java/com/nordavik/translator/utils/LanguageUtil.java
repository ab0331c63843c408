/*
 * Reads the saved language code and applies it as both the default Locale and the context's
 * resource locale.
 */
package com.nordavik.translator.utils;

import com.nordavik.translator.data.Constant;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language chosen in the app (a code such as en_US, zh_CN, de_DE) to a context's
 * resources.
 */
public class LanguageUtil {

    private final Context context;

    public LanguageUtil(Context context) {
        this.context = context;
    }

    // 用户选的语言优先，其次 defaultLanguage，都没有时 en_US
    public void changeLang() {
        String code = SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, Constant.SP_USER_LANGUAGE,
                SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE, "en_US"));
        // "zh_CN" gives Locale("zh", "CN"), while a code with no underscore such as "en" gives a
        // language-only Locale; anything after a second underscore is ignored.
        String[] parts = code.split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        // Setting the JVM default also changes locale-dependent formatting elsewhere in the
        // process.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
