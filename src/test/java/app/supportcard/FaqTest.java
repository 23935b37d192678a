package app.supportcard;

import static org.junit.Assert.assertTrue;

import com.velsazo.stucommdemo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.start.AppRun;
import app.start.Session;
import backend.Server;
import backend.Settings;

/** The FAQ from the More menu draws every item of its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough to draw every row at once
public class FaqTest {
    private Server server;

    @Before
    public void start() throws Exception {
        server = Server.start(Settings.fromEnvironment());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void faqShowsEveryItem() throws Exception {
        Session.signIn("demo", "demo-stucomm");
        AppRun run = AppRun.start();
        run.tap(R.id.More);
        run.tap("Veelgestelde vragen");
        System.out.println("FAQ " + run.texts());
        assertTrue(run.texts().toString(), run.texts().containsAll(Arrays.asList(
                "Signing in", "I forgot my password", "Account page", "Timetable", "My timetable is empty")));
    }
}
