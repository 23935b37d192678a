package app.settingssurveys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.velsazo.mijnstucommapp.models.storage.FileLocalStorage;
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collection;

import java.util.ArrayList;
import java.util.Date;

import app.repository.SettingsRepository;
import app.util.TimeZoneUtils;


/** What the app runner of app.start leaves out: the plain (not navigated) dialog that a screen shows itself. */
final class Screens {
    private Screens() {
    }

    /**
     * All tests share one JVM, in which the app's stores outlive a test: forgets what a previous
     * run left of this area (the status message's cooldown, survey states, the theme), as a new
     * install starts, for a user who has confirmed the device's time zone.
     */
    static void freshInstall() throws Exception {
        // The storage singleton and AppCompat's list of live activities outlive Robolectric's
        // per-test application: a passcode or an earlier test's activities (which a theme change
        // would recreate) must not carry over.
        Field instance = SharedPreferencesLocalStorage.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SharedPreferencesLocalStorage.setInstanceWithContext(RuntimeEnvironment.getApplication());
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        SharedPreferencesLocalStorage storage = SharedPreferencesLocalStorage.getInstance();
        storage.storeUserTimeZone(TimeZoneUtils.getDeviceTimeZoneId());
        storage.storeStatusMessageRequestDate(new Date(0), 2);
        storage.removeStatusMessageCooldownDate(2);
        FileLocalStorage.getInstance().replaceSurveys(new ArrayList<>());
        SettingsRepository.setStringPreference("dark_mode_theme_type", null);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Taps the row of the latest plain dialog that shows that text, as a user does. */
    static void tapInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog shows");
        View row = find(dialog.getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performClick();
        // Not run.settle(): a chosen theme recreates the activity that the run holds.
        shadowOf(Looper.getMainLooper()).idle();
    }


    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
