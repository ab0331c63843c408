/*
 * Data class for a translation reply: a list whose entries each expose one translated segment
 * through getDst.
 */
package com.hyphenate.easeui.translate;

import java.util.List;

/**
 * 百度翻译的返回：{"from":..,"to":..,"trans_result":[{"src":..,"dst":..}]}，由 Gson 按字段名填充
 */
public class TransModel {

    /**
     * Null when the JSON has no trans_result key, since nothing else assigns it.
     */
    private List<TransResultBean> trans_result;

    public List<TransResultBean> getTrans_result() {
        return trans_result;
    }

    public static class TransResultBean {
        private String dst;

        public String getDst() {
            return dst;
        }
    }
}
