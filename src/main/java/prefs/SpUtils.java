/*
 * Static access to the app's SharedPreferences through AppContext, so AppContext.init must have
 * run before any call. Each call looks its file up by name in private mode; overloads without a
 * file name use DEFAULT_FILE, and the boolean ones only ever use it.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import core.AppContext;

/**
 * The app's SharedPreferences: the default file, or a named file where a file name is given.
 */
public final class SpUtils {

    /**
     * File name for every call that names no file.
     */
    private static final String DEFAULT_FILE = "idiom_sp";

    private SpUtils() {
    }

    /**
     * Android keeps one instance per file name, so looking it up on every call is cheap.
     */
    private static SharedPreferences sp(String file) {
        return AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return getString(key, def, DEFAULT_FILE);
    }

    public static String getString(String key, String def, String file) {
        return sp(file).getString(key, def);
    }

    public static void putString(String key, String value) {
        putString(key, value, DEFAULT_FILE);
    }

    public static void putString(String key, String value, String file) {
        // apply changes the in-memory values at once and writes the file in the background, so a
        // read right after sees the new value.
        sp(file).edit().putString(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return getInt(key, def, DEFAULT_FILE);
    }

    public static int getInt(String key, int def, String file) {
        return sp(file).getInt(key, def);
    }

    public static void putInt(String key, int value) {
        putInt(key, value, DEFAULT_FILE);
    }

    public static void putInt(String key, int value, String file) {
        sp(file).edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return getLong(key, def, DEFAULT_FILE);
    }

    public static long getLong(String key, long def, String file) {
        return sp(file).getLong(key, def);
    }

    public static void putLong(String key, long value) {
        putLong(key, value, DEFAULT_FILE);
    }

    public static void putLong(String key, long value, String file) {
        sp(file).edit().putLong(key, value).apply();
    }

    /**
     * Boolean keys have no file overload and always live in the default file.
     */
    public static boolean getBoolean(String key, boolean def) {
        return sp(DEFAULT_FILE).getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp(DEFAULT_FILE).edit().putBoolean(key, value).apply();
    }

    /**
     * Stores a String, Integer, Long or Boolean under its own type; any other value as its text.
     */
    public static void put(String key, Object value) {
        // The types are disjoint, so the order of checks does not matter; a null value reaches the
        // else branch and is stored as the text "null", a Double 1.5 as "1.5".
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else {
            putString(key, String.valueOf(value));
        }
    }

    public static void remove(String key, String file) {
        sp(file).edit().remove(key).apply();
    }
}
