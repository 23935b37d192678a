package app.login;

import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.Server;
import backend.Settings;

/**
 * Runs the backend stand-in from its seed around each test, on the storage of a fresh install:
 * the storage singleton outlives Robolectric's per-test application, so it is dropped before and
 * after each test (a later test's application then builds its own).
 */
public abstract class BackendTest {
    protected Server server;

    @Before
    public void startBackend() throws Exception {
        dropStorage();
        SharedPreferencesLocalStorage.setInstanceWithContext(RuntimeEnvironment.getApplication());
        server = Server.start(Settings.fromEnvironment());
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
        dropStorage();
    }

    private static void dropStorage() throws Exception {
        Field instance = SharedPreferencesLocalStorage.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
