/*
 * Checks the subscription rules and the timetable's failure states. The first test long-presses a
 * fixed class subscription and expects a refusal toast while the subscription stays. It then ticks
 * options in the add wizard and backs out through the question about unsaved choices. The second
 * test stops the Phone rule's server before the timetable loads, then checks the status row and
 * the wizard's error toast.
 */
package app.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.start.AppRun;
import app.start.Phone;

/** The rules that the subscription screens check, and what the timetable shows when calls fail. */
@RunWith(RobolectricTestRunner.class)
public class TimetableRulesTest {
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void fixedSubscriptionsStayAndTickedOptionsAreNotLeftUnasked() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        run.tap(R.id.TimetableNew);
        run.tap(R.id.right_icon);
        // Screens.longTap climbs from the label to the nearest long-clickable ancestor, the row
        // that takes the press.
        Screens.longTap(run, "Class INF1A");
        assertEquals("Dit rooster kan niet worden verwijderd", ShadowToast.getTextOfLatestToast());
        assertTrue(run.texts().toString(), run.texts().contains("Class INF1A"));

        run.tap(R.id.right_icon);
        run.tap("Class");
        // Half a second of main-looper time lets the class list appear before it is tapped.
        Screens.waitFor(run, 500);
        run.tap("Class INF1B");
        run.tap("Programming 1");
        // Going back with options ticked but not saved brings up the question whether to leave
        // them.
        run.back();
        assertTrue(run.texts().toString(), run.texts().contains("Je keuzes worden niet bewaard. Wil je teruggaan?"));
        run.tap("Ja");
        assertTrue(run.texts().toString(), run.texts().containsAll(Arrays.asList("Class INF1A", "Class INF1B")));
    }

    @Test
    public void failedCallsShowTheirStatus() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        phone.server.stop();
        run.tap(R.id.TimetableNew);
        // Nothing cached and nothing loaded: the page shows the status row, no events.
        assertTrue(run.texts().toString(), run.texts().contains("Je hebt nog geen rooster toegevoegd."));
        assertFalse(run.texts().toString(), run.texts().contains("Programming 1"));

        run.tap(R.id.right_icon);
        // The first tap opens the settings, and the second tap is the settings' add button, which
        // starts the wizard.
        run.tap(R.id.right_icon);
        // The wizard's first step fails: it says so and closes.
        assertEquals("Er is iets misgegaan. Probeer het later opnieuw.", ShadowToast.getTextOfLatestToast());
        assertEquals("TimetableSettings", run.destination());
    }
}
