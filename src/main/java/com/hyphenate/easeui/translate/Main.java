/*
 * Runs text translation off the main thread for three backends: TransApi, HttpUtil's v3 request
 * and GoogleTranslate.translate. Each asynchronous method starts a raw AsyncTask on a fresh cached
 * thread pool. doInBackground makes the blocking call, and onPostExecute delivers the result to
 * TransCallBack.onSuccess on the main thread, passing null when the backend yields nothing. For
 * the TransApi backend, the response is parsed with Gson into TransModel. A separate synchronous
 * GET against the V2 endpoint, Translate, is exercised only by main.
 */
package com.hyphenate.easeui.translate;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.hyphenate.easeui.translate.demo.TransApi;
import com.hyphenate.easeui.translate.demo.TransCallBack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class Main {

    // 在平台申请的APP_ID
    private static final String APP_ID = "YOUR_BAIDU_APP_ID";
    /**
     * Passed with APP_ID to the TransApi constructor the first time getTransResult runs.
     */
    private static final String SECURITY_KEY = "YOUR_BAIDU_SECURITY_KEY";

    // 腾讯
    private static final String APP_ID_TENCENT = "YOUR_TENCENT_APP_ID";
    private static final String SECURITY_KEY_TENCENT = "YOUR_TENCENT_SECURITY_KEY";

    /**
     * Created lazily on the first getTransResult call and reused by every later call.
     */
    private static TransApi api;
    private static TransApi apiMicrosoft;

    //微软
    static String subscriptionKey = "YOUR_SUBSCRIPTION_KEY";
    /**
     * host, path, target and text are the fixed inputs of Translate; the asynchronous methods do
     * not read them.
     */
    static String host = "https://api.microsofttranslator.com";
    static String path = "/V2/Http.svc/Translate";
    static String target = "en";
    static String text = "你是哪个?";

    /**
     * Delegates with the source language fixed to "auto".
     */
    public static void getTransResult(final String query, final String to, final TransCallBack transCallBack){
        final String from = "auto";
        getTransResult(query, from, to, transCallBack);
    }

    /**
     * 实际要调用的方法
     */
    public static void getTransResult(final String query, final String from, final String to, final TransCallBack transCallBack){

        // A new cached pool per call means concurrent requests do not queue behind each other on
        // AsyncTask's default serial executor.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    if (api == null) {
                        api = new TransApi(APP_ID, SECURITY_KEY);//百度
                    }
                    Log.e("getTransResult", "getTransResult start");
                    return api.getTransResult(query, from, to);
                } catch (Exception e) {
                    Log.e("Main.getTransResult", Log.getStackTraceString(e));
                }
                // Reached only after an exception, so onPostExecute takes its null branch and the
                // callback receives null.
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                if (o != null) {
                    try {
                        Gson gson = new Gson();
                        // o.toString() must be the JSON text that TransModel maps. The first
                        // entry's dst becomes the result.
                        TransModel model = gson.fromJson(o.toString(), TransModel.class);
                        // Only the first trans_result entry is used. If parsing fails or the list
                        // is empty, the error is logged and the callback gets null.
                        final TransModel.TransResultBean resultBean = model.getTrans_result().get(0);
                        final String dst = resultBean.getDst();

                        transCallBack.onSuccess(dst);

                    } catch (Exception e) {
                        Log.e("Main.onPostExecute", Log.getStackTraceString(e));
                        transCallBack.onSuccess(null);
                    }
                } else {
                    transCallBack.onSuccess(null);
                }

                super.onPostExecute(o);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
    /**
     * HttpUtil already returns null on failure, so the callback gets either the translated text or
     * null. If onSuccess itself throws, the exception is only logged and the callback is not
     * called again.
     */
    public static void getMicrosoftTransResult(final String query, final String from, final String to, final TransCallBack transCallBack){


        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    Log.e("getMicrosoftTransResult", "getMicrosoftTransResult start");
                    return HttpUtil.getMicrosoftV3TransResult(query, from, to);
                } catch (Exception e) {
                    Log.e("getMicrosoftTransResult", Log.getStackTraceString(e));
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                if (o != null) {
                    try {
                        transCallBack.onSuccess(o.toString());

                    } catch (Exception e) {
                        Log.e("Main.onPostExecute", Log.getStackTraceString(e));
                    }
                } else {
                    transCallBack.onSuccess(null);
                }

                super.onPostExecute(o);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
    /**
     * This has the same structure as getMicrosoftTransResult. Whatever GoogleTranslate.translate
     * returns is passed on via toString, and null is passed on as null.
     */
    public static void getGoogleTransResult(final String query, final String from, final String to, final TransCallBack transCallBack){

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    Log.e("getGoogleTransResult", "getGoogleTransResult start");
                    return GoogleTranslate.translate(query, from, to);
                } catch (Exception e) {
                    Log.e("getGoogleTransResult", Log.getStackTraceString(e));
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                if (o != null) {
                    try {
                        transCallBack.onSuccess(o.toString());

                    } catch (Exception e) {
                        Log.e("Main.onPostExecute", Log.getStackTraceString(e));
                    }
                } else {
                    transCallBack.onSuccess(null);
                }

                super.onPostExecute(o);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
    /**
     * This is a blocking GET that translates the fixed text from zh-Hans into target and returns
     * the response body. Lines are joined without separators. The status code is only logged. For
     * error statuses, getInputStream throws, and that exception reaches the caller after
     * disconnect has run.
     */
    public static String Translate() throws Exception
    {
        // Encoding is UTF-8 form encoding, so "a b" would become "a+b" and non-ASCII characters
        // become %XX byte escapes.
        String encodedText = URLEncoder.encode(text, "UTF-8");
        String params = "?from=zh-Hans&to=" + target + "&" + "text=" + encodedText;

        URL url = new URL(host + path + params);

        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setRequestMethod("GET");
        connection.setRequestProperty ("Ocp-Apim-Subscription-Key", subscriptionKey);
        connection.setDoOutput(true);

        connection.connect();
        int responseCode = connection.getResponseCode();
        Log.e("Main", "Http错误码：" + responseCode);
        if (responseCode == HttpURLConnection.HTTP_OK) {

        }else{
            Log.e("Main", "Http错误码：" + responseCode);
        }


        StringBuilder response = new StringBuilder();
        String line;

        // The try-with-resources closes the reader first, then finally disconnects, even when
        // reading throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } finally {
            connection.disconnect();
        }
        return response.toString();
    }

    /**
     * Defers entirely to the platform's default hostname verifier, so it accepts exactly what the
     * default accepts.
     */
    private static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    private static TrustManager myX509TrustManager = new X509TrustManager() {

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }
    };

    /**
     * Builds a TLS context with default key managers and a fresh SecureRandom. Callers must handle
     * null, which is returned if getInstance or init throws.
     */
    public static SSLContext getSLLContext(){
        SSLContext sslContext = null;
        try{
            sslContext = SSLContext.getInstance("TLS");
            // null trust managers: the platform's default certificate checks apply
            sslContext.init(null, null, new SecureRandom());
        }catch (Exception e) {
            e.printStackTrace();
        }
        return sslContext;
    }


    /**
     * Runs Translate once and prints either the response body or the exception.
     */
    public static void main(String[] args) {

        try {
            String result = Translate();
            System.out.println(result);
        }catch (Exception e){
            System.out.println(e);
        }

    }

}
