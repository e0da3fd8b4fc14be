/*
 * Starts the stand-in game server (GameServer) before the tests or the start command run, and
 * points the app's "idiom.server.url" setting at it.
 */
package server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class ServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        System.setProperty("idiom.server.url", GameServer.start());
    }
}
