/*
 * Full-screen confirmation dialog for clearing translation history. It shows the
 * clear_trans_history layout with an OK and a cancel button; either button dismisses the dialog
 * and then calls the matching OnItemClick method. A tap on the root layout dismisses it without
 * any callback.
 */
package com.nordavik.translator.translation.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.nordavik.translator.R;
import com.nordavik.translator.common.PercentLinearLayout;

/**
 * 清除翻译记录弹窗
 */
public class ClearTransHistoryDialog extends Dialog{


    public ClearTransHistoryDialog(Context context) {
        // Uses the shareDialog style; the protected constructor keeps the platform default style
        // instead.
        super(context, R.style.shareDialog);
    }

    protected ClearTransHistoryDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clear_trans_history);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width from the display and height matching the parent make layRoot fill the screen, so a
        // tap outside the buttons lands on layRoot and dismisses.
        lp.width = display.getWidth(); //设置宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        Button btn_ok = findViewById(R.id.bt_ok);
        Button btn_cancel = findViewById(R.id.bt_cancel);
        PercentLinearLayout layRoot = findViewById(R.id.layRoot);
        layRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置按钮点击事件
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before the callback, and the callback is optional.
                dismiss();
                if (onItemClick != null)
                    onItemClick.onOkClick();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onItemClick != null)
                    onItemClick.onCancelClick();
            }
        });
    }


    public interface OnItemClick {
        public void onOkClick();
        public void onCancelClick();
    }

    /**
     * Read at click time, so it may be set before or after show.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private OnItemClick onItemClick;

}
