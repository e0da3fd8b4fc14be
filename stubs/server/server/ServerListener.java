/*
 * Starts the stand-in game server (GameServer) before the tests or the start command run, and
 * points the app's "idiom.server.url" setting at it; each test starts with a new game.
 */
package server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class ServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        System.setProperty("idiom.server.url", GameServer.start());
    }

    @Override
    public void testStarted(Description description) {
        GameServer.reset();
    }
}
