// Stand-in for the unserved okhttputils library: the callback OkHttpUtils requests report to.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    // 后台线程里解析回复
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    // 以下两个在主线程回调
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
