/*
 * Signs in through the Phone rule, opens Study progress from the More menu, and checks the
 * overview card, the detail reached with "All results" and its percentage chart. Other tests
 * switch programmes from the card's list and use a second account with a single programme.
 */
package app.studyprogress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail.StudyProgressDetailPieChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.start.AppRun;
import app.start.Phone;

/** Study progress from the More menu (on a tall screen, so that every row is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class StudyProgressTest {
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void overviewRendersDisclaimerAndDetailDrawsPercentageChart() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Studievoortgang");
        List<String> texts = run.texts();
        // Each text is trimmed before the match, so whitespace around the disclaimer does not
        // matter.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.trim().equals("Study progress shows registered results only. Contact your study advisor with questions.")));
        run.tap("All results");
        texts = run.texts();
        assertTrue(texts.toString(), texts.contains("Study Skills"));
        List<StudyProgressDetailPieChart> charts = run.visible(StudyProgressDetailPieChart.class);
        assertEquals(1, charts.size());
        // The chart's percentage is read from its content description and not from its drawing.
        assertEquals("75%", charts.get(0).getContentDescription());
    }

    @Test
    public void cardNamesTheProgrammeChosenFromItsList() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Studievoortgang");
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.contains("Bachelor Informatics") && texts.contains("Gemiddeld resultaat"));
        // Tapping the current programme's name opens the list; the next tap picks another
        // programme.
        run.tap("Bachelor Informatics");
        run.tap("Minor Data Science");
        texts = run.texts();
        // The old name must be gone, so the card replaced the programme rather than adding one.
        assertTrue(texts.toString(), texts.contains("Minor Data Science") && texts.contains("Elective minor") && !texts.contains("Bachelor Informatics"));
        run.tap("All results");
        // The detail follows the chosen programme and shows its courses.
        assertTrue(run.texts().toString(), run.texts().contains("Minor courses"));
    }

    @Test
    public void cardOfASingleProgrammeStillNamesIt() throws Exception {
        // An account with only one programme must still see its name on the card.
        AppRun run = phone.openFromMore("t.bakker", "tulpen2026", "Studievoortgang");
        assertTrue(run.texts().toString(), run.texts().contains("Bachelor Informatics"));
    }
}
