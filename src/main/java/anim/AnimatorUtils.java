package anim;

import android.animation.Animator;

public final class AnimatorUtils {

    private AnimatorUtils() {
    }

    /**
     * Cancels a running animator; null is allowed.
     */
    public static void cancel(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }
}
