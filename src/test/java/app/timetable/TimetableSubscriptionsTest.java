/*
 * Robolectric tests that drive the app through the Phone rule: each test signs in, opens the
 * timetable, goes to its settings through the right icon and then checks the texts on screen after
 * adding, searching, toggling or removing subscriptions. The shared openSettings helper covers the
 * usual path. The search test first writes a changed config and restarts the backend, and only
 * then signs in, so the app reads that config. The child test opens the settings by hand because
 * it swipes through weeks first.
 */
package app.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import app.start.AppRun;
import app.start.Phone;
import backend.Settings;

/** Adding, switching and removing timetable subscriptions, and what the timetable then shows. */
@RunWith(RobolectricTestRunner.class)
public class TimetableSubscriptionsTest {
    /**
     * A new Phone is built for every test, because JUnit makes a fresh instance of this class for
     * each test method.
     */
    @Rule
    public final Phone phone = new Phone();

    /** Signs in as demo, opens Rooster and its settings. */
    private AppRun openSettings() throws InterruptedException {
        AppRun run = phone.start("demo", "demo-stucomm");
        run.tap(R.id.TimetableNew);
        // Tests tap the same id again once the settings are open, to start adding a timetable.
        run.tap(R.id.right_icon);
        return run;
    }

    @Test
    public void wizardAddsAClassWithTheChosenOptions() throws Exception {
        AppRun run = openSettings();
        run.tap(R.id.right_icon);
        // The whole text list is the failure message, so a failed check shows what was on screen;
        // the other checks do the same.
        assertTrue(run.texts().toString(), run.texts().contains("Class"));
        run.tap("Class");
        Screens.waitFor(run, 500);
        run.tap("Class INF1B");
        run.tap("Programming 1");
        run.tap("Toevoegen");
        run.tap("Ja");
        // Only the latest toast is checked, and it is the one shown after confirming with "Ja"
        // (yes).
        assertEquals("Het rooster is toegevoegd", ShadowToast.getTextOfLatestToast());
        run.tap("Sluiten");
        // Back in the app, the required survey asks again first.
        Phone.closeNotices(run);
        assertTrue(run.texts().toString(), run.texts().contains("Class INF1B"));

        // Back leaves the settings for the week view, whose texts the next check counts.
        run.back();
        // INF1B's Thursday practical joins the week at once; its lecture shared with the teacher shows once.
        assertEquals(run.texts().toString(), 4, Collections.frequency(run.texts(), "Programming 1"));
    }

    @Test
    public void searchFindsAndAddsATimetable() throws Exception {
        // A config without the wizard: the add button opens the search.
        Settings settings = Settings.fromEnvironment();
        // A temporary copy is edited so that the seed config in the data folder stays as it is.
        File config = File.createTempFile("config-search", ".json");
        config.deleteOnExit();
        String seed = new String(Files.readAllBytes(new File(settings.dataDir, settings.configFile).toPath()), StandardCharsets.UTF_8);
        // String.replace needs this exact text with no spaces; if the seed writes the key any
        // other way, the copy is unchanged and the wizard stays on.
        Files.write(config.toPath(), seed.replace("\"show_subscription_wizard\":true", "\"show_subscription_wizard\":false").getBytes(StandardCharsets.UTF_8));
        settings.configFile = config.getAbsolutePath();
        // This restart must come before openSettings so that the app signs in against the backend
        // that serves the edited config.
        phone.restartBackend(settings);

        AppRun run = openSettings();
        run.tap(R.id.right_icon);
        // With the wizard off, the add button leads to the search screen and not to the list of
        // types.
        assertEquals("TimetableSubscriptionSearch", run.destination());
        // "zzq" should match nothing, and settle lets the results update before the texts are
        // read.
        run.visible(EditText.class).get(0).setText("zzq");
        run.settle();
        assertTrue(run.texts().toString(), run.texts().contains("Er zijn geen roosters gevonden."));

        // The type selector opens the list of types; a room is found by its name.
        run.tap("Class");
        // Tapping the current type ("Class") opens the list of types, and "Room" then picks the
        // type.
        run.tap("Room");
        run.visible(EditText.class).get(0).setText("N1.0");
        run.settle();
        // The partial name "N1.0" finds "Room N1.02", and the empty-result message must be gone.
        assertTrue(run.texts().toString(), run.texts().contains("Room N1.02") && !run.texts().contains("Er zijn geen roosters gevonden."));

        run.tap("Room");
        // The type is switched back the same way: tap the current type, then choose another.
        run.tap("Class");
        run.visible(EditText.class).get(0).setText("INF1B");
        run.settle();
        run.tap("Class INF1B");
        // Confirming returns to the settings, where the new class is now listed.
        run.tap("OK");
        assertEquals("TimetableSettings", run.destination());
        assertTrue(run.texts().toString(), run.texts().contains("Class INF1B"));
    }

    @Test
    public void childrenShowTheirStoredStateAndChangeTheWeek() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        run.tap(R.id.TimetableNew);
        // Four weeks on lies the next block of weeks that the app loads and keeps.
        for (int i = 0; i < 4; i++) Screens.swipeToNext(run);
        run.tap(R.id.right_icon);
        // In the stored state, this entry's children are Research Methods (on) and Data Ethics
        // (off).
        run.tap("Master Data Science");
        assertTrue(Screens.switchOf(run, "Research Methods").isChecked());
        assertFalse(Screens.switchOf(run, "Data Ethics").isChecked());
        Screens.tapSwitchOf(run, "Data Ethics");
        assertTrue(Screens.switchOf(run, "Data Ethics").isChecked());
        run.back();
        // Two backs close the child screen and then the settings, which returns to the week four
        // weeks on.
        run.back();
        assertTrue(run.texts().toString(), run.texts().contains("Data Ethics"));
        // Eight weeks from the start, Data Ethics still shows, so the change also holds past that
        // block of weeks.
        for (int i = 0; i < 4; i++) Screens.swipeToNext(run);
        assertTrue(run.texts().toString(), run.texts().contains("Data Ethics"));

        run.tap(R.id.right_icon);
        run.tap("Master Data Science");
        // When the entry is opened again, both switches are on, so the earlier toggle was kept.
        assertTrue(Screens.switchOf(run, "Research Methods").isChecked());
        assertTrue(Screens.switchOf(run, "Data Ethics").isChecked());
        Screens.tapSwitchOf(run, "Research Methods");
        assertFalse(Screens.switchOf(run, "Research Methods").isChecked());
        run.back();
        run.back();
        // After Research Methods is switched off, it leaves the week, while Data Ethics stays.
        assertFalse(run.texts().toString(), run.texts().contains("Research Methods"));
        assertTrue(run.texts().toString(), run.texts().contains("Data Ethics"));
    }

    @Test
    public void unsubscribingRemovesTheTimetableAndItsEvents() throws Exception {
        AppRun run = openSettings();
        // Tapping a subscribed entry asks for confirmation, and "Ja" removes it.
        run.tap("Teacher J. de Vries");
        run.tap("Ja");
        assertFalse(run.texts().toString(), run.texts().contains("Teacher J. de Vries"));
        run.back();
        // In the week view, that teacher's "Office hour" no longer shows.
        assertFalse(run.texts().toString(), run.texts().contains("Office hour"));
    }
}
