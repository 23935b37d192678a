package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.velsazo.mijnstucommapp.data.config.ConfigHandler;
import com.velsazo.mijnstucommapp.models.authentication.Login;
import com.velsazo.mijnstucommapp.models.config.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.di.ServiceLocator;
import app.repository.ConfigRepository;
import app.repository.LoginRepository;
import app.resource.Resource;

/** Loads the config and signs in through the app's own repositories, as its screens do. */
public final class Session {
    private Session() {
    }

    /** The response that a repository's live data passes on; later states replace it at once. */
    public static <T> Resource<T> await(LiveData<Resource<T>> liveData) throws InterruptedException {
        AtomicReference<Resource<T>> answer = new AtomicReference<>();
        Observer<Resource<T>> observer = value -> {
            if (answer.get() == null && value != null && (value.isSuccess() || value.isError())) answer.set(value);
        };
        liveData.observeForever(observer);
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        liveData.removeObserver(observer);
        if (answer.get() == null) throw new AssertionError("no answer");
        return answer.get();
    }

    /** Fetches config.json, stores it and rebuilds the clients, which take the explorer URL from it. */
    public static void loadConfig() throws InterruptedException {
        ConfigHandler.getInstance().storeNewConfig(new Config(await(new ConfigRepository().loadModules()).getData()));
        ServiceLocator.getInstance().initServices();
    }

    public static void signIn(String user, String password) throws InterruptedException {
        loadConfig();
        LoginRepository repository = new LoginRepository();
        Login login = await(repository.loginWithCredentials(user, password)).getData();
        repository.saveAccessToken(login.getAccessToken());
        repository.saveUserInfo(await(repository.fetchUserInfo()).getData());
    }
}
