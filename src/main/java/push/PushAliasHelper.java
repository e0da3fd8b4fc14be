package push;

import prefs.SpUtils;

/**
 * The push alias of the user, by alias type. No push service is joined, so the alias is only kept
 * on the device.
 */
public final class PushAliasHelper {

    private PushAliasHelper() {
    }

    public static void setAlias(String alias, String type) {
        SpUtils.putString(key(type), alias == null ? "" : alias);
    }

    /**
     * Removes the alias of the type if it is the one given.
     */
    public static void deleteAlias(String alias, String type) {
        if (alias.equals(SpUtils.getString(key(type), ""))) {
            SpUtils.putString(key(type), "");
        }
    }

    private static String key(String type) {
        return "sp_push_alias_" + type;
    }
}
