package app.supportcard;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.start.AppRun;
import app.start.Phone;

/** Contacts from the More menu: persons and departments, each under its heading. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void contactsShowPersonsAndDepartments() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Contacten");
        assertTrue(run.texts().toString(), run.texts().containsAll(Arrays.asList("Personen", "L. Mulder (study advisor)",
                "Student psychologist", "Afdelingen", "Student Service Desk", "IT Helpdesk")));
    }
}
