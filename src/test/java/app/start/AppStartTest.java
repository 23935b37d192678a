/*
 * Drives the app's start under Robolectric against the backend that the Phone rule starts fresh
 * for each test, and checks which activity or overlay the start settles on. Most tests start with
 * the default settings. startWith restarts the backend on another config file and clears the
 * config cache, so the app fetches that file again. The flows cover signing in through the login
 * form to Main, the offline, forced-update and obsolete overlays with their buttons, a retry that
 * meets a changed config, and logout from the More menu.
 */
package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velsazo.mijnstucommapp.ui.MainActivity;
import com.velsazo.mijnstucommapp.ui.screens.login.LoginActivity;
import com.velsazo.mijnstucommapp.ui.screens.splash_screen.SplashScreenActivity;
import com.velsazo.mijnstucommapp.ui.screens.walkthrough.WalkThroughActivity;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.repository.ConfigRepository;
import backend.Settings;

/** The start: splash screen, then Login, Main or the overlay that the config and the network call for, whose button acts. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final Phone phone = new Phone();

    /**
     * The order matters: the backend restarts with the new config before ConfigRepository's cache
     * is cleared and the app starts. The start's fetch therefore meets the new file and not a
     * config cached by an earlier start in the same test. Settings are rebuilt from the
     * environment each time, so only the config file differs from the default.
     */
    private AppRun startWith(String configFile) throws Exception {
        Settings settings = Settings.fromEnvironment();
        settings.configFile = configFile;
        phone.restartBackend(settings);
        new ConfigRepository().clearCache();
        return AppRun.start();
    }

    @Test
    public void startReachesLoginWhoseFormSignsInToMain() throws Exception {
        // No sign-in happens first, so no token is stored and the start lands on the login screen.
        AppRun run = AppRun.start();
        assertEquals(LoginActivity.class, run.activity.getClass());
        run.tap("OK"); // the status message on the login screen
        assertTrue(run.texts().toString(), run.activity instanceof LoginActivity && !run.activity.isFinishing() && !run.texts().contains("Planned maintenance"));

        // The fields are taken in the order visible returns them: the first gets the user name,
        // the second the password, and the first visible button submits.
        List<EditText> fields = run.visible(EditText.class);
        fields.get(0).setText("demo");
        fields.get(1).setText("demo-stucomm");
        run.visible(Button.class).get(0).performClick();
        // settle lets the sign-in request and the navigation it triggers finish before the
        // activity is read.
        run.settle();
        if (run.activity instanceof WalkThroughActivity) run.tap(R.id.skip_button); // the first start's walkthrough
        assertEquals(MainActivity.class, run.activity.getClass());
        assertTrue(run.onBackStack(R.id.Dashboard));
        TextView title = run.visible(CustomHeader.class).get(0).findViewById(R.id.title);
        assertEquals(Color.WHITE, title.getCurrentTextColor()); // the configured toolbar_text
    }

    @Test
    public void startShowsTheOverlayThatNetworkAndConfigCallFor() throws Exception {
        // With the server stopped, the start's config fetch fails, so the splash screen stays and
        // shows the offline overlay.
        phone.server.stop();
        AppRun offline = AppRun.start();
        assertEquals(SplashScreenActivity.class, offline.activity.getClass());
        assertTrue(offline.shows("no_internet_overlay"));
        offline.tap("Opnieuw proberen");
        // A retry while the server is still stopped must keep the overlay; only after resume does
        // the same button lead on to login.
        assertTrue(offline.shows("no_internet_overlay"));
        phone.server.resume();
        offline.tap("Opnieuw proberen");
        assertEquals(LoginActivity.class, offline.activity.getClass());

        AppRun update = startWith("config-force-update.json");
        assertTrue(update.shows("forced_update_overlay"));
        update.visible(Button.class).get(0).performClick();
        // getNextStartedActivity reads the intent that the overlay's button started.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());

        // The obsolete case copies the seed config.json from the data directory and raises
        // min_sdk_version from 21 to 99, above any SDK level the app runs on. The replace needs
        // the seed to hold exactly that key and value with no space after the colon; otherwise the
        // copy equals the seed.
        File config = File.createTempFile("config-obsolete", ".json");
        String seed = new String(Files.readAllBytes(new File(Settings.fromEnvironment().dataDir, "config.json").toPath()), StandardCharsets.UTF_8);
        Files.write(config.toPath(), seed.replace("\"min_sdk_version\":\"21\"", "\"min_sdk_version\":\"99\"").getBytes(StandardCharsets.UTF_8));
        assertTrue(startWith(config.getAbsolutePath()).shows("obsolete_overlay"));
        Files.write(config.toPath(), seed.replace("\"min_sdk_version\":\"21\"", "\"min_sdk_version\":\"21.5\"").getBytes(StandardCharsets.UTF_8));
        assertEquals(LoginActivity.class, startWith(config.getAbsolutePath()).activity.getClass()); // no whole number: no minimum
    }

    @Test
    public void retryThatFindsAForcedUpdateShowsItsOverlay() throws Exception {
        phone.server.stop();
        AppRun offline = AppRun.start();
        assertTrue(offline.shows("no_internet_overlay"));
        Settings settings = Settings.fromEnvironment();
        settings.configFile = "config-force-update.json";
        // The restart also brings the server back, so the retry below fetches the forced-update
        // config and not the default one.
        phone.restartBackend(settings);
        offline.tap("Opnieuw proberen");
        assertTrue(offline.shows("forced_update_overlay"));
    }

    @Test
    public void logoutFromTheMoreMenuReturnsToLogin() throws Exception {
        // phone.start signs in through the repositories and closes the start's notices, so Main is
        // shown before More is tapped.
        AppRun run = phone.start("demo", "demo-stucomm");
        run.tap(R.id.More);
        run.tap(R.id.logout);
        // The confirm button is found by its string resource, so the test follows whatever label
        // the app uses.
        run.tap(run.activity.getString(R.string.dialog_logout_ok));

        assertEquals(LoginActivity.class, run.activity.getClass());
    }
}
