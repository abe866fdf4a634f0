/*
 * Animator listener that counts finished animations: after the base class handling, each end adds
 * one to the slideshow activity's animationCount field.
 */
package app.album.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.midaza.securefolderlock.applock.safefolderlock.photoVallet.PhotoSlideShowActivity;

public class SlideShowAnimationListener extends AnimatorListenerAdapter {
    public final PhotoSlideShowActivity activity;
    public SlideShowAnimationListener(PhotoSlideShowActivity a) { activity = a; }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.animationCount++;
    }
}
