package analytics;

import android.content.Context;

import java.util.Map;

import log.Logger;

/**
 * Writes each statistics event to the log under the tag "stats".
 */
public class DefaultAnalyticsService implements AnalyticsService {

    private int type;

    @Override
    public void initService(Context context, int type) {
        this.type = type;
        Logger.info("stats", "init type " + type);
    }

    @Override
    public void onEvent(String event, String action, Map<String, String> params) {
        Logger.info("stats", type + " " + event + " " + action + " " + params);
    }
}
