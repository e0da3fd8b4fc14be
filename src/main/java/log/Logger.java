package log;

import android.util.Log;

/**
 * The app's log: debug writes at debug level, info at info level.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Writes the message followed by the value.
     */
    public static void debug(String tag, String msg, Object value) {
        Log.d(tag, msg + ": " + value);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
