/*
 * Stores the given context and a type code in static fields, caches the screen size, then starts
 * the analytics service with the same context and type. The analytics service is one
 * DefaultAnalyticsService held in a nested holder class and shared by every caller.
 */
package app.bootstrap;

import analytics.AnalyticsService;
import analytics.DefaultAnalyticsService;

import android.content.Context;

import core.AppContext;
import util.ScreenUtils;

public class AppBootstrap {
    public static int type;

    public static void init(Context context, int type) {
        AppBootstrap.context = context;
        AppBootstrap.type = type;
        // Screen size is read through AppContext.getContext(), not through the context passed to
        // init.
        screenWidth = ScreenUtils.getScreenWidth(AppContext.getContext());
        screenHeight = ScreenUtils.getScreenHeight(AppContext.getContext());
        // Runs last, after all static fields are set.
        getService().initService(context, type);
    }

    public static AnalyticsService getService() {
        return ServiceHolder.getService();
    }

    public static class ServiceHolder {
        public static final AnalyticsService service = new DefaultAnalyticsService();
        public static AnalyticsService getService() {
            return service;
        }
    }

    public static int screenWidth;
    public static int screenHeight;

    public static Context context;
}
