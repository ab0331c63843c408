/*
 * Builds a signed GET for the translation endpoint from the stored app id and key, sends it on the
 * calling thread and returns the reply body as text without parsing it. Each call takes the
 * current time in milliseconds as the salt, and the connection is closed in a finally block.
 */
package com.hyphenate.easeui.translate.demo;

import org.apache.commons.io.IOUtils;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * 百度通用翻译 API
 */
public class TransApi {

    public static String TRANS_API_HOST = "https://fanyi-api.baidu.com/api/trans/vip/translate";

    private final String appid;
    private final String securityKey;

    public TransApi(String appId, String securityKey) {
        this.appid = appId;
        this.securityKey = securityKey;
    }

    /**
     * 阻塞请求，须在子线程调用；返回接口原样的 JSON 文本
     */
    public String getTransResult(String query, String from, String to) throws Exception {
        // Two calls in the same millisecond get the same salt and therefore the same sign.
        String salt = String.valueOf(System.currentTimeMillis());
        // 签名：MD5(appid + q + salt + 密钥)，q 用未编码的原文
        String sign = md5(appid + query + salt + securityKey);
        URL url = new URL(TRANS_API_HOST + "?appid=" + appid + "&q=" + URLEncoder.encode(query, "UTF-8")
                + "&from=" + from + "&to=" + to + "&salt=" + salt + "&sign=" + sign);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            InputStream in = conn.getInputStream();
            String output = IOUtils.toString(in, "UTF-8");
            in.close();
            return output;
        } finally {
            conn.disconnect();
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // Signum 1 makes BigInteger read the digest as positive, and %032x pads with leading zeros
        // so the sign is always 32 lowercase hex characters.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
