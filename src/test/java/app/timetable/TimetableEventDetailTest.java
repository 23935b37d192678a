package app.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.start.AppRun;

/** An event of the week, tapped, shows its details and lecturers. */
@RunWith(RobolectricTestRunner.class)
public class TimetableEventDetailTest {
    @Rule
    public final Demo demo = new Demo();

    @Test
    public void eventShowsItsDetailsAndLecturer() throws Exception {
        AppRun run = demo.openTimetable();
        run.tap("Tutorial");
        assertEquals("TimetableEventDetail", run.destination());
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Databases", "Zuid", "INF1A", "Moved from N1.02", "A. Smit")));
    }
}
