/*
 * Extends BaseView with the callbacks list requests use: a list-model success and an action-only
 * code error.
 */
package com.nordavik.translator.core;

import com.nordavik.translator.core.model.BaseListModel;

import java.util.ArrayList;

/**
 * View基类——多个List
 */
public interface BaseViewList extends BaseView {

    //请求成功
    void onSuccess(int action, BaseListModel response);

    public void onSuccess(ArrayList response);

    //code返回错误码  需要具体分析
    void onCodeError(int action);

}
