/*
 * A statistics sink: initService sets it up, then onEvent takes each event.
 */
package analytics;

import android.content.Context;

import java.util.Map;

/**
 * Receives the app's statistics events.
 */
public interface AnalyticsService {

    void initService(Context context, int type);

    void onEvent(String event, String action, Map<String, String> params);
}
