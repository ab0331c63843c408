package com.nordavik.translator.model;

/**
 * Logged-in account, stored in the "askSpName" preferences under "askLoginModel".
 */
public class LoginModel {
    /**
     * Zero until setUid is called; an int field has no null state.
     */
    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
