/*
 * Checks the attendance screen and the sick report flow, opening each from the More menu and
 * reading the texts and views shown. The attendance tests look at the percentage, the absence
 * lines, the bars' progress values and where the minimum mark sits. The sick report tests confirm
 * a report and see it kept on a second visit. They also check that a user who cannot report gets
 * the notice instead of the button.
 */
package app.checkinpresence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.start.AppRun;
import app.start.Phone;

/** Attendance shows its figures, bars and recent absences; absence reporting goes through its dialog. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceAbsenceTest {
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void attendanceShowsBarsAndEveryRecentAbsence() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Aanwezigheid");
        assertTrue(run.texts().toString(), run.texts().containsAll(Arrays.asList("86.7%",
                "Programming 1 - absent", "Databases - sick (reported)", "Web Development - unknown")));
        assertTrue(run.texts().toString(), run.texts().stream().anyMatch(t -> t.startsWith("Aanwezigheid 86.7%, Minimale aanwezigheid 80")));
        List<Integer> progress = new ArrayList<>();
        for (ProgressBar bar : run.visible(ProgressBar.class)) {
            // Skips spinners, so only bars that show a value are compared.
            if (bar.isIndeterminate()) continue;
            progress.add(bar.getProgress());
        }
        // 87 is the 86.7% attendance rounded; the other values follow in screen order.
        assertEquals(Arrays.asList(87, 7, 5, 2), progress);
    }

    @Test
    public void attendanceShowsItsLabelDisclaimerAndMinimumMark() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Aanwezigheid");
        assertTrue(run.texts().toString(), run.texts().contains("86.7 % Aanwezigheid"));
        assertTrue(run.texts().toString(), run.texts().stream().anyMatch(t -> t.startsWith("Attendance is registered per scheduled activity.")));
        View mark = run.activity.findViewById(R.id.indicator); // on the attended bar
        assertTrue(mark.isShown());
        // The mark sits at 80% of its parent's width, matching the minimum of 80; the one pixel
        // slack allows for rounding.
        assertEquals(0.8f * ((View) mark.getParent()).getWidth(), mark.getTranslationX(), 1f);
    }

    @Test
    public void sickReportAskedThenShownOnLaterLoad() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Ziekmelden");
        assertFalse(run.texts().toString(), run.texts().contains("Ziekmelden is op dit moment niet mogelijk."));
        run.tap(R.id.button);
        assertTrue(run.texts().toString(), run.texts().contains("Weet je zeker dat je je ziek wilt melden?"));
        run.tap("OK");
        // After confirming, the button text is gone and the received notice is shown.
        assertTrue(run.texts().toString(), run.texts().contains("Ziekmelding ontvangen") && !run.texts().contains("Ziek melden"));

        run.tap(R.id.More);
        run.tap("Ziekmelden");
        // Opening the screen again still shows the notice, so the report outlives the screen.
        assertTrue(run.texts().toString(), run.texts().contains("Ziekmelding ontvangen"));
    }

    @Test
    public void userWithoutAbsenceReportingIsToldSo() throws Exception {
        // An account without reporting sees the notice and no button.
        AppRun run = phone.openFromMore("s.jansen", "welkom123", "Ziekmelden");
        assertTrue(run.texts().toString(), run.texts().contains("Ziekmelden is op dit moment niet mogelijk.") && !run.texts().contains("Ziek melden"));
    }
}
