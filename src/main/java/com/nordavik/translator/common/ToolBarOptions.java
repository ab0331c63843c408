package com.nordavik.translator.common;

import com.nordavik.translator.R;

/**
 * Toolbar settings read by BaseActivity.setToolBar; 0 or empty means "leave as in the layout".
 */
public class ToolBarOptions {
    public int titleId = 0;
    public String titleString;
    public String titleRightString;
    public int bgColor = 0;
    public int logoId = 0;
    public boolean isNeedNavigate = true;
    /**
     * The only field that defaults to a real value rather than 0 or empty.
     */
    public int navigateId = R.drawable.ic_back;

    /**
     * Only the title is required; every other field keeps its default unless assigned afterwards.
     */
    public ToolBarOptions(String titleString) {
        this.titleString = titleString;
    }
}
