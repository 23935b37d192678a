/*
 * Runs the dashboard, a news item's detail and the splash's deprecated notice under Robolectric,
 * checking the visible texts and the current activity through AppRun. Most tests start the
 * signed-in app through the Phone rule. The deprecated test instead restarts the backend on an
 * altered copy of the seed config, signs in and clears the cached config before starting the app.
 */
package app.dashboardnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.velsazo.mijnstucommapp.ui.MainActivity;
import com.velsazo.mijnstucommapp.ui.screens.check_in.qr_code_scanner.QRCodeScannerActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.repository.ConfigRepository;
import app.start.AppRun;
import app.start.Phone;
import app.start.Session;
import backend.Settings;

/** The dashboard's cards, a news item's detail and the splash's deprecated notice, from the start. */
@RunWith(RobolectricTestRunner.class)
public class DashboardNewsTest {
    @Rule
    public final Phone phone = new Phone();

    /**
     * The qualifier gives a screen 411dp wide and 1600dp tall, so all three cards are laid out at
     * once.
     */
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    public void dashboardCardsHaveTitlesAndTheNewsCardIsFormatted() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("Rooster vandaag", "Laatste resultaten", "Laatste nieuws")));
        assertTrue(run.texts().contains("Campus Noord gets a new study landscape"));
        for (String text : run.texts()) {
            // A raw paragraph tag or a timestamp of the form four digits, dash, two, dash, two,
            // then "T" would mean the card shows the HTML body or the date unformatted.
            assertFalse(text, text.contains("<p>") || text.matches(".*\\d{4}-\\d{2}-\\d{2}T.*"));
        }
        assertTrue(run.texts().stream().anyMatch(t -> t.startsWith("From January the ground floor")));
    }

    @Test
    public void headerScanIconOpensTheQrCodeScanner() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        // The header's right icon is the scan shortcut.
        run.tap(R.id.right_icon);
        assertEquals(QRCodeScannerActivity.class, run.activity.getClass());
    }

    @Test
    public void newsDetailShowsTheHtmlImageAndList() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        run.tap(R.id.News);
        run.tap("Campus Noord gets a new study landscape");
        // If several views contain the phrase, the last one wins; if none does, body stays null
        // and the next assertion fails with the visible texts.
        TextView body = null;
        for (TextView view : run.visible(TextView.class)) {
            if (view.getText().toString().contains("Silent zone")) body = view;
        }
        assertTrue(run.texts().toString(), body != null);
        String text = body.getText().toString();
        // Each list item is rendered as a tab and a bullet before its text, so both items of the
        // HTML list must appear in that form.
        assertTrue(text, text.contains("\t•Silent zone on the east side") && text.contains("\t•Group tables by the windows"));
        // Exactly one ImageSpan over the whole text means the body's image was turned into a span
        // only once.
        assertEquals(1, ((Spanned) body.getText()).getSpans(0, text.length(), ImageSpan.class).length);
    }

    @Test
    public void deprecatedNoticeShowsAndItsButtonGoesOn() throws Exception {
        File config = File.createTempFile("config-deprecated", ".json");
        // The seed config is read as UTF-8 from the backend's data directory.
        String seed = new String(Files.readAllBytes(new File(Settings.fromEnvironment().dataDir, "config.json").toPath()), StandardCharsets.UTF_8);
        // The replace matches only this exact spelling, with no spaces; if the seed is written
        // another way, nothing changes and the overlay assertion fails.
        Files.write(config.toPath(), seed.replace("\"supported_sdk_version\":\"23\"", "\"supported_sdk_version\":\"99\"").getBytes(StandardCharsets.UTF_8));
        Settings settings = Settings.fromEnvironment();
        settings.configFile = config.getAbsolutePath();
        // The order matters: the backend must serve the altered file before sign-in, and the
        // cleared cache makes the app fetch it instead of a stored copy.
        phone.restartBackend(settings);
        Session.signIn("demo", "demo-stucomm");
        new ConfigRepository().clearCache();

        AppRun run = AppRun.start();
        assertTrue(run.shows("deprecated_overlay"));
        assertTrue(run.texts().contains("Werk je toestel bij om de app te blijven gebruiken."));
        // Continuing past the notice must still lead into the app.
        run.tap("Doorgaan");
        assertEquals(MainActivity.class, run.activity.getClass());

        AppRun again = AppRun.start();
        // A second start shows no overlay, so the notice does not come back after it has been
        // dismissed.
        assertFalse(again.shows("deprecated_overlay"));
        assertEquals(MainActivity.class, again.activity.getClass());
    }
}
