package event;

/**
 * An event handed to the app's Tracker.
 */
public class TrackEvent {
}
