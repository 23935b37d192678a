/*
 * Exercises the app's network calls, repositories and config providers directly, without taps,
 * against the server that the Phone rule runs. Before each test the server is restarted with a
 * one-second token lifetime and the config is loaded. Calls are enqueued and polled through await,
 * which pumps the main looper so that callbacks posted there can run. The tests cover refreshing
 * an expired id token, a logged-out session ending in 401, a rejected login, and how the colour
 * and menu providers fill gaps in a partial config.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;


import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsazo.mijnstucommapp.data.config.ConfigHandler;
import com.velsazo.mijnstucommapp.data.config.ConfigProviderColors;
import com.velsazo.mijnstucommapp.data.config.ConfigProviderMenuItems;
import com.velsazo.mijnstucommapp.data.config.ConfigProviderSettings;
import com.velsazo.mijnstucommapp.models.authentication.Login;
import com.velsazo.mijnstucommapp.models.config.Config;
import com.velsazo.mijnstucommapp.models.config.Module;
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage;
import com.velsazo.stucommdemo.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.di.ServiceLocator;
import app.network.NetworkResponse;
import app.resource.Resource;
import app.start.Phone;
import app.start.Session;
import backend.Settings;

/** The data layer against the backend stand-in: sessions, token refresh, errors and config fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    @Rule
    public final Phone phone = new Phone();

    @Before
    public void startBackend() throws Exception {
        Settings settings = Settings.fromEnvironment();
        // A one-second token lifetime lets a test outlive its token by sleeping briefly, as the
        // refresh test does.
        settings.tokenTtlSeconds = 1;
        phone.restartBackend(settings);
        Session.loadConfig();
    }

    /**
     * Enqueues the call and polls for its answer for up to 500 rounds, about ten seconds in all.
     * Each round idles the main looper and then sleeps 20 ms, and polling stops as soon as the
     * callback has stored a response. The AtomicReference carries the answer from the callback to
     * this thread.
     */
    private static <T> NetworkResponse<T> await(app.network.NetworkCall<T> call) throws InterruptedException {
        AtomicReference<NetworkResponse<T>> answer = new AtomicReference<>();
        call.enqueue(answer::set, true);
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", answer.get());
        return answer.get();
    }

    @Test
    public void expiredIdTokenIsRefreshedThroughUserInfo() throws Exception {
        Session.signIn("demo", "demo-stucomm");
        String firstToken = SharedPreferencesLocalStorage.getInstance().getIdToken();
        // Sleeping 1.5 s outlasts the one-second token lifetime, so the next request goes out with
        // an expired id token.
        Thread.sleep(1500);

        NetworkResponse<?> news = await(ServiceLocator.getInstance().getExplorerService().getNews(0, 5));

        assertNull(news.getError());
        assertFalse(((java.util.List<?>) news.getData()).isEmpty());
        // A different stored token shows that the refresh happened and was saved, not just that
        // the news call succeeded.
        assertNotEquals(firstToken, SharedPreferencesLocalStorage.getInstance().getIdToken());
    }

    @Test
    public void endedSessionGivesUpAfterOneRefresh() throws Exception {
        Session.signIn("demo", "demo-stucomm");
        // Logging out ends the session on the server, while the app keeps the tokens it stored.
        assertNull(await(ServiceLocator.getInstance().getExplorerService().logout()).getError());

        NetworkResponse<?> news = await(ServiceLocator.getInstance().getExplorerService().getNews(0, 5));

        assertEquals(401, news.getError().getStatusCode());
        // The request behind the 401 must lack the X-Token-Refreshed header, so the failure
        // reaches the caller without a further refreshed retry.
        assertNull(news.getResponse().raw().request().header("X-Token-Refreshed"));
    }

    @Test
    public void wrongPasswordReachesTheCallerAsUnauthorized() throws Exception {
        // A wrong password must reach the caller as an error Resource with no data and the
        // server's 401.
        Resource<Login> login = Session.await(new LoginRepository().loginWithCredentials("demo", "wrong"));

        assertTrue(login.isError());
        assertNull(login.getData());
        assertEquals(401, login.getError().getStatusCode());
    }

    @Test
    public void configProvidersFallBackWhenModuleOrKeyIsMissing() {
        // The partial config holds a valid primary colour and an icon value that is not a colour.
        // Its bottom navigation lists one known module and one unknown one.
        Map<String, Module> modules = new Gson().fromJson(
                "{\"settings\":{\"colors\":{\"primary\":\"#112233\",\"icon\":\"not a colour\"}},"
                        + "\"menu_items\":{\"bottom_navigation\":[{\"name\":\"news\"},{\"name\":\"unknown_module\"}]}}",
                new TypeToken<Map<String, Module>>() {}.getType());
        ConfigHandler handler = ConfigHandler.getInstance();
        handler.storeNewConfig(new Config(modules));
        ConfigProviderColors colors = new ConfigProviderColors(new ConfigProviderSettings(handler));

        // Badge has no key and falls back to red. Icon's value cannot be parsed, so it falls back
        // to the primary #112233. Toolbar text has no key and falls back to white.
        assertEquals(Color.RED, colors.getBadgeColor());
        assertEquals(Color.parseColor("#112233"), colors.getIconColor());
        assertEquals(Color.WHITE, colors.getToolbarTextColor());
        ConfigProviderMenuItems menu = new ConfigProviderMenuItems(handler);
        // Of the two bottom navigation entries only news remains. With no More items and no
        // timetable entry, that item is reported as not visible.
        assertEquals(1, menu.getBottomNavigationItems().size());
        assertEquals(R.id.News, menu.getBottomNavigationItems().get(0).getNavId());
        assertTrue(menu.getMoreMenuItems().isEmpty());
        assertFalse(menu.menuItemIsVisible("timetable"));
    }
}
