// Stand-in for the unserved nispok snackbar library: a bar at the bottom of the activity's content, removed after its duration.
package com.nispok.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nispok.snackbar.listeners.ActionClickListener;

public class Snackbar {

    private static final long LENGTH_SHORT = 2000;
    private final Context context;
    private CharSequence text;
    private long duration;
    private CharSequence actionLabel;
    private ActionClickListener actionListener;
    private boolean animated;
    private LinearLayout bar;

    private Snackbar(Context context) {
        this.context = context;
    }

    public static Snackbar with(Context context) {
        return new Snackbar(context);
    }

    public Snackbar text(CharSequence text) {
        this.text = text;
        return this;
    }

    // 毫秒；0 或更小时用短时长
    public Snackbar duration(long duration) {
        this.duration = duration;
        return this;
    }

    public Snackbar actionLabel(CharSequence actionLabel) {
        this.actionLabel = actionLabel;
        return this;
    }

    public Snackbar actionListener(ActionClickListener listener) {
        this.actionListener = listener;
        return this;
    }

    public Snackbar animation(boolean withAnimation) {
        this.animated = withAnimation;
        return this;
    }

    void showIn(ViewGroup parent) {
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFF323232);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (actionLabel != null) {
            TextView action = new TextView(context);
            action.setText(actionLabel);
            action.setTextColor(0xFF4CAF50);
            action.setPadding(pad, 0, 0, 0);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) actionListener.onActionClicked(Snackbar.this);
                    dismiss();
                }
            });
            bar.addView(action);
        }
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (animated) {
            bar.setAlpha(0f);
            bar.animate().alpha(1f).setDuration(200);
        }
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, duration > 0 ? duration : LENGTH_SHORT);
    }

    void dismiss() {
        final LinearLayout view = bar;
        if (view == null) return;
        bar = null;
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
