package app.supportcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velsazo.stucommdemo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.start.AppRun;
import app.start.Session;
import backend.Server;
import backend.Settings;

/** The Education page from the More menu: its text, its image and a link item that opens its URL. */
@RunWith(RobolectricTestRunner.class)
public class DynamicContentTest {
    private Server server;

    @Before
    public void start() throws Exception {
        server = Server.start(Settings.fromEnvironment());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void educationPageShowsImageAndOpensLink() throws Exception {
        Session.signIn("demo", "demo-stucomm");
        AppRun run = AppRun.start();
        run.tap(R.id.More);
        run.tap("Education");
        System.out.println("EDUCATION " + run.texts() + " image " + run.shows("dynamic_content_item_image"));
        assertTrue(run.texts().toString(), run.texts().contains("Exam board"));
        assertTrue(run.shows("dynamic_content_item_image"));

        Rows.click(run, "Regulations 2026-2027");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString(), opened.getDataString().endsWith("/images/regulations.png"));
    }
}
