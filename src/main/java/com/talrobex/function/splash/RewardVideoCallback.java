package com.talrobex.function.splash;

/**
 * What a reward video page tells the screen that hosts its video.
 */
public interface RewardVideoCallback {

    /**
     * Whether back is ignored while the video shows.
     */
    boolean isBackPressBlocked();

    /**
     * Whether the page is transparent over the screen behind it.
     */
    boolean isTransparent();
}
