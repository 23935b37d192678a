package com.velsazo.mijnstucommapp.ui.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.velsazo.stucommdemo.R;

import app.util.ErrorLogger;

/**
 * Shows a login background chosen by the login_background_type string: either a frame-animation
 * slider or a static image. The choice is made each time the view is attached to a window. Each of
 * the two modes schedules notifyFinished on the main-thread handler. That runs the finished
 * runnable and then, for an animation, replaces the animated image with a still copy of its last
 * frame. Detaching cancels any pending finish and clears the child views, so attaching again
 * starts over.
 */
public class LoginBackgroundSliderView extends LinearLayout {

    private final String tag = this.getClass().getSimpleName();
    private Runnable finishedRunnable;
    /**
     * Bound to the main looper, so notifyFinished and its view changes run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LoginBackgroundSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The same imageView is passed on, so notifyFinished can check whether it still holds an
     * animation.
     */
    private void scheduleFinish(int timeInMs, View imageView) {
        handler.postDelayed(() -> {
            notifyFinished(imageView);
        }, timeInMs);
    }

    private void freezeLastFrame(View imageView) {
        // Acts only when the view's image drawable is an AnimationDrawable. Otherwise the current
        // views are left as they are.
        if (!(imageView instanceof ImageView)) return;

        if (!(((ImageView) imageView).getDrawable() instanceof AnimationDrawable)) return;

        AnimationDrawable frameAnimation = (AnimationDrawable) ((ImageView) imageView).getDrawable();

        frameAnimation.stop();

        Drawable lastFrame = frameAnimation.getFrame(frameAnimation.getNumberOfFrames() - 1);

        // The animated view is dropped and replaced by a fresh ImageView showing only the last
        // frame, so the slider ends on a still image.
        removeAllViews();

        View imageView2 = createImageView();

        ((ImageView) imageView2).setImageDrawable(lastFrame);

        addView(imageView2);
    }

    private void notifyFinished(View imageView3) {
        if (finishedRunnable != null) {
            finishedRunnable.run();
        } else {
            String errorMessage = tag + "_callDelegateInMs(); - onBackgroundSliderFinishedRunnable == null.";
            ErrorLogger.logError(errorMessage, new NullPointerException(errorMessage));
        }

        // The runnable runs before the last frame is frozen, and freezing still happens when no
        // runnable was set.
        freezeLastFrame(imageView3);
    }

    private ImageView createImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        return imageView;
    }

    public static void bindFinishedRunnable(LoginBackgroundSliderView sliderView, Runnable finishedRunnable) {
        sliderView.setOnBackgroundSliderFinishedRunnable(finishedRunnable);
    }

    private void loadBackground() {
        if (isInEditMode()) return;

        // Only "slider" and "static" start a background that schedules a finish. Any other value
        // schedules none, so the finished runnable never runs.
        String loginBackgroundType = getContext().getString(R.string.login_background_type);

        switch (loginBackgroundType) {
            case "slider":
                startSlider();
                break;
            case "video":
                showVideoBackground();
                break;
            case "static":
                showStaticBackground();
                break;
        }
    }

    private static void showVideoBackground() {
        return;
    }

    private void startSlider() {
        final String drawableResourceName = "slider_images";
        final int loginBackgroundResourceId = getContext().getResources().getIdentifier(drawableResourceName, "drawable", getContext().getPackageName());

        // getIdentifier returns 0 when no drawable named slider_images exists, and then nothing is
        // shown or scheduled.
        if (loginBackgroundResourceId == 0) return;

        ImageView imageView = createImageView();

        addView(imageView);

        imageView.setImageResource(loginBackgroundResourceId);

        AnimationDrawable animation = (AnimationDrawable) imageView.getDrawable();

        if (animation == null) return;

        animation.setExitFadeDuration(500);
        animation.selectDrawable(0);
        animation.setVisible(true, true);
        animation.start();

        // The finish delay is the sum of all frame durations. For example, 4 frames of 3000 ms
        // give 12000 ms.
        int animationTime = 0;

        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            animationTime += animation.getDuration(i);
        }

        scheduleFinish(animationTime, imageView);
    }

    private void showStaticBackground() {
        final String background_name = "ic_login_background";
        final int loginBackgroundResourceId = getContext().getResources().getIdentifier(background_name, "drawable", getContext().getPackageName());
        final ImageView imageView = createImageView();

        if (loginBackgroundResourceId != 0) {
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), loginBackgroundResourceId));
        } else {
            // Without an ic_login_background drawable, the view falls back to a plain white
            // background.
            imageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }

        addView(imageView);

        // The static mode reports finished after a fixed 1000 ms.
        scheduleFinish(1000, imageView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        loadBackground();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null removes every pending callback and message on this handler, so a finish
        // scheduled before detaching never fires.
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    public void setOnBackgroundSliderFinishedRunnable(Runnable finished) {
        this.finishedRunnable = finished;
    }
}
