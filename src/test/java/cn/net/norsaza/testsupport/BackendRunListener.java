package cn.net.norsaza.testsupport;

import cn.net.norsaza.testsupport.server.StubServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;

/**
 * Starts the backend stand-in once per test JVM, before any test (and so before any Application of Robolectric reads
 * a URL), on a free port of 127.0.0.1, and points the app at it through the system property norsaza.server.port.
 * Surefire runs it as a JUnit listener (the pom's surefire "listener" property). Tests reach the server through
 * TestBackend.
 */
public class BackendRunListener extends RunListener {

    private static StubServer server;

    public BackendRunListener() {
        startOnce();
    }

    @Override
    public void testRunStarted(Description description) {
        startOnce();
    }

    static synchronized void startOnce() {
        if (server != null) {
            return;
        }
        try {
            // Port 0 lets the system pick a free port; server.port() reads back the one chosen.
            server = StubServer.start(0, Paths.get(StubServer.DATA_FILE));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Set only after a successful start, so an unset norsaza.server.port means this method has
        // not started a server.
        System.setProperty("norsaza.server.host", "127.0.0.1");
        System.setProperty("norsaza.server.port", Integer.toString(server.port()));
    }
}
