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
import backend.Settings;

/** Adding, switching and removing timetable subscriptions, and what the timetable then shows. */
@RunWith(RobolectricTestRunner.class)
public class TimetableSubscriptionsTest {
    @Rule
    public final Demo demo = new Demo();

    @Test
    public void wizardAddsAClassWithTheChosenOptions() throws Exception {
        AppRun run = demo.openSettings();
        run.tap(R.id.right_icon);
        assertTrue(run.texts().toString(), run.texts().contains("Class"));
        run.tap("Class");
        Screens.waitFor(run, 500);
        run.tap("Class INF1B");
        run.tap("Programming 1");
        run.tap("Toevoegen");
        run.tap("Ja");
        assertEquals("Het rooster is toegevoegd", ShadowToast.getTextOfLatestToast());

        AppRun later = AppRun.start();
        later.tap(R.id.TimetableNew);
        // INF1B's Thursday practical joins the week; its lecture shared with the teacher shows once.
        assertEquals(later.texts().toString(), 4, Collections.frequency(later.texts(), "Programming 1"));
        later.tap(R.id.right_icon);
        assertTrue(later.texts().toString(), later.texts().contains("Class INF1B"));
    }

    @Test
    public void searchFindsAndAddsATimetable() throws Exception {
        // A config without the wizard: the add button opens the search.
        Settings settings = Settings.fromEnvironment();
        File config = File.createTempFile("config-search", ".json");
        config.deleteOnExit();
        String seed = new String(Files.readAllBytes(new File(settings.dataDir, settings.configFile).toPath()), StandardCharsets.UTF_8);
        Files.write(config.toPath(), seed.replace("\"show_subscription_wizard\":true", "\"show_subscription_wizard\":false").getBytes(StandardCharsets.UTF_8));
        settings.configFile = config.getAbsolutePath();
        demo.restart(settings);

        AppRun run = demo.openSettings();
        run.tap(R.id.right_icon);
        assertEquals("TimetableSubscriptionSearch", run.destination());
        run.visible(EditText.class).get(0).setText("INF1B");
        run.settle();
        run.tap("Class INF1B");
        run.tap("OK");
        assertEquals("TimetableSettings", run.destination());
        assertTrue(run.texts().toString(), run.texts().contains("Class INF1B"));
    }

    @Test
    public void childrenSwitchedOnAndOffChangeTheWeek() throws Exception {
        AppRun run = demo.openSettings();
        run.tap("Master Data Science");
        Screens.tapSwitchOf(run, "Data Ethics");
        assertTrue(Screens.switchOf(run, "Data Ethics").isChecked());
        Screens.back(run);
        Screens.back(run);
        assertTrue(run.texts().toString(), run.texts().contains("Data Ethics"));

        run.tap(R.id.right_icon);
        run.tap("Master Data Science");
        Screens.tapSwitchOf(run, "Research Methods");
        Screens.tapSwitchOf(run, "Research Methods");
        assertFalse(Screens.switchOf(run, "Research Methods").isChecked());
        Screens.back(run);
        Screens.back(run);
        assertFalse(run.texts().toString(), run.texts().contains("Research Methods"));
        assertTrue(run.texts().toString(), run.texts().contains("Data Ethics"));
    }

    @Test
    public void unsubscribingRemovesTheTimetableAndItsEvents() throws Exception {
        AppRun run = demo.openSettings();
        run.tap("Teacher J. de Vries");
        run.tap("Ja");
        assertFalse(run.texts().toString(), run.texts().contains("Teacher J. de Vries"));
        Screens.back(run);
        assertFalse(run.texts().toString(), run.texts().contains("Office hour"));
    }
}
