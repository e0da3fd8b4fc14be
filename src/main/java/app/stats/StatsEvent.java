package app.stats;

import java.util.Map;

/**
 * One statistics event with its category; subclasses add parameters in fillParams.
 */
public class StatsEvent {

    public final String event;
    public final String category;
    public final boolean immediate;

    public StatsEvent(String event, String category, boolean immediate) {
        this.event = event;
        this.category = category;
        this.immediate = immediate;
    }

    public void fillParams(Map<String, String> params) {
        params.put("immediate", String.valueOf(immediate));
    }
}
