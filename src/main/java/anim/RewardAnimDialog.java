/*
 * onCreate builds the whole flight. Each of the five icons gets its own pair of translations, all
 * of them run as one set, and the set's end listener closes the dialog and then calls back.
 * onStart makes the window transparent and full screen, so the icons can travel anywhere on the
 * display.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.library.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Full-screen reward animation: a few coins (gold) or red envelopes fly one after another from one
 * point of the screen to another; when the last has landed the dialog closes and calls onEnd.
 */
public final class RewardAnimDialog extends BaseDialog {

    private static final int ICON_COUNT = 5;
    private static final long FLY_MILLIS = 600L;
    /**
     * Icon i starts i × 80 ms late. With five icons the last one starts at 320 ms and lands at 320
     * + 600 = 920 ms, which is when the set ends.
     */
    private static final long STAGGER_MILLIS = 80L;

    private final boolean gold;
    private final PointF to;
    private final PointF from;
    private final Function0<Unit> onEnd;

    public RewardAnimDialog(Context context, boolean gold, PointF to, PointF from, Function0<Unit> onEnd) {
        super(context, R.style.common_dialog);
        this.gold = gold;
        this.to = to;
        this.from = from;
        this.onEnd = onEnd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layer = new FrameLayout(getContext());
        setContentView(layer);
        // Because the dialog cannot be cancelled, back cannot close it before onEnd runs.
        setCancelable(false);
        List<Animator> flights = new ArrayList<>();
        for (int i = 0; i < ICON_COUNT; i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(gold ? R.drawable.icon_gate_reward_yuanbao : R.drawable.icon_gate_reward_hongbao);
            layer.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            AnimatorSet flight = new AnimatorSet();
            // Each icon sits at the layer's top-left corner, so these translations move it from
            // the point from to the point to in layer coordinates.
            flight.playTogether(ObjectAnimator.ofFloat(icon, "translationX", from.x, to.x),
                    ObjectAnimator.ofFloat(icon, "translationY", from.y, to.y));
            flight.setDuration(FLY_MILLIS);
            flight.setStartDelay(i * STAGGER_MILLIS);
            flights.add(flight);
        }
        AnimatorSet all = new AnimatorSet();
        // playTogether starts every flight at once; only each flight's own start delay makes the
        // stagger.
        all.playTogether(flights);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // dismiss runs before onEnd, so the callback runs after the dialog has been asked
                // to close.
                dismiss();
                onEnd.invoke();
            }
        });
        all.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // A transparent background leaves only the icons visible over the page beneath.
        window.setBackgroundDrawableResource(R.color.color_trans);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
