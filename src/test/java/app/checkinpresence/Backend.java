package app.checkinpresence;

import com.velsazo.stucommdemo.R;

import org.junit.rules.ExternalResource;

import app.start.AppRun;
import app.start.Session;
import backend.Server;
import backend.Settings;

/** The backend stand-in for one test, and the way a user opens a More-menu screen. */
public final class Backend extends ExternalResource {
    private Server server;

    @Override
    protected void before() throws Throwable {
        server = Server.start(Settings.fromEnvironment());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Signs in, starts the app and opens the More-menu row of that title. */
    static AppRun openFromMore(String user, String password, String row) throws Exception {
        Session.signIn(user, password);
        AppRun run = AppRun.start();
        run.tap(R.id.More);
        run.tap(row);
        return run;
    }
}
