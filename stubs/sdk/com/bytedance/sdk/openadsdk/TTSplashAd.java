/*
 * Stand-in for the pangle ad SDK (com.bytedance.sdk.openadsdk): a loaded splash ad.
 */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTSplashAd {

    /** Extra information the ad's server sent with the ad. */
    Map<String, Object> getMediaExtraInfo();

    /** Follows the app download the ad may start. */
    void setDownloadListener(TTAppDownloadListener listener);
}
