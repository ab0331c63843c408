/*
 * Fixed table of translation languages as a JSON array string. Each entry gives a translation
 * code, a speech-recognition code, a display name and a sound-playback flag, which is "true" only
 * for the Chinese and English entries. getCountryName maps a speech code to a name in the current
 * UI language; it keeps no state and reads only string resources from the context it is given.
 */
package com.nordavik.translator.translation.model;

import android.content.Context;

import com.nordavik.translator.R;

/**
 * 翻译语言列表（字段对应 im.BaiduLanModel，用 Gson 解析）
 */
public class BltContant {

    // baiduCode：百度翻译的语言代码；nuance_code：语音识别代码，为空表示不支持语音（泰语、意大利语）
    public static String JSON_TRANSLATION = "["
            + "{\"baiduCode\":\"zh\",\"nuance_code\":\"cmn-CHN\",\"showName\":\"中文\",\"keda_canPalySound\":\"true\"},"
            + "{\"baiduCode\":\"en\",\"nuance_code\":\"eng-USA\",\"showName\":\"English\",\"keda_canPalySound\":\"true\"},"
            + "{\"baiduCode\":\"jp\",\"nuance_code\":\"jpn-JPN\",\"showName\":\"日本語\",\"keda_canPalySound\":\"false\"},"
            + "{\"baiduCode\":\"kor\",\"nuance_code\":\"kor-KOR\",\"showName\":\"한국어\",\"keda_canPalySound\":\"false\"},"
            + "{\"baiduCode\":\"fra\",\"nuance_code\":\"fra-FRA\",\"showName\":\"Français\",\"keda_canPalySound\":\"false\"},"
            + "{\"baiduCode\":\"de\",\"nuance_code\":\"deu-DEU\",\"showName\":\"Deutsch\",\"keda_canPalySound\":\"false\"},"
            + "{\"baiduCode\":\"spa\",\"nuance_code\":\"spa-ESP\",\"showName\":\"Español\",\"keda_canPalySound\":\"false\"},"
            + "{\"baiduCode\":\"ru\",\"nuance_code\":\"rus-RUS\",\"showName\":\"Русский\",\"keda_canPalySound\":\"false\"},"
            + "{\"baiduCode\":\"th\",\"nuance_code\":\"\",\"showName\":\"ไทย\",\"keda_canPalySound\":\"false\"},"
            + "{\"baiduCode\":\"it\",\"nuance_code\":\"\",\"showName\":\"Italiano\",\"keda_canPalySound\":\"false\"}"
            + "]";

    /**
     * 按语音代码取当前界面语言下的语言名；未知代码原样返回
     */
    public static String getCountryName(Context ctx, String nuanceCode) {
        // The code must not be null, since a switch on a String calls hashCode on it and throws
        // NullPointerException.
        switch (nuanceCode) {
            case "cmn-CHN":
                return ctx.getString(R.string.zhZH);
            case "eng-USA":
                return ctx.getString(R.string.enUs);
            case "jpn-JPN":
                return ctx.getString(R.string.jpJP);
            case "kor-KOR":
                return ctx.getString(R.string.koKO);
            case "fra-FRA":
                return ctx.getString(R.string.frFR);
            case "deu-DEU":
                return ctx.getString(R.string.deDE);
            case "spa-ESP":
                return ctx.getString(R.string.spSP);
            case "rus-RUS":
                return ctx.getString(R.string.ruRu);
            // Any code without a case, including the empty speech codes of the Thai and Italian
            // entries, comes back unchanged instead of as a localized name.
            default:
                return nuanceCode;
        }
    }
}
