/*
 * Singleton that lays a stretched full-screen image over the activity's content and animates it.
 * The image is removed only when two flags are both true: one set by the animation's end, the
 * other by checkSplash. show and both setters hold the instance lock, and removeWhenDone clears
 * splashView before posting the removal. So the image is removed, and JsbCaller.splashCallBack
 * runs, once per show.
 */
package com.velsatec.animation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.velsatec.jsc.JsbCaller;

/**
 * The start-up splash over the activity. It goes, and script hears kwin_splash, once its animation
 * has ended and script has asked for it, in either order.
 */
public class SplashLogoAnimation {
    private static SplashLogoAnimation instance;

    private Activity activity;
    private View splashView;
    private boolean animationEnded;
    private boolean splashChecked;

    public static SplashLogoAnimation getInstance() {
        if (instance == null) {
            instance = new SplashLogoAnimation();
        }
        return instance;
    }

    private SplashLogoAnimation() {
    }

    public synchronized void show(Activity activity) {
        this.activity = activity;
        // Each show needs both signals again; a checkSplash made before this call does not count.
        animationEnded = false;
        splashChecked = false;
        ImageView splash = new ImageView(activity);
        splash.setImageResource(activity.getResources().getIdentifier("start", "drawable", activity.getPackageName()));
        splash.setScaleType(ImageView.ScaleType.FIT_XY);
        activity.addContentView(splash, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Animation animation = AnimationUtils.loadAnimation(activity,
                activity.getResources().getIdentifier("logo_appear", "anim", activity.getPackageName()));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationEnded();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        splashView = splash;
        splash.startAnimation(animation);
    }

    public synchronized void checkSplash() {
        splashChecked = true;
        removeWhenDone();
    }

    private synchronized void animationEnded() {
        animationEnded = true;
        removeWhenDone();
    }

    /**
     * Called only from synchronized methods, which guard the flag reads. Either order works: if
     * checkSplash comes first, animationEnded is still false and nothing happens until the end
     * callback calls in.
     */
    private void removeWhenDone() {
        if (animationEnded && splashChecked && splashView != null) {
            final View splash = splashView;
            // Cleared under the lock, so a repeated checkSplash finds null and does nothing.
            splashView = null;
            // The view is removed on the UI thread whichever thread called in, and script is told
            // only after the image is gone.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) splash.getParent()).removeView(splash);
                    JsbCaller.splashCallBack();
                }
            });
        }
    }
}
