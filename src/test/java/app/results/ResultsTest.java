package app.results;

import static org.junit.Assert.assertTrue;

import com.velsazo.stucommdemo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.start.AppRun;
import app.start.Session;
import backend.Server;
import backend.Settings;

/** Results from the bottom navigation: the list, a result's detail with its configured fields and lecturer. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
    private Server server;

    @Before
    public void startBackend() throws Exception {
        server = Server.start(Settings.fromEnvironment());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void resultDetailShowsConfiguredFieldsAndLecturer() throws Exception {
        Session.signIn("demo", "demo-stucomm");
        AppRun run = AppRun.start();
        run.tap(R.id.Results);
        run.tap("Professional Skills");
        List<String> texts = run.texts();
        assertTrue(texts.toString(), run.destination().equals("ResultDetail"));
        assertTrue(texts.toString(), texts.contains("Studiepunten") && texts.contains("Poging"));
        assertTrue(texts.toString(), texts.contains("K. de Boer"));
    }
}
