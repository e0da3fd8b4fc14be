/*
 * Keeps the process-wide idiom settings in static fields read and written through the INSTANCE
 * singleton: the active IdiomConfig plus the tips, banner and debug flags. IdiomConfigBuilder
 * stages the same four settings in its own static fields and copies all of them into the manager
 * when apply() is called. Because both classes store their state statically, every reference
 * shares one set of values, and the last setter or apply() wins.
 */
package app.idiom;

import kotlin.jvm.internal.Intrinsics;

public final class IdiomConfigManager {

    public static final IdiomConfigManager INSTANCE = new IdiomConfigManager();

    /**
     * Starts as the shared default config until setConfig or a builder apply replaces it.
     */
    public static IdiomConfig config = IdiomConfig.HOLDER.getDefaultConfig();
    /**
     * Manager defaults are tips on, banner on and debug off; the builder's tips default differs.
     */
    public static boolean showTips = true;
    public static boolean showBanner = true;
    public static boolean debugMode = false;


    public final IdiomConfig getConfig() {
        return config;
    }

    public final boolean getShowTips() {
        return showTips;
    }

    public final boolean getShowBanner() {
        return showBanner;
    }

    public final boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Null is rejected by the Kotlin check, and the field starts non-null, so config is never
     * null.
     */
    public final void setConfig(IdiomConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        IdiomConfigManager.config = config;
    }

    public final void setShowTips(boolean showTips) {
        IdiomConfigManager.showTips = showTips;
    }

    public final void setShowBanner(boolean showBanner) {
        IdiomConfigManager.showBanner = showBanner;
    }


    public final void setDebugMode(boolean debugMode) {
        IdiomConfigManager.debugMode = debugMode;
    }



    public static final class IdiomConfigBuilder {
        public final static IdiomConfigBuilder INSTANCE = new IdiomConfigBuilder();
        public static IdiomConfig config = IdiomConfig.HOLDER.getDefaultConfig();
        /**
         * The builder's tips default is false, unlike the manager's true, so calling apply()
         * without showTips(true) turns tips off.
         */
        public static boolean showTips = false;
        /**
         * Without an initializer this starts false.
         */
        public static boolean debugMode;
        public static boolean showBanner = true;

        /**
         * Copies all four staged values, so a field never set on the builder still overwrites the
         * manager with the builder's default.
         */
        public final void apply() {
            IdiomConfigManager manager  = IdiomConfigManager.INSTANCE;
            manager.setConfig(config);
            manager.setShowTips(showTips);
            manager.setDebugMode(debugMode);
            manager.setShowBanner(showBanner);
        }

        /**
         * Each builder setter writes a static field and returns this for chaining; values persist
         * across later apply() calls.
         */
        public final IdiomConfigBuilder setConfig(IdiomConfig config) {
            Intrinsics.checkNotNullParameter(config, "config");
            IdiomConfigBuilder.config = config;
            return this;
        }

        public final IdiomConfigBuilder showTips(boolean showTips) {
            IdiomConfigBuilder.showTips = showTips;
            return this;
        }

        public final IdiomConfigBuilder debugMode(boolean debugMode) {
            IdiomConfigBuilder.debugMode = debugMode;
            return this;
        }

        public final IdiomConfigBuilder showBanner(boolean show) {
            IdiomConfigBuilder.showBanner = show;
            return this;
        }
    }
}
