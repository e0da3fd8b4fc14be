/*
 * Keeps one process-wide Tracker in a static field. A TrackerBuilder carries the chosen tracker,
 * build() wraps it in a holder, and install() copies it into the static slot. getTracker() lazily
 * stores a NoOpTracker when the slot is empty, so it never returns null. Installing a builder
 * whose tracker is null empties the slot again, so the next getTracker call creates a new
 * NoOpTracker.
 */
package app.tracking;

import event.TrackEvent;
import event.TrackResult;

public class TrackerHolder {

    public static Tracker tracker;
    public TrackerBuilder builder;


    public TrackerHolder(TrackerBuilder builder) {
        this.builder = builder;
    }

    public static Tracker getTracker() {
        if (tracker == null) {
            tracker = new TrackerHolder.NoOpTracker();
        }
        return tracker;
    }


    public void install() {
        // Overwrites any tracker already stored, including a NoOpTracker that getTracker created
        // earlier.
        tracker = TrackerBuilder.extractTracker(builder);
    }


    public static class TrackerBuilder {
        public Tracker tracker;

        public static Tracker extractTracker(TrackerBuilder builder) {
            return builder.tracker;
        }

        public TrackerHolder build() {
            return new TrackerHolder(this);
        }

        public TrackerBuilder setTracker(Tracker tracker) {
            this.tracker = tracker;
            return this;
        }

    }

    // Fallback tracker that ignores every call
    public static class NoOpTracker implements Tracker {


        @Override
        public void track(TrackEvent event) {

        }

        @Override
        public String describe(TrackEvent event) {
            // Callers of describe must accept null when this fallback is installed.
            return null;
        }

        @Override
        public void flush() {

        }

        @Override
        public void logMessage(String s) {

        }

        @Override
        public void setResult(TrackResult trackResult) {

        }

        @Override
        public void report(String key, TrackEvent event) {

        }
    }

}
