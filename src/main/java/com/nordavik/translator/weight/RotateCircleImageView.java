/*
 * Clips the image to an oval of its own size and turns it at a steady speed, one full turn every
 * 10 seconds. It pauses and resumes the same animator rather than creating a new one.
 */
package com.nordavik.translator.weight;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * 圆形图片，播放时匀速旋转（唱片效果）
 */
public class RotateCircleImageView extends ImageView {
    private ObjectAnimator rotateAnimator;

    public RotateCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 裁成圆形
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval comes from the view's current size each time it is asked for, so it
                // matches the size the view has.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }

    /**
     * 开始旋转；停下后再调用则从停下的角度继续
     */
    public void startRotate() {
        if (rotateAnimator == null) {
            // Rotation runs from 0 to 360 and repeats, so the angle wraps back to 0 on each turn.
            rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            rotateAnimator.setDuration(10000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.start();
        } else {
            rotateAnimator.resume();
        }
    }

    /**
     * 停止旋转，停在当前角度
     */
    public void stopRotate() {
        if (rotateAnimator != null) {
            // pause() keeps the animator and its position, which is what lets startRotate continue
            // from the same angle.
            rotateAnimator.pause();
        }
    }
}
