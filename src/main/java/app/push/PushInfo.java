/*
 * Supplies push setup: app key and secret, token, registration and package pairs, flags, and the
 * event listener.
 */
package app.push;

import android.util.Pair;

public interface PushInfo {

    Pair<String, String> getDeviceTokenPair();
    String getAppKey();
    String getAppSecret();

    Pair<String, String> getRegistrationPair();
    Pair<String, String> getPackageInfoPair();

    String getResourcePackageName();
    boolean isPushEnabled();
    boolean isDebugMode();
    PushListener getCallback();
    boolean isNotificationEnabled();
}
