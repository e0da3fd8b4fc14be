/*
 * Shared part of the stand-ins for the outside ad SDKs (GDT com.qq.e, Baidu
 * com.baidu.mobads.sdk.api): the plain view an ad shows.
 */
package standin.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A shown ad: its label (a tap is a click) and a close button. It tells {@link Events} when it
 * is first attached to a window (exposure), clicked and closed; it can count down a play time.
 */
public class AdView extends LinearLayout {

    private static final long TICK_MILLIS = 1000;

    /** What happens to a shown ad. Every event is optional. */
    public interface Events {
        default void onShown() {
        }

        default void onClicked() {
        }

        /** The play time counted by {@link AdView#countDown} goes on: {@code remaining} millis left. */
        default void onTick(long remaining) {
        }

        /** The play time counted by {@link AdView#countDown} has run out. */
        default void onPlayCompleted() {
        }

        /** @param progress share of the play time that had passed, 0 to 1 */
        default void onClosed(float progress) {
        }
    }

    private final Events events;
    private final Runnable tick = this::tick;
    private boolean shown;
    private boolean closed;
    private long total;
    private long remaining;

    public AdView(Context context, String label, Events events) {
        super(context);
        this.events = events;
        // A plain amber block, so that a shown ad stands apart from the page.
        setBackgroundColor(0xFFFFE082);
        setPadding(24, 24, 24, 24);
        TextView body = new TextView(context);
        body.setText(label);
        body.setOnClickListener(view -> events.onClicked());
        addView(body, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView close = new TextView(context);
        close.setText("✕");
        close.setOnClickListener(view -> close());
        addView(close);
    }

    /** Shows an ad as a popup over all of {@code activity}'s content. */
    public static void showOver(Activity activity, String label, Events events) {
        activity.addContentView(new AdView(activity, label, events),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            events.onShown();
        }
    }

    /**
     * Counts a play time of {@code millis} down in steps of a second, telling the remaining time
     * now and after each step; at 0 the play is completed.
     */
    public void countDown(long millis) {
        total = millis;
        remaining = millis;
        report();
    }

    private void tick() {
        remaining = Math.max(0, remaining - TICK_MILLIS);
        report();
    }

    private void report() {
        events.onTick(remaining);
        if (remaining > 0) {
            postDelayed(tick, Math.min(TICK_MILLIS, remaining));
        } else {
            events.onPlayCompleted();
        }
    }

    /** Removes the ad from its parent and reports the close, once. */
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        removeCallbacks(tick);
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        events.onClosed(total == 0 ? 0f : 1f - (float) remaining / total);
    }
}
