/*
 * Shows a full-screen splash image chosen by the saved language. It starts a request for the
 * server's system configuration and arms a 3-second timer. The timer does not wait for the
 * request. When it fires, it writes user and login models with uid 1 into preferences, then opens
 * either the user guide or MainActivity. The config callback finds the entry keyed "record_secert"
 * and uses its value as the key to decrypt every recognised entry. Each decrypted value is stored
 * in the Constant.SP_NAME preferences under the same key, and SystemConfigConstant.init runs again
 * afterwards. onDestroy cancels the timer, so closing the splash early stops the navigation.
 */
package com.nordavik.translator;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nordavik.translator.core.BaseViewList;
import com.nordavik.translator.core.http.MyHttpUtils;
import com.nordavik.translator.core.model.BaseListModel;
import com.nordavik.translator.core.model.BaseModel;
import com.nordavik.translator.data.Constant;
import com.nordavik.translator.data.SystemConfigConstant;
import com.nordavik.translator.data.UrlCentre;
import com.nordavik.translator.home.ui.MainActivity;
import com.nordavik.translator.model.LoginModel;
import com.nordavik.translator.model.SysConfigVo;
import com.nordavik.translator.utils.AESCipher;
import com.nordavik.translator.utils.LanguageUtil;
import com.nordavik.translator.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.model.UserModel;
import com.xuexiang.xutil.app.ActivityUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry screen that runs once per launch and finishes itself after routing on.
 */
public class WelcomeActivity extends Activity {

    /**
     * Tag for the log calls in the config callback.
     */
    private static final String TAG = "WelcomeActivity";
    /**
     * Kept as a field so onDestroy can remove the delayed navigation runnable posted in onCreate.
     */
    private Handler handler;
    /**
     * Splash duration in milliseconds, so 3000 means 3 seconds before navigation.
     */
    private static final long DELAY = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved locale is applied before any view is created, so the splash and later screens
        // use that language.
        new LanguageUtil(this).changeLang();
         // The same rule as the user guide applies: only "zh_CN" selects the Chinese splash
         // drawable, and every other value keeps the English one.
         String langInfo = SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE, "en_US");
         int splashRes = R.drawable.bg_splash_en;
         if("zh_CN".equals(langInfo)) {
             splashRes = R.drawable.bg_splash_cn;
         }
        // A window feature must be requested before getDecorView below installs the decor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background and the content image use the same drawable, so the splash is
        // visible behind the content view as soon as the window draws.
        getWindow().getDecorView().setBackgroundResource(splashRes);
        // super.onCreate runs after the title feature request and the decor background, keeping
        // the order the window requires.
        super.onCreate(savedInstanceState);
        //定义全屏参数
        int flag= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        //设置当前Activity为全屏显示
        getWindow().setFlags(flag,flag);
        ImageView imageView = new ImageView(this);
        // CENTER_CROP scales the image to fill the whole screen while keeping its aspect ratio,
        // and crops whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(splashRes);
        // The content is this single ImageView, with no layout resource.
        setContentView(imageView);
        // Created on the main thread, so the Handler binds to its Looper and the posted runnable
        // runs on the UI thread.
        handler = new Handler();
        // The request is sent before the timer is posted. Navigation happens after DELAY whether
        // or not a response has arrived.
        initSystemConfig();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each time the timer fires, a user model and a login model with uid 1 are written
                // under SP_USER_KEY and SP_LOGIN_KEY, overwriting whatever was stored before.
                UserModel userModel = new UserModel();
                userModel.setUid(1);
                SharedPreferencesUtil.putPreferences(MyApp.getInstance(), Constant.SP_NAME,
                        Constant.SP_USER_KEY, userModel);
                LoginModel loginModel = new LoginModel();
                loginModel.setUid(1);
                SharedPreferencesUtil.putPreferences(MyApp.getInstance(), Constant.SP_NAME,
                        Constant.SP_LOGIN_KEY, loginModel);

                // The flag reads as true until it is written false here. The first start opens
                // the user guide, whose skip goes on to MainActivity; later starts open MainActivity.
                boolean isFirst = SharedPreferencesUtil.getBoolean(Constant.SP_NAME, "is_app_first_start", true);
                if(isFirst) {
                    // The flag is cleared before the guide starts, so a later launch goes straight
                    // to MainActivity even if the guide was never finished.
                    SharedPreferencesUtil.putBoolean(Constant.SP_NAME,"is_app_first_start", false);
                    ActivityUtils.startActivity(UserGuideActivity.class);
                }else { ActivityUtils.startActivity(MainActivity.class);}
                // finish removes the splash from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        }, DELAY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending post on this handler. If the splash is destroyed
        // within the 3 seconds, no preferences are written and no activity is started.
        if(handler!=null)handler.removeCallbacksAndMessages(null);
    }

    private void init() {

    }

    //初始系统配置
    void initSystemConfig() {
        // Called before the request here and again at the end of onSuccess, so it runs both before
        // and after this response's values are written.
        SystemConfigConstant.init();
        // The anonymous TypeToken subclass captures the full generic type
        // BaseListModel<SysConfigVo>, so Gson can build the list items as SysConfigVo.
        Type type = new TypeToken<BaseListModel<SysConfigVo>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        // The only request parameter is systemModel=android.
        params.put("systemModel", "android");
        // Uses request id 0. Of the callback overloads below, only the BaseListModel onSuccess
        // does any work.
        MyHttpUtils.doPostParams(this, type, UrlCentre.GETSYSTEMCONFIGLIST, params, new BaseViewList() {
            @Override
            public void onSuccess(int reqId, BaseListModel response) {// 请求成功
                if (null != response) {// 数据下载成功
                    // Logs the whole response at error level whenever it is non-null.
                    Log.e(TAG, response.toString());
                    int result = response.getResultCode();
                    // Entries are read only when the result code is 1. Any other code skips
                    // straight to the SystemConfigConstant.init call after this block.
                    if (result == 1) {
                        // An exception from the cast, a decryption or a write is logged here.
                        // Entries already written stay stored, later ones are skipped, and init
                        // below still runs.
                        try{
                            // Unchecked cast: the list type comes from the TypeToken above, not
                            // from anything checked at runtime.
                            List<SysConfigVo> resultList = (List<SysConfigVo>)response.getData();
                            if(null != resultList && resultList.size()>0) {
                                // First pass: the value of the first entry keyed "record_secert"
                                // becomes the decryption key for every value in the second pass,
                                // and the break stops at that match.
                                String secret = "";
                                for(SysConfigVo info: resultList ) {
                                    String key = info.getKey();
                                    if("record_secert".equals(key)) {
                                        secret = info.getValue();
                                        break;
                                    }
                                }
                                // Second pass, in list order: each entry whose key matches a
                                // branch has its value decrypted with secret and stored under a
                                // preference key identical to the server key. For example, an
                                // entry keyed "android_tts_en" is stored as "android_tts_en".
                                // Unmatched keys, including "record_secert" itself, are ignored.
                                // If a key appears twice, the later entry overwrites the earlier
                                // one.
                                int entriesLength = resultList.size();
                                for(int i=0; i<entriesLength; i++){
                                    SysConfigVo info = resultList.get(i);
                                    String key = info.getKey();
                                    if("android_record_asr_en".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_record_asr_en", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_record_asr_zh".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_record_asr_zh", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_record_asr_jp".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_record_asr_jp", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_record_asr_ko".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_record_asr_ko", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_record_asr_th".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_record_asr_th", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_baidu_asr_appid".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_baidu_asr_appid", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_baidu_asr_appkey".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_baidu_asr_appkey", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_baidu_asr_secret".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_baidu_asr_secret", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_record_mob_appid".equals(key)) {
                                        // Branches differ only in the key string. The preference
                                        // names keep the server's spelling exactly, such as
                                        // "android_record_mob_sceret", so readers must ask for
                                        // these same strings.
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_record_mob_appid", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_record_mob_sceret".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_record_mob_sceret", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_baidu_trans_appid".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_baidu_trans_appid", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_baidu_trans_sceret".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_baidu_trans_sceret", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_ms_asr_appid".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_ms_asr_appid", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_ms_asr_region".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_ms_asr_region", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_ms_mt_appkey".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_ms_mt_appkey", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_ms_ocr_appkey".equals(key)) {
                                        // A new configuration key needs its own branch in this
                                        // chain. Otherwise it falls through and is never stored.
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_ms_ocr_appkey", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_aliyun_asr_appkey".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_aliyun_asr_appkey", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_aliyun_asr_secret".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_aliyun_asr_secret", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_aliyun_asr_appkey_zh".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_aliyun_asr_appkey_zh", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_aliyun_asr_appkey_en".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_aliyun_asr_appkey_en", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_aliyun_oss_endpoint".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_aliyun_oss_endpoint", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_aliyun_oss_bucketname".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_aliyun_oss_bucketname", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_aliyun_oss_accessKeyId".equals(key)) {
                                        // "android_aliyun_oss_accessKeyId" is compared
                                        // case-sensitively by equals, so a server key differing
                                        // only in case is not stored.
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_aliyun_oss_accessKeyId", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_aliyun_oss_accessKeySecert".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_aliyun_oss_accessKeySecert", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_youdao_ocr_key".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_youdao_ocr_key", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_google_ocr_key".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_google_ocr_key", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_umeng_appkey".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_umeng_appkey", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_support_ble_name".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_support_ble_name", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("app_sys_help_url_cn".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "app_sys_help_url_cn", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("app_sys_help_url_en".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "app_sys_help_url_en", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("app_sys_user_agreement_cn".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "app_sys_user_agreement_cn", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("app_sys_user_agreement_en".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "app_sys_user_agreement_en", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("app_sys_privacy_policy_cn".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "app_sys_privacy_policy_cn", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("app_sys_privacy_policy_en".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "app_sys_privacy_policy_en", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("app_sys_company_website".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "app_sys_company_website", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_tts_cn".equals(key)) {
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_tts_cn", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }else if("android_tts_en".equals(key)) {
                                        // Last branch of the chain. An entry matching none of the
                                        // keys above leaves the preferences unchanged.
                                        SharedPreferencesUtil.putString(Constant.SP_NAME, "android_tts_en", AESCipher.aesDecryptString(info.getValue(),secret));
                                    }
                                }
                            }
                        }catch (Exception e){Log.e(TAG, "initSystemConfig", e);}
                    }
                }
                // Runs on every call of this overload, including a null response or a non-1 result
                // code, so it always follows whatever writes happened above.
                SystemConfigConstant.init();
            }

            @Override
            public void onError(int reqId) {// 请求或网络出错

            }

            @Override
            public void onCodeError(int reqId) {// 请求或服务器出错

            }

            @Override
            public void onCodeError(int resultCode, String errorMsg, int reqId) {

            }

            @Override
            public void onSuccess(BaseModel response, int reqId) {// 操作成功

            }

            @Override
            public void onSuccess(ArrayList list) {// 数据下载成功

            }
        }, 0);
    }
}
