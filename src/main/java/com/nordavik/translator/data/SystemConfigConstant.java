/*
 * Static holders for the About-screen links, each empty until init copies the stored value for its
 * key from the shared preferences. Every key string equals its field name. Values are read only
 * when init runs, so later preference writes show up only after init is called again.
 */
package com.nordavik.translator.data;

import com.nordavik.translator.utils.SharedPreferencesUtil;

/**
 * System config values (links of the About screen), loaded from the "askSpName" preferences that
 * WelcomeActivity.initSystemConfig writes.
 */
public class SystemConfigConstant {
    /**
     * Public and mutable, so any code can overwrite a value between init calls.
     */
    public static String app_sys_help_url_cn = "";
    public static String app_sys_help_url_en = "";
    public static String app_sys_user_agreement_cn = "";
    public static String app_sys_user_agreement_en = "";
    public static String app_sys_privacy_policy_cn = "";
    public static String app_sys_privacy_policy_en = "";
    public static String app_sys_company_website = "";

    public static void init() {
        app_sys_help_url_cn = SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, "app_sys_help_url_cn", "");
        app_sys_help_url_en = SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, "app_sys_help_url_en", "");
        app_sys_user_agreement_cn = SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, "app_sys_user_agreement_cn", "");
        app_sys_user_agreement_en = SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, "app_sys_user_agreement_en", "");
        app_sys_privacy_policy_cn = SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, "app_sys_privacy_policy_cn", "");
        app_sys_privacy_policy_en = SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, "app_sys_privacy_policy_en", "");
        app_sys_company_website = SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, "app_sys_company_website", "");
    }
}
