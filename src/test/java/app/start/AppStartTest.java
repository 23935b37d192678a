package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.velsazo.mijnstucommapp.ui.MainActivity;
import com.velsazo.mijnstucommapp.ui.screens.login.LoginActivity;
import com.velsazo.mijnstucommapp.ui.screens.splash_screen.SplashScreenActivity;
import com.velsazo.stucommdemo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.repository.ConfigViewModel;
import backend.Server;
import backend.Settings;

/** The start: splash screen, then Login, Main or the overlay that the config and the network call for. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private Server server;

    @After
    public void stopBackend() {
        if (server != null) server.stop();
    }

    private AppRun startWith(String configFile) throws Exception {
        Settings settings = Settings.fromEnvironment();
        settings.configFile = configFile;
        server = Server.start(settings);
        new ConfigViewModel().clearCache();
        return AppRun.start();
    }

    @Test
    public void startReachesLoginWhoseFormSignsInToMain() throws Exception {
        AppRun run = startWith("config.json");
        assertEquals(LoginActivity.class, run.activity.getClass());

        List<EditText> fields = run.visible(EditText.class);
        fields.get(0).setText("demo");
        fields.get(1).setText("demo-stucomm");
        run.visible(Button.class).get(0).performClick();
        run.settle();
        assertEquals(MainActivity.class, run.activity.getClass());
        assertTrue(run.onBackStack(R.id.Dashboard));
    }

    @Test
    public void startShowsTheOverlayThatNetworkAndConfigCallFor() throws Exception {
        new ConfigViewModel().clearCache();
        AppRun offline = AppRun.start();
        assertEquals(SplashScreenActivity.class, offline.activity.getClass());
        assertTrue(offline.shows("no_internet_overlay"));

        assertTrue(startWith("config-force-update.json").shows("forced_update_overlay"));
        server.stop();

        File config = File.createTempFile("config-obsolete", ".json");
        String seed = new String(Files.readAllBytes(new File(Settings.fromEnvironment().dataDir, "config.json").toPath()), StandardCharsets.UTF_8);
        Files.write(config.toPath(), seed.replace("\"min_sdk_version\":\"21\"", "\"min_sdk_version\":\"99\"").getBytes(StandardCharsets.UTF_8));
        assertTrue(startWith(config.getAbsolutePath()).shows("obsolete_overlay"));
    }
}
