// Stand-in for the unserved material-dialogs library: a plain Dialog holding a ProgressBar and a message, built in code.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MaterialDialog extends Dialog {
    private TextView text;

    MaterialDialog(Builder b) {
        super(b.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (24 * b.context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(b.context);
        // 横条进度时进度条在上、文字在下
        layout.setOrientation(b.horizontal ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        if (b.progress) {
            ProgressBar bar = b.horizontal
                    ? new ProgressBar(b.context, null, android.R.attr.progressBarStyleHorizontal)
                    : new ProgressBar(b.context);
            bar.setIndeterminate(b.indeterminate);
            bar.setMax(b.max);
            layout.addView(bar, new LinearLayout.LayoutParams(b.horizontal ? LinearLayout.LayoutParams.MATCH_PARENT
                    : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (b.content != null) {
            text = new TextView(b.context);
            text.setText(b.content);
            text.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
            layout.addView(text);
        }
        setContentView(layout);
        setCancelable(b.cancelable);
    }

    public void setContent(CharSequence content) {
        if (text != null) {
            text.setText(content);
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence content;
        private boolean progress;
        private boolean indeterminate;
        private int max;
        private boolean horizontal;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        // 此替身没有按钮，无按钮点击可关闭
        public Builder autoDismiss(boolean autoDismiss) {
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            this.max = max;
            return this;
        }

        public Builder progressIndeterminateStyle(boolean horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
