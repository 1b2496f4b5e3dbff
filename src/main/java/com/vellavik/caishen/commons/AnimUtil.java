/*
 * Flies a 10dp dot from the centre of `top` to a point on the top edge of `view` inside the
 * container rl, then removes it. All window positions are made relative to rl by subtracting rl's
 * own window location. The dot follows a quadratic curve over 500 ms.
 */
package com.vellavik.caishen.commons;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vellavik.caishen.R;
import com.vellavik.caishen.util.DisplayUtil;

/**
 * mCurrentPosition is shared by every animation on this instance; each animation keeps its own
 * path, so a second addCart before the first ends leaves the earlier dot on its path.
 */
public class AnimUtil {

    /**
     * Output buffer for getPosTan: x goes in [0], y in [1].
     */
    private float[] mCurrentPosition = new float[2];
    private PathMeasure mPathMeasure;

    public void addCart(final Context context, final ViewGroup rl, final View view, final View top) {
        // Only rl and view are checked; top is used without a check.
        if (rl == null || view == null) {
            return;
        }
        final ImageView goods = new ImageView(context);
        goods.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dip2px(context, 10),
                DisplayUtil.dip2px(context, 10)));
        goods.setImageResource(R.mipmap.bg_num);

        // The path coordinates are applied as translations, so they act as offsets from the dot's
        // laid-out position in rl.
        rl.addView(goods, new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 10)));
        int[] rootLocation = new int[2];
        rl.getLocationInWindow(rootLocation);
        int[] topLocation = new int[2];
        top.getLocationInWindow(topLocation);
        int[] goodsLocation = new int[2];
        view.getLocationInWindow(goodsLocation);
        // Example: top at window (300, 1800) and 100x100, with rl at (0, 200), gives a start point
        // of (350, 1650).
        float orgStartX = topLocation[0] - rootLocation[0] + top.getWidth() / 2;
        float orgStartY = topLocation[1] - rootLocation[1] + top.getHeight() / 2;
        // Integer division: the end x is one fifth of the way across view, at its top edge.
        float endStartX = goodsLocation[0] - rootLocation[0] + view.getWidth() / 5;
        float endStartY = goodsLocation[1] - rootLocation[1];
        Path path = new Path();
        path.moveTo(orgStartX, orgStartY);
        // The control point sits at the midpoint in x but keeps the start y, so the dot leaves
        // horizontally and then bends toward the end.
        path.quadTo((orgStartX + endStartX) / 2, orgStartY,
                endStartX, endStartY);

        mPathMeasure = new PathMeasure(path, false);
        final PathMeasure pathMeasure = mPathMeasure;
        // Animates the distance along the path. The linear interpolator keeps the dot at a
        // constant speed along the curve.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });

        // Adding the end listener right after start still catches the end, because the animation
        // finishes on a later frame.
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes only this call's dot; the dot is captured by the closure.
                rl.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }
}
