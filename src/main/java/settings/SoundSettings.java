package settings;

import prefs.SpUtils;

/**
 * The player's sound switch, on until turned off.
 */
public final class SoundSettings {

    private SoundSettings() {
    }

    public static boolean isEnabled() {
        return SpUtils.getBoolean("sound_enabled", true);
    }
}
