package app.supportcard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.velsazo.stucommdemo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.start.AppRun;
import app.start.Session;
import backend.Server;
import backend.Settings;

/** Lecturer info from the More menu: the rows, the search and the absent tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough to draw every row at once
public class LecturerInfoTest {
    private Server server;

    @Before
    public void start() throws Exception {
        server = Server.start(Settings.fromEnvironment());
    }

    @After
    public void stop() {
        server.stop();
    }

    private static boolean mentions(List<String> texts, String part) {
        for (String text : texts) if (text.contains(part)) return true;
        return false;
    }

    @Test
    public void lecturersListSearchAndAbsentTab() throws Exception {
        Session.signIn("demo", "demo-stucomm");
        AppRun run = AppRun.start();
        run.tap(R.id.More);
        run.tap("Docenten");
        System.out.println("LECTURERS " + run.texts());
        assertTrue(run.texts().toString(), mentions(run.texts(), "Vries") && mentions(run.texts(), "Smit") && mentions(run.texts(), "Visser"));

        run.visible(EditText.class).get(0).setText("Smit");
        run.settle();
        System.out.println("LECTURERS SEARCH " + run.texts());
        assertTrue(run.texts().toString(), mentions(run.texts(), "Smit"));
        assertFalse(run.texts().toString(), mentions(run.texts(), "Vries"));

        run.visible(EditText.class).get(0).setText("");
        run.tap("Afwezig");
        System.out.println("LECTURERS ABSENT " + run.texts());
        assertTrue(run.texts().toString(), mentions(run.texts(), "Visser") && mentions(run.texts(), "Boer"));
        assertFalse(run.texts().toString(), mentions(run.texts(), "Smit"));
    }
}
