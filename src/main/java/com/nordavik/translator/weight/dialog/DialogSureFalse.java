/*
 * A dialog with no title bar, holding a title, a message and two buttons. It only loads its layout
 * and hands out the four text views. It sets no text and no click handlers itself, so callers
 * attach the listeners, including any that dismiss it.
 */
package com.nordavik.translator.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.nordavik.translator.R;

/**
 * 确认弹窗：标题、内容和两个按钮（sure / false），文字与点击由调用方设置
 */
public class DialogSureFalse extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvSure;
    private final TextView tvFalse;

    public DialogSureFalse(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 构造时就加载布局，调用方在 show() 之前取控件
        setContentView(R.layout.dialog_sure_false);
        tvTitle = findViewById(R.id.tvDialogTitle);
        tvContent = findViewById(R.id.tvDialogContent);
        tvSure = findViewById(R.id.tvDialogSure);
        tvFalse = findViewById(R.id.tvDialogFalse);
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public TextView getContentView() {
        return tvContent;
    }

    public TextView getSureView() {
        return tvSure;
    }

    public TextView getFalseView() {
        return tvFalse;
    }
}
