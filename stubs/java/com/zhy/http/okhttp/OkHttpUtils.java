// Stand-in for the unserved okhttputils library: post()/get() request builders over okhttp3, replies parsed off the main thread, callbacks on it, cancellable by tag.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    // 参数以表单提交
    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    // 参数拼在 url 的查询串上
    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    // 取消带此 tag 的请求，已取消的请求不再回调
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    private <T> void deliver(final Call call, final Callback<T> callback, final T result, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                if (e != null) {
                    callback.onError(call, e, 0);
                } else {
                    callback.onResponse(result, 0);
                }
            }
        });
    }

    public static class RequestBuilder {
        private final boolean post;
        private String url;
        private Object tag;
        private Map<String, String> params;
        private final Map<String, String> headers = new LinkedHashMap<>();

        RequestBuilder(boolean post) {
            this.post = post;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public RequestBuilder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public RequestBuilder build() {
            return this;
        }

        public <T> void execute(final Callback<T> callback) {
            Request.Builder rb = new Request.Builder().tag(tag);
            for (Map.Entry<String, String> h : headers.entrySet()) rb.addHeader(h.getKey(), h.getValue());
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) for (Map.Entry<String, String> p : params.entrySet()) form.add(p.getKey(), p.getValue());
                rb.url(url).post(form.build());
            } else {
                HttpUrl.Builder ub = HttpUrl.get(url).newBuilder();
                if (params != null) for (Map.Entry<String, String> p : params.entrySet()) ub.addQueryParameter(p.getKey(), p.getValue());
                rb.url(ub.build());
            }
            final OkHttpUtils utils = getInstance();
            utils.client.newCall(rb.build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    utils.deliver(call, callback, null, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + call.request().url());
                        utils.deliver(call, callback, callback.parseNetworkResponse(response, 0), null);
                    } catch (Exception e) {
                        utils.deliver(call, callback, null, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
