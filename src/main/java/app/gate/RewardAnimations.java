package app.gate;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Animations of the reward dialogs.
 */
public final class RewardAnimations {

    private static final long PULSE_MILLIS = 800L;

    private RewardAnimations() {
    }

    /**
     * A pulse of the reward: the view grows by a tenth and back, without end. Not started; the
     * caller cancels it.
     */
    public static Animator create(View view) {
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f));
        pulse.setDuration(PULSE_MILLIS);
        pulse.setRepeatCount(ObjectAnimator.INFINITE);
        return pulse;
    }
}
