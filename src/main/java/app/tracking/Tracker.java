/*
 * Contract for tracking TrackEvents: record, describe, flush, log, store a TrackResult and report
 * under a key.
 */
package app.tracking;

import event.TrackEvent;
import event.TrackResult;

public interface Tracker {

    void track(TrackEvent trackEvent);

    String describe(TrackEvent event);

    void flush();

    void logMessage(String s);

    void setResult(TrackResult trackResult);

    void report(String key, TrackEvent event);

}
