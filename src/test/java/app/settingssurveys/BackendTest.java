package app.settingssurveys;

import org.junit.After;
import org.junit.Before;

import backend.Server;
import backend.Settings;

/** Each test of this area runs against its own backend stand-in, from the state a new install has. */
abstract class BackendTest {
    protected Server server;

    @Before
    public void startBackend() throws Exception {
        server = Server.start(Settings.fromEnvironment());
        Screens.freshInstall();
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
        Screens.freshInstall();
    }
}
