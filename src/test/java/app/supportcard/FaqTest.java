package app.supportcard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.start.AppRun;
import app.start.Phone;

/** The FAQ from the More menu draws every item of its page; a link row opens its link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough to draw every row at once
public class FaqTest {
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void faqShowsEveryItemAndOpensTheLinkRow() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Veelgestelde vragen");
        assertTrue(run.texts().toString(), run.texts().containsAll(Arrays.asList(
                "Signing in", "I forgot my password", "Account page", "Timetable", "My timetable is empty")));
        Rows.click(run, "Account page");
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(link), link != null && link.getDataString().endsWith("/explorer/sso/authorize"));
    }
}
