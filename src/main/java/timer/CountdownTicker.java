package timer;

import task.TaskRunner;

/**
 * Runs a tick on the main thread every interval from start until cancel.
 */
public final class CountdownTicker {

    private final long intervalMillis;
    private final Runnable onTick;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick.run();
            TaskRunner.postDelayed(this, intervalMillis);
        }
    };

    public CountdownTicker(long intervalMillis, Runnable onTick) {
        this.intervalMillis = intervalMillis;
        this.onTick = onTick;
    }

    /**
     * The first tick comes one interval from now.
     */
    public void start() {
        cancel();
        TaskRunner.postDelayed(tick, intervalMillis);
    }

    public void cancel() {
        TaskRunner.cancel(tick);
    }
}
