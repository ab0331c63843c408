/*
 * Draws one filled circle that fills the layout. While animating, the circle grows from 30% to
 * full size and fades from opaque to clear, repeating every 1.5 seconds until stopped.
 */
package com.nordavik.translator.weight;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 搜索设备时的水波纹：中间的圆不断放大并淡出
 */
public class RippleImageView extends RelativeLayout {
    private final ImageView waveView;
    /**
     * Built on the first start and reused afterwards; null until then.
     */
    private ObjectAnimator waveAnimator;

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x664F69A4);
        waveView = new ImageView(context);
        waveView.setImageDrawable(circle);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(waveView, lp);
    }

    public void startWaveAnimation() {
        if (waveAnimator == null) {
            waveAnimator = ObjectAnimator.ofPropertyValuesHolder(waveView,
                    PropertyValuesHolder.ofFloat("scaleX", 0.3f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0.3f, 1f),
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
            waveAnimator.setDuration(1500);
            waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // Calling start again while it runs does not restart the cycle.
        if (!waveAnimator.isStarted()) {
            waveAnimator.start();
        }
    }

    public void stopWaveAnimation() {
        if (waveAnimator != null) {
            // cancel() leaves the circle at whatever scale and alpha it had reached, hence the
            // reset below. Stop also works before any start, when there is no animator.
            waveAnimator.cancel();
        }
        // 恢复原样
        waveView.setScaleX(1f);
        waveView.setScaleY(1f);
        waveView.setAlpha(1f);
    }
}
