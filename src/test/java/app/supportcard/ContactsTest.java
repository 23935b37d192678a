package app.supportcard;

import static org.junit.Assert.assertTrue;

import com.velsazo.stucommdemo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.start.AppRun;
import app.start.Session;
import backend.Server;
import backend.Settings;

/** Contacts from the More menu: persons and departments, each under its heading. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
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
    public void contactsShowPersonsAndDepartments() throws Exception {
        Session.signIn("demo", "demo-stucomm");
        AppRun run = AppRun.start();
        run.tap(R.id.More);
        run.tap("Contacten");
        System.out.println("CONTACTS " + run.texts());
        assertTrue(run.texts().toString(), run.texts().containsAll(Arrays.asList("Personen", "L. Mulder (study advisor)",
                "Student psychologist", "Afdelingen", "Student Service Desk", "IT Helpdesk")));
    }
}
