/*
 * Opens the Education page from the Phone rule's More menu and checks its text and image. It then
 * clicks the link row through Rows, so the started view intent is still queued when the test reads
 * it. Only the end of the URL is compared, so the server's host does not matter.
 */
package app.supportcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.start.AppRun;
import app.start.Phone;

/** The Education page from the More menu: its text, its image and a link item that opens its URL. */
@RunWith(RobolectricTestRunner.class)
public class DynamicContentTest {
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void educationPageShowsImageAndOpensLink() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Education");
        assertTrue(run.texts().toString(), run.texts().contains("Exam board"));
        assertTrue(run.shows("dynamic_content_item_image"));

        Rows.click(run, "Regulations 2026-2027");
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so the link must start an activity rather than navigate inside the app.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString(), opened.getDataString().endsWith("/images/regulations.png"));
    }
}
