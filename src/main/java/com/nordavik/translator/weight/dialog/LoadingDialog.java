/*
 * A dialog with no title bar, holding a progress indicator and one line of text.
 */
package com.nordavik.translator.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.nordavik.translator.R;

/**
 * 加载中弹窗：转圈加一行提示文字
 */
public class LoadingDialog extends Dialog {
    private final TextView tvLoading;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        tvLoading = findViewById(R.id.tvLoadingText);
    }

    /**
     * The text is set before show(), so the dialog doesn't appear with the previous message.
     */
    public void showLoading(String text) {
        tvLoading.setText(text);
        show();
    }
}
