/*
 * Read-only holder for a single-object reply with getters only; toString prints code, message and
 * data, which JsonCallBack logs on each response.
 */
package com.nordavik.translator.core.model;

/**
 * Reply of the server: {resultCode, resultMessage, data}; resultCode 1 means success.
 */
public class BaseModel<T> {
    private int resultCode;
    private String resultMessage;
    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseModel{resultCode=" + resultCode + ", resultMessage='" + resultMessage + "', data=" + data + "}";
    }
}
