package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.JobIntentService;

import com.velsazo.mijnstucommapp.data.config.ConfigHandler;
import com.velsazo.mijnstucommapp.models.storage.FileLocalStorage;
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage;
import com.velsazo.stucommdemo.R;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import app.cache.CacheManager;
import app.network.InternetAvailabilityHelper;
import backend.Server;
import backend.Settings;

/**
 * The rule of every test of the app: the backend stand-in from its seed, on a phone that holds
 * nothing of an earlier test (the app's singletons outlive Robolectric's per-test application, so
 * they are reset as a fresh install has them, before and after each test), and the start as a user
 * takes it: signed in, the app started, the start's notices closed.
 */
public final class Phone extends ExternalResource {
    public Server server;
    // the network and its info while the phone is offline, given back when it comes online
    private Network lostNetwork;
    private NetworkInfo lostInfo;

    @Override
    protected void before() throws Throwable {
        freshInstall();
        server = Server.start(Settings.fromEnvironment());
    }

    @Override
    protected void after() {
        if (server != null) server.stop();
        try {
            freshInstall();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the backend anew with other settings (another config, say), before the app starts. */
    public void restartBackend(Settings settings) throws IOException {
        if (server != null) server.stop();
        server = Server.start(settings);
    }

    /** The phone loses its network or gets it back, and the system tells the app's network callbacks. */
    public void networkAvailable(boolean available) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(connectivity);
        if (!available) {
            lostNetwork = connectivity.getActiveNetwork();
            lostInfo = connectivity.getActiveNetworkInfo();
        }
        shadow.setActiveNetworkInfo(available ? lostInfo : null);
        for (ConnectivityManager.NetworkCallback callback : shadow.getNetworkCallbacks()) {
            if (available) callback.onAvailable(lostNetwork); else callback.onLost(lostNetwork);
        }
    }

    /** Signs in through the app's repositories, starts the app and closes the start's notices. */
    public AppRun start(String user, String password) throws InterruptedException {
        Session.signIn(user, password);
        AppRun run = AppRun.start();
        closeNotices(run);
        return run;
    }

    /** As start, then More in the bottom navigation and the row of that title. */
    public AppRun openFromMore(String user, String password, String row) throws InterruptedException {
        AppRun run = start(user, password);
        run.tap(R.id.More);
        run.tap(row);
        return run;
    }

    /**
     * Closes the dialogs that the start shows one after another, as a user does: the time zone
     * notice and the status message with OK, a survey that may wait with Later; a required survey is
     * opened, as its only button does, and left with back.
     */
    public static void closeNotices(AppRun run) throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            if (run.texts().contains("Andere tijdzone") || run.shows("status_message_fragment")) {
                run.tap("OK");
            } else if (run.shows("modal_dialog_fragment") && run.texts().contains("Later")) {
                run.tap("Later");
            } else if (run.shows("modal_dialog_fragment") && run.texts().contains("Oké")) {
                run.tap("Oké");
                run.back();
            } else {
                return;
            }
        }
    }

    /** Empties the app's stores and singletons as a new install has them, and forgets earlier tests' activities. */
    public static void freshInstall() throws ReflectiveOperationException {
        drop(SharedPreferencesLocalStorage.class, "instance");
        SharedPreferencesLocalStorage.setInstanceWithContext(RuntimeEnvironment.getApplication());
        drop(FileLocalStorage.class, "instance");
        FileLocalStorage.getInstance().flush();
        CacheManager.getInstance().clear();
        drop(InternetAvailabilityHelper.class, "instance"); // follows this test's connectivity, not the first one's
        Field config = ConfigHandler.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(ConfigHandler.getInstance(), null);
        // A new process: JobIntentService keeps the scheduler of the first application it saw, and
        // AppCompat the activities that a theme change would recreate.
        clear(JobIntentService.class, "sClassWorkEnqueuer");
        clear(AppCompatDelegate.class, "sActivityDelegates");
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static void drop(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private static void clear(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object held = field.get(null);
        if (held instanceof Map) ((Map<?, ?>) held).clear();
        else ((Collection<?>) held).clear();
    }
}
