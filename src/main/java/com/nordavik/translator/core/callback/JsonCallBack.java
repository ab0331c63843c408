/*
 * Base callback for the HTTP library that turns a reply body into a BaseModel of the Type given to
 * the constructor by passing the body text to MyHttpUtils.parseNetworkResponse. Subclasses
 * override onResponse and onError; the versions here only log.
 */
package com.nordavik.translator.core.callback;

import android.util.Log;

import com.nordavik.translator.core.http.MyHttpUtils;
import com.nordavik.translator.core.model.BaseModel;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses the reply body into a BaseModel of the given Type; null when it does not parse.
 */
public abstract class JsonCallBack extends Callback<BaseModel> {
    private static final String TAG = "JsonCallBack";
    private final Type type;

    public JsonCallBack(Type type) {
        this.type = type;
    }

    @Override
    public BaseModel parseNetworkResponse(Response response, int id) throws Exception {
        // string() reads the whole body into memory and consumes it, so the body cannot be read a
        // second time.
        return MyHttpUtils.parseNetworkResponse(response.body().string(), type);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e(TAG, "onError " + call.request().url(), e);
    }

    @Override
    public void onResponse(BaseModel response, int id) {
        Log.d(TAG, "onResponse " + response);
    }
}
