package com.nordavik.translator.data;

import com.nordavik.translator.MyApp;
import com.nordavik.translator.R;

/**
 * Server endpoints.
 */
public class UrlCentre {
    // 服务器地址是个设置：res/values/settings.xml 的 server_url（MyApp 已创建后才会加载本类）
    public static final String BASE = MyApp.getContext().getString(R.string.server_url);

    // 系统配置列表 (POST systemModel)
    public static final String GETSYSTEMCONFIGLIST = BASE + "system/config/list";
    // 语言列表
    public static final String GETLANGUAGELIST = BASE + "language/list";
    // 检查新版本 (GET version)
    public static final String CHECKVERSION = BASE + "app/version/check";
}
