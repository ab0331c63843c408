/*
 * Read-only holder for a reply whose data is a list, with getters only and a toString that prints
 * all three fields, which JsonListCallBack logs.
 */
package com.nordavik.translator.core.model;

import java.util.ArrayList;

/**
 * Reply of the server whose data is a list: {resultCode, resultMessage, data: [...]}.
 */
public class BaseListModel<T> {
    private int resultCode;
    private String resultMessage;
    /**
     * Stays null rather than empty when nothing assigns it.
     */
    private ArrayList<T> data;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public ArrayList<T> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseListModel{resultCode=" + resultCode + ", resultMessage='" + resultMessage + "', data=" + data + "}";
    }
}
