package api;

/**
 * Where the game server is: the "idiom.server.url" setting (a system property) points the app at
 * a machine. Unset, every request fails.
 */
public final class ApiConfig {

    public static final String SERVER_URL = System.getProperty("idiom.server.url", "");

    private ApiConfig() {
    }
}
