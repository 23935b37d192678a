package app.supportcard;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.start.AppRun;

/** The FAQ from the More menu draws every item of its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough to draw every row at once
public class FaqTest extends MoreScreen {
    @Test
    public void faqShowsEveryItem() throws Exception {
        AppRun run = openFromMore("Veelgestelde vragen");
        assertTrue(run.texts().toString(), run.texts().containsAll(Arrays.asList(
                "Signing in", "I forgot my password", "Account page", "Timetable", "My timetable is empty")));
    }
}
