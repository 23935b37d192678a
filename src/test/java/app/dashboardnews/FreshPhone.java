package app.dashboardnews;

import com.velsazo.mijnstucommapp.models.storage.FileLocalStorage;
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage;

import androidx.core.app.JobIntentService;

import java.lang.reflect.Field;
import java.util.Map;

import app.cache.CacheManager;
import app.start.AppRun;
import app.start.Session;

/**
 * Signs in on a phone that holds nothing of an earlier run: the app's stores are flushed as its
 * logout flushes them, and the work queue is dropped, since they outlive one test's application.
 */
final class FreshPhone {
    private FreshPhone() {
    }

    static void signIn(String user, String password) throws Exception {
        reset();
        Session.signIn(user, password);
    }

    /** Empties the phone, also after a test, so that later tests find no user of this one. */
    static void reset() throws Exception {
        SharedPreferencesLocalStorage.getInstance().flush();
        // A new process: JobIntentService keeps the scheduler of the first application it saw.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        FileLocalStorage.getInstance().flush();
        CacheManager.getInstance().clear();
    }

    /** A phone in another time zone than the school's first shows that notice; OK closes it. */
    static void closeTimezoneNotice(AppRun run) throws InterruptedException {
        if (run.texts().contains("Andere tijdzone")) run.tap("OK");
    }
}
