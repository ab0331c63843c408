/*
 * Callbacks a presenter uses to give a view the outcome of a single-model request, keyed by
 * action.
 */
package com.nordavik.translator.core;

import com.nordavik.translator.core.model.BaseModel;

public interface BaseView {

    //请求成功
    void onSuccess(BaseModel response, int action);

    //code返回错误码  需要具体分析
    void onCodeError(int resultCode, String msg, int action);

    //服务器请求异常
    void onError(int action);
}
