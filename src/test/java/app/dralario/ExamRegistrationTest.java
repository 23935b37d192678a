package app.dralario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velsazo.stucommdemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.results.BackendRun;
import app.start.AppRun;

/** Exam registration from the More menu (on a tall screen, so that every row is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ExamRegistrationTest extends BackendRun {
    private AppRun run;
    private Activity main;

    private void openTab(String tab) throws Exception {
        run.activity = main;
        run.tap(R.id.More);
        run.tap("Tentameninschrijving");
        run.tap(tab);
    }

    @Test
    public void examOpensItsDetailAndRegisterThenUnregisterChangesTheLists() throws Exception {
        run = startAsDemo();
        main = run.activity;
        openTab("Open");
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.contains("Programming 1 - resit") && texts.contains("Web Development - project defence"));
        for (String text : texts) assertFalse(texts.toString(), text.startsWith("2027-"));

        run.tap("Programming 1 - resit");
        texts = run.texts();
        assertEquals(texts.toString(), "DralaRioDetail", run.destination());
        assertTrue(texts.toString(), texts.contains("Vakcode") && texts.contains("INF-PROG1") && texts.contains("Inschrijfperiode"));
        run.tap("Inschrijven");
        assertTrue(run.texts().toString(), run.texts().contains("Je bent ingeschreven."));
        run.tap("OK");

        openTab("Ingeschreven");
        assertTrue(run.texts().toString(), run.texts().contains("Programming 1 - resit"));
        run.tap("Programming 1 - resit");
        run.tap("Uitschrijven");
        assertTrue(run.texts().toString(), run.texts().contains("Je bent uitgeschreven."));
        run.tap("OK");

        openTab("Ingeschreven");
        texts = run.texts();
        assertTrue(texts.toString(), texts.contains("Databases - written exam") && !texts.contains("Programming 1 - resit"));
    }

    @Test
    public void failedRegistrationShowsTheFailureOverlay() throws Exception {
        run = startAsDemo();
        main = run.activity;
        openTab("Open");
        run.tap("Web Development - project defence");
        stopBackend();
        run.tap("Inschrijven");
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.contains("Inschrijven is niet gelukt.") && texts.contains("Sluiten") && !texts.contains("Je bent ingeschreven."));
        startBackend();
    }
}
