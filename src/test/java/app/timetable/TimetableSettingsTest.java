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

import app.start.AppRun;

/** The timetable settings: day or week view, a subscription's detail, the add button. */
@RunWith(RobolectricTestRunner.class)
public class TimetableSettingsTest {
    @Rule
    public final Demo demo = new Demo();

    @Test
    public void displayTypeSubscriptionAndAddButtonReachTheirScreens() throws Exception {
        AppRun run = demo.openSettings();
        assertEquals("TimetableSettings", run.destination());

        run.tap("Dag");
        assertFalse(run.texts().toString(), run.texts().contains("Show free days"));
        Screens.back(run);
        assertTrue(run.texts().toString(), run.texts().contains("Vandaag"));
        run.tap(R.id.right_icon);
        run.tap("Week");
        Screens.back(run);
        assertTrue(run.texts().toString(), run.texts().contains("Deze week"));

        run.tap(R.id.right_icon);
        run.tap("Class INF1A");
        assertEquals("TimetableSubscriptionDetail", run.destination());
        assertTrue(Screens.switchOf(run, "Databases").isChecked());
        assertFalse(Screens.switchOf(run, "Web Development").isChecked());

        Screens.back(run);
        run.tap(R.id.right_icon);
        assertEquals(TimetableSubscriptionWizardActivity.class, run.activity.getClass());
    }
}
