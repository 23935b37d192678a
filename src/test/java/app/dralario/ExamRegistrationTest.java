/*
 * Exercises exam registration from the More menu under Robolectric, on a 1200dp-tall screen so
 * that every row is laid out. The tests move between the Open and Ingeschreven tabs, register and
 * unregister from an exam's detail, and check the lists, the placeholder of an empty tab and the
 * detail of an exam whose registration has closed. The failure test stops the rule's server before
 * the action and resumes it before a retry, so the same overlay first fails and then succeeds.
 */
package app.dralario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** Exam registration from the More menu (on a tall screen, so that every row is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ExamRegistrationTest {
    @Rule
    public final Phone phone = new Phone();

    /**
     * Always goes through the More menu, so it works from a detail screen or after a dialog has
     * closed.
     */
    private static void openTab(AppRun run, String tab) throws Exception {
        run.tap(R.id.More);
        run.tap("Tentameninschrijving");
        run.tap(tab);
    }

    @Test
    public void examOpensItsDetailAndRegisterThenUnregisterChangesTheLists() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        openTab(run, "Open");
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.contains("Programming 1 - resit") && texts.contains("Web Development - project defence"));
        // No row may show a date in its raw year-first form.
        for (String text : texts) assertFalse(texts.toString(), text.startsWith("2027-"));

        run.tap("Programming 1 - resit");
        texts = run.texts();
        assertEquals(texts.toString(), "DralaRioDetail", run.destination());
        assertTrue(texts.toString(), texts.contains("Vakcode") && texts.contains("INF-PROG1") && texts.contains("Inschrijfperiode"));
        run.tap("Inschrijven");
        assertTrue(run.texts().toString(), run.texts().contains("Je bent ingeschreven."));
        // OK closes the confirmation before the next tab is opened.
        run.tap("OK");

        openTab(run, "Ingeschreven");
        assertTrue(run.texts().toString(), run.texts().contains("Programming 1 - resit"));
        run.tap("Programming 1 - resit");
        run.tap("Uitschrijven");
        assertTrue(run.texts().toString(), run.texts().contains("Je bent uitgeschreven."));
        run.tap("OK");

        openTab(run, "Ingeschreven");
        texts = run.texts();
        // After unregistering, the other registration stays and the resit is gone, so only the
        // chosen exam changed.
        assertTrue(texts.toString(), texts.contains("Databases - written exam") && !texts.contains("Programming 1 - resit"));
    }

    @Test
    public void rowsShowTheirStatusAndAnEmptyTabItsPlaceholder() throws Exception {
        AppRun run = phone.start("t.bakker", "tulpen2026");
        openTab(run, "Open");
        List<String> texts = run.texts();
        // The filter counts only texts that equal "Open" exactly, so titles that merely contain
        // the word are not counted.
        assertEquals(texts.toString(), 5, texts.stream().filter("Open"::equals).count()); // the tab and its four exams
        openTab(run, "Ingeschreven");
        texts = run.texts();
        assertTrue(texts.toString(), texts.contains("Je bent voor geen enkel tentamen ingeschreven."));
    }

    @Test
    public void examWhoseRegistrationClosedOffersNoDeregistration() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        openTab(run, "Ingeschreven");
        run.tap("Statistics - written exam");
        List<String> texts = run.texts();
        // The exam's code is shown, but no deregistration button is offered.
        assertTrue(texts.toString(), texts.contains("DS-STAT") && !texts.contains("Uitschrijven"));
    }

    @Test
    public void failedRegistrationShowsTheFailureOverlayWhoseButtonRetries() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        // Runs the failure and the retry once for each action, registering first and then
        // unregistering.
        failThenRetry(run, "Open", "Web Development - project defence", "Inschrijven", "Je bent ingeschreven.");
        failThenRetry(run, "Ingeschreven", "Databases - written exam", "Uitschrijven", "Je bent uitgeschreven.");
    }

    /** Each try shows its own result: the failure while the backend is off, then, back on, the success whose OK returns to the list. */
    private void failThenRetry(AppRun run, String tab, String exam, String button, String success) throws Exception {
        openTab(run, tab);
        run.tap(exam);
        // Stopping the server after the detail has loaded makes only the tapped action fail.
        phone.server.stop();
        run.tap(button);
        // The failure text is built from the button label, for example "Inschrijven is niet
        // gelukt.".
        String failure = button + " is niet gelukt.";
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.contains(failure) && !texts.contains(success));

        run.tap("Opnieuw proberen");
        texts = run.texts();
        // A retry while the server is still stopped fails again and keeps the overlay with its
        // retry button.
        assertTrue(texts.toString(), texts.contains(failure) && texts.contains("Opnieuw proberen"));

        phone.server.resume();
        run.tap("Opnieuw proberen");
        texts = run.texts();
        // Once the server is back, the same retry button succeeds and the failure text is gone.
        assertTrue(texts.toString(), texts.contains(success) && !texts.contains(failure));
        run.tap("OK");
        // The success dialog's OK returns to the list destination.
        assertEquals(run.texts().toString(), "DralaRio", run.destination());
    }
}
