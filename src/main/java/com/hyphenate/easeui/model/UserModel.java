package com.hyphenate.easeui.model;

/**
 * Current user, stored in the "askSpName" preferences under "askUserModel".
 */
public class UserModel {
    /**
     * Primitive int, so it reads 0 until setUid is called.
     */
    private int uid;

    public void setUid(int uid) {
        this.uid = uid;
    }
}
