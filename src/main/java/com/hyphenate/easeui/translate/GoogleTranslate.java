/*
 * Sends one blocking GET to the host with the source and target language codes and the URL-encoded
 * text. It then joins the translated piece of every sentence in the JSON reply into one string.
 * The connection is released in the finally block even when reading or parsing throws.
 */
package com.hyphenate.easeui.translate;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Google 免费翻译接口（client=gtx）
 */
public class GoogleTranslate {

    public static String host = "https://translate.googleapis.com/translate_a/single";

    /**
     * 阻塞请求，须在子线程调用；返回各句译文拼接的结果
     */
    public static String translate(String query, String from, String to) throws Exception {
        // Only the query is URL-encoded; from and to go into the URL as given, so they must
        // already be URL-safe codes.
        URL url = new URL(host + "?client=gtx&sl=" + from + "&tl=" + to + "&dt=t&q=" + URLEncoder.encode(query, "UTF-8"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            InputStream in = conn.getInputStream();
            String output = IOUtils.toString(in, "UTF-8");
            in.close();
            // 返回形如 [[["译文","原文",...],...],...]，每句的译文在 [0][i][0]
            JSONArray sentences = new JSONArray(output).getJSONArray(0);
            StringBuilder result = new StringBuilder();
            // Pieces are appended with no separator added, e.g. entries "Hello." and " World" give
            // "Hello. World".
            for (int i = 0; i < sentences.length(); i++) {
                result.append(sentences.getJSONArray(i).getString(0));
            }
            return result.toString();
        } finally {
            conn.disconnect();
        }
    }
}
