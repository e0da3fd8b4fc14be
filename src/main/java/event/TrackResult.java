package event;

/**
 * A result handed to the app's Tracker.
 */
public class TrackResult {
}
