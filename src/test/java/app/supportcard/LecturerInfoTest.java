/*
 * Opens the lecturer list and checks that three names appear. It then types into the first visible
 * text field to filter the list, down to a query that matches nobody. Finally it clears the field
 * and switches to the absent tab. Each setText is followed by settle, so the list is redrawn
 * before its texts are read.
 */
package app.supportcard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.start.AppRun;
import app.start.Phone;

/** Lecturer info from the More menu: the rows, the search and the absent tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough to draw every row at once
public class LecturerInfoTest {
    @Rule
    public final Phone phone = new Phone();

    /**
     * Matches on parts of the shown texts rather than whole texts; it returns true at the first
     * text that contains part, and false for an empty list.
     */
    private static boolean mentions(List<String> texts, String part) {
        for (String text : texts) if (text.contains(part)) return true;
        return false;
    }

    @Test
    public void lecturersListSearchAndAbsentTab() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Docenten");
        assertTrue(run.texts().toString(), mentions(run.texts(), "Vries") && mentions(run.texts(), "Smit") && mentions(run.texts(), "Visser"));

        run.visible(EditText.class).get(0).setText("Smit");
        run.settle();
        assertTrue(run.texts().toString(), mentions(run.texts(), "Smit"));
        // The filter must drop lecturers that do not match, not only keep the one that does.
        assertFalse(run.texts().toString(), mentions(run.texts(), "Vries"));
        run.visible(EditText.class).get(0).setText("zzz");
        run.settle();
        assertTrue(run.texts().toString(), run.texts().contains("Er zijn geen medewerkers gevonden."));

        // There is no settle after clearing, because the tap on the absent tab settles the run
        // before the next read.
        run.visible(EditText.class).get(0).setText("");
        run.tap("Afwezig");
        assertTrue(run.texts().toString(), mentions(run.texts(), "Visser") && mentions(run.texts(), "Boer"));
        // Smit is in the full list but not on the absent tab, so its absence shows that the tab
        // filters rather than listing everyone.
        assertFalse(run.texts().toString(), mentions(run.texts(), "Smit"));
    }
}
