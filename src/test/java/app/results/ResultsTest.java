/*
 * Checks the results list and its detail through taps and view-tree reads. Each test signs in
 * through the Phone rule, opens Results from the bottom navigation and reads texts or views
 * through AppRun. markImage finds a course's row by its exact text and returns the image at the
 * row's start; two tests use it for the tint and the spoken description. The tests cover the
 * detail's fields, the pass or fail tint, the row's content description, month headers newest
 * first, tab filtering and a search with no match.
 */
package app.results;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.stream.Collectors;

import app.start.AppRun;
import app.start.Phone;

/** Results from the bottom navigation (on a tall screen, so that every row is laid out): the list, its tabs and search, a result's detail with its configured fields and lecturer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ResultsTest {
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void resultDetailShowsConfiguredFieldsAndLecturer() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        run.tap(R.id.Results);
        run.tap("Professional Skills");
        List<String> texts = run.texts();
        // No text may contain " + ", so the detail must show its fields apart rather than joined
        // with a plus sign.
        assertTrue(texts.toString(), run.destination().equals("ResultDetail"));
        assertTrue(texts.toString(), texts.contains("Professional Skills") && texts.stream().noneMatch(t -> t.contains(" + ")));
        assertTrue(texts.toString(), texts.contains("Studiepunten") && texts.contains("Poging"));
        // The lecturer's name must appear as one of the detail's texts.
        assertTrue(texts.toString(), texts.contains("K. de Boer"));
    }

    @Test
    public void resultRowsShowTheirMarkImageTintedAsPassOrFail() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        run.tap(R.id.Results);
        ImageView insufficient = markImage(run, "Databases");
        ImageView sufficient = markImage(run, "Web Development");
        assertNotNull(insufficient.getDrawable());
        assertNotNull(sufficient.getDrawable());
        // Both rows need a drawable, and the failed and passed rows must carry different colour
        // filters, so the tint follows the result.
        assertNotEquals(insufficient.getColorFilter(), sufficient.getColorFilter());
    }

    @Test
    public void resultRowSpeaksItsMarkAndName() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        run.tap(R.id.Results);
        View row = markImage(run, "Web Development");
        while (!row.isClickable()) row = (View) row.getParent();
        String spoken = String.valueOf(row.getContentDescription());
        // The spoken text must start with the mark, 8 here, and end with the course name, with no
        // plus sign anywhere.
        assertTrue(spoken, spoken.startsWith("8") && spoken.endsWith(" Web Development") && !spoken.contains("+"));
    }

    /** The image at the start of the row that names that course. */
    private static ImageView markImage(AppRun run, String course) {
        // The first visible text view whose text equals the course name wins.
        for (TextView text : run.visible(TextView.class)) {
            if (!text.getText().toString().equals(course)) continue;
            View row = text;
            while (!row.isClickable()) row = (View) row.getParent();
            return (ImageView) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0);
        }
        // No row names that course, so the failure lists the screen's texts.
        throw new AssertionError(run.texts().toString());
    }

    @Test
    public void monthsNewestFirstTabsFilterAndSearchWithNoMatchShowsPlaceholder() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        run.tap(R.id.Results);
        // Month headers are a word followed by " 2026". Three must exist, with December before
        // November, which means newest first.
        List<String> months = run.texts().stream().filter(t -> t.matches("\\p{L}+ 2026")).collect(Collectors.toList());
        assertTrue(months.toString(), months.size() == 3 && months.get(0).startsWith("December") && months.get(1).startsWith("November"));
        // Assignments keeps Web Development and drops Databases, and Exams does the reverse.
        run.tap("Assignments");
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.contains("Web Development") && !texts.contains("Databases"));
        run.tap("Exams");
        texts = run.texts();
        assertTrue(texts.toString(), texts.contains("Databases") && !texts.contains("Web Development"));
        // setText does not settle the app the way tap does, so settle runs before the texts are
        // read.
        run.visible(EditText.class).get(0).setText("no such course");
        run.settle();
        texts = run.texts();
        assertTrue(texts.toString(), texts.contains("Er zijn geen resultaten gevonden voor je zoekopdracht.") && !texts.contains("Databases"));
    }
}
