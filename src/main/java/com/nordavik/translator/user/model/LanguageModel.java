package com.nordavik.translator.user.model;

/**
 * A language choice: code such as en_US, its display name, and whether it is selected.
 */
public class LanguageModel {
    /**
     * Form language_COUNTRY, split on "_" by LanguageUtil.changeLang.
     */
    private String code;
    /**
     * No setter; the value comes from the server list parsed in LanguagePresenter.
     */
    private String lang;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLang() {
        return lang;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
