package app.device

import android.os.Build
import android.provider.Settings
import core.AppContext

/**
 * Device checks. The whitelist ("whitelist_devices": Android ids) and the special makers
 * ("special_devices": manufacturers) are comma-separated settings.
 */
object DeviceUtils {

    /** The team's test devices are the whitelisted ones. */
    @JvmStatic
    val isTestDevice: Boolean
        get() = isWhitelisted()

    @JvmStatic
    fun isWhitelisted(): Boolean {
        val androidId = Settings.Secure.getString(AppContext.getContext().contentResolver, Settings.Secure.ANDROID_ID)
        return androidId != null && androidId in setting("whitelist_devices")
    }

    /** Emulators. */
    @JvmStatic
    fun isLimitedDevice(): Boolean {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
    }

    @JvmStatic
    fun isSpecialDevice(): Boolean {
        return setting("special_devices").any { it.equals(Build.MANUFACTURER, ignoreCase = true) }
    }

    private fun setting(name: String): List<String> {
        return System.getProperty(name, "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
    }
}
