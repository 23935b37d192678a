/*
 * Opens an event's detail in two ways: by tapping an event title in the timetable tab, and by
 * clicking the first row of the dashboard's timetable card. Both must end on the
 * TimetableEventDetail destination. The first test checks fixed texts of that event, and the
 * second checks only that the detail shows the title read from the clicked row.
 */
package app.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.start.AppRun;
import app.start.Phone;

/** An event of the week or of the dashboard's timetable card, tapped, shows its details and lecturers. */
@RunWith(RobolectricTestRunner.class)
public class TimetableEventDetailTest {
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void eventShowsItsDetailsAndLecturer() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        run.tap(R.id.TimetableNew);
        run.tap("Tutorial");
        assertEquals("TimetableEventDetail", run.destination());
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Databases", "Zuid", "INF1A", "Moved from N1.02", "A. Smit")));
    }

    /**
     * The h1200dp height lets the dashboard lay out down to the timetable card, whose recycler
     * must then have a child at position 0.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void dashboardCardEventOpensItsDetail() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        assertTrue(run.texts().toString(), run.texts().contains("Rooster vandaag"));
        // The card lists the next events of the week; its first row is tapped.
        View row = ((RecyclerView) run.activity.findViewById(R.id.timetable_recycler)).getChildAt(0);
        // The title is read before the click, because the detail is checked against whichever
        // event comes first rather than a fixed one.
        String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
        row.performClick();
        run.settle();
        assertEquals("TimetableEventDetail", run.destination());
        assertTrue(run.texts().toString(), run.texts().contains(title));
    }
}
