package app.supportcard;

import com.velsazo.stucommdemo.R;

import org.junit.After;
import org.junit.Before;

import app.start.AppRun;
import app.start.Session;
import backend.Server;
import backend.Settings;

/** The backend stand-in for each test, and the way to a More-menu screen: signed in as demo, More, the row. */
public abstract class MoreScreen {
    protected Server server;

    @Before
    public void startBackend() throws Exception {
        server = Server.start(Settings.fromEnvironment());
    }

    @After
    public void stopBackend() {
        if (server != null) server.stop();
    }

    protected static AppRun openFromMore(String row) throws Exception {
        Session.signIn("demo", "demo-stucomm");
        AppRun run = AppRun.start();
        run.tap(R.id.More);
        run.tap(row);
        return run;
    }
}
