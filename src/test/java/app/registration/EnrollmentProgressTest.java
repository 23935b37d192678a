/*
 * Drives the enrollment-progress screen under Robolectric through the Phone rule, reading the
 * texts of every showing window through AppRun. One test checks the listed steps, then checks that
 * picking another programme from the header replaces the step list. The other test stops the
 * server and reports the network as down before opening the screen, so the screen must show its
 * offline message instead.
 */
package app.registration;

import static org.junit.Assert.assertTrue;

import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.start.AppRun;
import app.start.Phone;

/** Enrollment progress from the More menu: its steps, and choosing another programme from the header's list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class EnrollmentProgressTest {
    /**
     * JUnit makes a new test object for each method, so each test gets its own Phone.
     */
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void stepsShowAndAnotherProgrammeCanBeChosen() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Inschrijving");
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.contains("Re-enrolment 2027-2028") && texts.contains("Tuition fee payment") && texts.contains("Proof of previous education"));

        // The first tap on the programme title opens the header's list, and the second tap picks a
        // programme from it; tap settles the app after each.
        run.tap("Re-enrolment 2027-2028");
        run.tap("Minor Data Science 2027");
        texts = run.texts();
        // The old title must be gone, which shows that the header and its steps were replaced
        // rather than added to.
        assertTrue(texts.toString(), texts.contains("Minor Data Science 2027") && texts.contains("Admission by the minor coordinator") && !texts.contains("Re-enrolment 2027-2028"));
    }

    @Test
    public void offlineThePlaceholderSaysThereIsNoInternet() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        // The server is stopped only after the start has settled, so the start itself succeeds.
        // The network flag is then turned off, and settle lets the app react before the menu is
        // opened.
        phone.server.stop();
        phone.networkAvailable(false);
        run.settle();

        run.tap(R.id.More);
        run.tap("Inschrijving");
        assertTrue(run.texts().toString(), run.texts().contains("Geen internetverbinding. De inschrijvingsvoortgang kan niet worden geladen."));
    }
}
