package app.results;

import org.junit.After;
import org.junit.Before;

import app.start.AppRun;
import app.start.Session;
import backend.Server;
import backend.Settings;

/** Base of the results, study, exam, enrolment and buddy tests: the backend stand-in for each test, and the app started signed in as demo. */
public abstract class BackendRun {
    private Server server;

    @Before
    public void startBackend() throws Exception {
        server = Server.start(Settings.fromEnvironment());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    protected static AppRun startAsDemo() throws Exception {
        Session.signIn("demo", "demo-stucomm");
        return AppRun.start();
    }
}
