/*
 * Walks the timetable settings reached from the right icon. Choosing Dag leads back to a day view
 * and choosing Week to the whole week. Tapping a subscription opens its detail with one switch per
 * course, and the right icon inside the settings starts the subscription wizard activity. Each
 * back returns to the timetable or settings page that was open before.
 */
package app.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard.TimetableSubscriptionWizardActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.start.AppRun;
import app.start.Phone;

/** The timetable settings: day or week view, a subscription's detail, the add button. */
@RunWith(RobolectricTestRunner.class)
public class TimetableSettingsTest {
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void displayTypeSubscriptionAndAddButtonReachTheirScreens() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        run.tap(R.id.TimetableNew);
        run.tap(R.id.right_icon);
        assertEquals("TimetableSettings", run.destination());

        run.tap("Dag");
        // This is checked on the settings page itself before going back, so the free-days option
        // must disappear as soon as Dag is picked.
        assertFalse(run.texts().toString(), run.texts().contains("Show free days"));
        run.back();
        assertTrue(run.texts().toString(), run.texts().contains("Vandaag"));
        run.tap(R.id.right_icon);
        run.tap("Week");
        run.back();
        // The whole week again, not only the day that the day view showed.
        assertTrue(run.texts().toString(), run.texts().contains("Deze week"));
        assertEquals(run.texts().toString(), 3, Collections.frequency(run.texts(), "Programming 1"));

        run.tap(R.id.right_icon);
        run.tap("Class INF1A");
        assertEquals("TimetableSubscriptionDetail", run.destination());
        // Screens.switchOf finds a course's switch by the label in the same row; in the demo data
        // Databases is subscribed and Web Development is not.
        assertTrue(Screens.switchOf(run, "Databases").isChecked());
        assertFalse(Screens.switchOf(run, "Web Development").isChecked());

        run.back();
        run.tap(R.id.right_icon);
        // The wizard is checked by the class of run.activity rather than by run.destination, as a
        // separate activity.
        assertEquals(TimetableSubscriptionWizardActivity.class, run.activity.getClass());
    }
}
