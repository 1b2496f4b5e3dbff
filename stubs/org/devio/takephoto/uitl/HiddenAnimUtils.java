// Stand-in for the HiddenAnimUtils helper the app imports from TakePhoto's uitl package (the
// library does not ship it): toggle() unfolds hideView to the given height in pixels, or folds it
// away, with a short height animation. toggleView is the view that was tapped; it is not changed.
package org.devio.takephoto.uitl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class HiddenAnimUtils {

    private static final long DURATION = 300;

    private final View hideView;
    private final int height;

    private HiddenAnimUtils(View hideView, int height) {
        this.hideView = hideView;
        this.height = height;
    }

    public static HiddenAnimUtils newInstance(Context context, View hideView, View toggleView, int height) {
        return new HiddenAnimUtils(hideView, height);
    }

    public void toggle() {
        if (hideView.getVisibility() == View.VISIBLE) {
            animate(hideView.getHeight(), 0, true);
        } else {
            hideView.setVisibility(View.VISIBLE);
            animate(0, height, false);
        }
    }

    private void animate(int from, int to, final boolean hideAtEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = hideView.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                hideView.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (hideAtEnd) {
                    hideView.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = hideView.getLayoutParams();
                    params.height = height;
                    hideView.setLayoutParams(params);
                }
            }
        });
        animator.start();
    }
}
