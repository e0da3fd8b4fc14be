/*
 * Holds one Context for static helpers such as SpUtils; getContext returns null until init has
 * run.
 */
package core;

import android.content.Context;

/**
 * The application context, set once by IdiomApplication.onCreate.
 */
public final class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void init(Context app) {
        context = app.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
