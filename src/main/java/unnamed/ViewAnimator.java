/*
 * Fades single views in or out with static helpers that use the view's own ViewPropertyAnimator,
 * each first cancelling whatever is running on it. animate(views) returns a Builder that gathers
 * one translation animator per view; start plays them together in one AnimatorSet whose duration,
 * interpolator and end listeners apply to the whole group.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows, hides and moves views with short animations.
 */
public class ViewAnimator {
    private static final int SHORT = 200;

    public static void show(View view) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // The listener is cleared because a ViewPropertyAnimator keeps its listener between
        // animations; otherwise a listener left by fadeOut would hide the view again when this
        // fade-in ends.
        view.animate().alpha(1f).setDuration(SHORT).setListener(null).start();
    }

    public static void hide(View view) {
        view.animate().cancel();
        view.setVisibility(View.GONE);
    }

    /** Fades the view out over the given time, then takes it off the layout. */
    public static void fadeOut(final View view, int durationMs) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(durationMs).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // Alpha is restored so that a later setVisibility(VISIBLE) shows the view fully
                // opaque.
                view.setAlpha(1f);
            }
        }).start();
    }

    public static Builder animate(View[] views) {
        return new Builder(views);
    }

    public static class Builder {
        private final View[] views;
        private final List<Animator> animators = new ArrayList<>();
        private final AnimatorSet set = new AnimatorSet();

        Builder(View[] views) {
            this.views = views;
        }

        public Builder setDuration(long durationMs) {
            set.setDuration(durationMs);
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            set.setInterpolator(interpolator);
            return this;
        }

        public Builder translateY(float from, float to) {
            for (View view : views) {
                // Calling translateY twice adds a second animator for each view, and both run
                // together.
                animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to));
            }
            return this;
        }

        /**
         * Listeners are added, not replaced, so each call adds one more callback for the set's
         * end.
         */
        public Builder setEndListener(final AnimatorListeners.EndListener listener) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onEnd();
                }
            });
            return this;
        }

        public void start() {
            // Animators reach the set only here, so all of them must be added before start is
            // called.
            set.playTogether(animators);
            set.start();
        }
    }
}
