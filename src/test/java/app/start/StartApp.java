package app.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.Server;
import backend.Settings;

/**
 * The README's start command: starts the backend stand-in on 127.0.0.1 (its settings as
 * backend.* system properties), then the app from SplashScreenActivity; prints the activity and
 * destination it settles on and the texts on screen, and saves target/app-start.png.
 * -Dstart.user / -Dstart.password sign in first; -Dstart.backend=off leaves the backend stopped.
 * Not part of the test run (its name is not a test name); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void run() throws Exception {
        boolean backendOn = !"off".equals(System.getProperty("start.backend"));
        Server server = backendOn ? Server.start(Settings.fromEnvironment()) : null;
        try {
            String user = System.getProperty("start.user");
            if (user != null) Session.signIn(user, System.getProperty("start.password", ""));
            AppRun run = AppRun.start();
            System.out.println("activity:    " + run.activity.getClass().getName());
            System.out.println("destination: " + run.destination());
            System.out.println("texts:       " + run.texts());
            File png = new File("target/app-start.png");
            run.savePng(png);
            System.out.println("screenshot:  " + png.getAbsolutePath());
        } finally {
            if (server != null) server.stop();
        }
    }
}
