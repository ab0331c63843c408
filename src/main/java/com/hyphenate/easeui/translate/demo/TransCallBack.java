/*
 * Receives one translated string, or null when Main's translation fails.
 */
package com.hyphenate.easeui.translate.demo;

public interface TransCallBack {
    void onSuccess(String result);
}
