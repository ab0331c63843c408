/*
 * Plain LinearLayout subclass that changes no behaviour; its one constructor is the two-argument
 * form used when inflating from XML.
 */
package com.nordavik.translator.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root LinearLayout of the clear-history dialogs.
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
