/*
 * Sends one text to the Microsoft Translator v3 translate endpoint and returns the translated
 * string, or null when the status is not 200 or any step throws. The JSON body is built, posted
 * over a blocking HttpURLConnection, and the first translation is taken from the response. The
 * connection is disconnected on every path. Main calls it from an AsyncTask worker thread.
 */
package com.hyphenate.easeui.translate;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUtil {

    static String subscriptionKey = "YOUR_SUBSCRIPTION_KEY";
    static String hostV3 = "https://api.cognitive.microsofttranslator.com/translate?api-version=3.0";
    /**
     * from and to are concatenated into the query without URL encoding, so they must be plain
     * language codes.
     */
    public static String getMicrosoftV3TransResult(final String content, String from, String to) {
        HttpURLConnection conn     = null;
        try {
            // Request body: [{"Text": content}]
            JSONObject           jsonObj = new JSONObject();

            jsonObj.put("Text", content);

            JSONArray jsonAry = new JSONArray();
            jsonAry.put(jsonObj);

            // With from "zh-Hans" and to "en", the query ends
            // "...api-version=3.0&from=zh-Hans&to=en".
            URL url = new URL(hostV3+"&from="+from+"&to="+to);
            conn = (HttpURLConnection) url.openConnection();
            // Only connecting is limited to 5000 ms; reading the response uses the connection's
            // default timeout.
            conn.setConnectTimeout(5000);
            conn.setRequestProperty("Content-Type","application/json; charset=UTF-8");
            conn.setRequestProperty("Ocp-Apim-Subscription-Key", subscriptionKey);
            // setDoOutput(true) must be set before getOutputStream for a request body to be sent.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            OutputStream out = conn.getOutputStream();
            out.write(jsonAry.toString().getBytes("UTF-8"));
            out.close();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream bis = new BufferedInputStream(conn.getInputStream());
                String output = IOUtils.toString(bis, "UTF-8");
                bis.close();
                // The response is read as an array whose first object holds a "translations"
                // array; that array's first "text" is returned. An empty array throws
                // JSONException, and the catch turns it into null.
                JSONArray translationsAry = new JSONArray(output);
                JSONObject translations = (JSONObject) translationsAry.get(0);
                translationsAry = translations.getJSONArray("translations");
                JSONObject resultObj = (JSONObject) translationsAry.get(0);
                return resultObj.getString("text");
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.e("getMicrosoftTransResult",e.getMessage());
            return null;
        }finally{
            // Any exception thrown by disconnect is swallowed, so it cannot replace the method's
            // return value.
            if(conn!=null){
                try{
                    conn.disconnect();
                }catch (Exception e){
                }
            }
        }
    }
}
