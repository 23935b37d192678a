package app.supportcard;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.AppRun;
import app.start.Phone;

/** Room availability from the More menu: a search that finds a room and its periods, and the message while nothing is found. */
@RunWith(RobolectricTestRunner.class)
public class RoomAvailabilityTest {
    @Rule
    public final Phone phone = new Phone();

    private static void search(AppRun run, String text) throws InterruptedException {
        run.visible(EditText.class).get(0).setText(text);
        run.settle();
    }

    @Test
    public void foundRoomShowsItsPeriods() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Ruimtes");
        search(run, "z0");
        run.tap("Z0.07 Study landscape"); // booked by no one: free until the day ends
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("Beschikbaar", "Capaciteit", "60")));
        assertTrue(run.texts().toString(), run.texts().stream().anyMatch(t -> t.matches(".* \\d\\d:\\d\\d"))); // the period's end
    }

    @Test
    public void messageAsksForASearchAndSaysWhenNothingIsFound() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Ruimtes");
        assertTrue(run.texts().toString(), run.texts().contains("Zoek een ruimte."));
        search(run, "xyz");
        assertTrue(run.texts().toString(), run.texts().contains("Er zijn geen ruimtes gevonden."));
        search(run, "x");
        assertTrue(run.texts().toString(), run.texts().contains("Zoek een ruimte."));
    }
}
