/*
 * Full-screen dialog for clearing voice records, with three choices: clear only this record, clear
 * all records, or cancel. Each button dismisses the dialog and then calls its matching OnItemClick
 * method; a tap on the root layout dismisses without a callback.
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
 * 清除录音记录弹窗
 */
public class ClearVoiceRecordDialog extends Dialog{


    public ClearVoiceRecordDialog(Context context) {
        // Uses the shareDialog style; the protected constructor keeps the platform default style
        // instead.
        super(context, R.style.shareDialog);
    }

    protected ClearVoiceRecordDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clear_voice_record);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Display width and parent height make layRoot cover the screen, so any tap outside the
        // buttons dismisses.
        lp.width = display.getWidth(); //设置宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        Button btn_clear_this = findViewById(R.id.bt_only);
        Button btn_clear_all = findViewById(R.id.bt_all);
        Button btn_cancel = findViewById(R.id.bt_cancel);
        PercentLinearLayout layRoot = findViewById(R.id.layRoot);
        layRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置按钮点击事件
        btn_clear_this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first; nothing else happens when no listener is set.
                dismiss();
                if (onItemClick != null)
                    onItemClick.onOnlyClick();
            }
        });
        btn_clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onItemClick != null)
                    onItemClick.onAllClick();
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


    /**
     * onOnlyClick answers bt_only and onAllClick answers bt_all.
     */
    public interface OnItemClick {
        public void onOnlyClick();
        public void onAllClick();
        public void onCancelClick();
    }

    /**
     * Read at click time, so it may be set after show.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private OnItemClick onItemClick;

}
