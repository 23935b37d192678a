package app.timetable;

import com.velsazo.stucommdemo.R;

import org.junit.rules.ExternalResource;

import app.start.AppRun;
import app.start.Session;
import backend.Server;
import backend.Settings;

/**
 * The backend stand-in for one test, started from the seed on a fresh install of the app, and the
 * way a signed-in demo user opens the timetable.
 */
public class Demo extends ExternalResource {
    Server server;

    @Override
    protected void before() throws Throwable {
        Screens.freshInstall();
        server = Server.start(Settings.fromEnvironment());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Restarts the stand-in with other settings, before the app starts. */
    void restart(Settings settings) throws java.io.IOException {
        server.stop();
        server = Server.start(settings);
    }

    /** Signs in as demo, starts the app and taps Rooster in the bottom navigation. */
    AppRun openTimetable() throws InterruptedException {
        Session.signIn("demo", "demo-stucomm");
        AppRun run = AppRun.start();
        run.tap(R.id.TimetableNew);
        return run;
    }

    /** As openTimetable, then the settings icon of the timetable's header. */
    AppRun openSettings() throws InterruptedException {
        AppRun run = openTimetable();
        run.tap(R.id.right_icon);
        return run;
    }
}
