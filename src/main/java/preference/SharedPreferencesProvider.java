package preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hands out the private shared preferences file in which SharedPreferencesLocalStorage keeps the
 * app's local data (tokens, ids, user choices).
 */
public final class SharedPreferencesProvider {
    private static final String PREFERENCES_NAME = "local_storage";

    private SharedPreferencesProvider() {
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
