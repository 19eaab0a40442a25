/*
 * Reads values from the app's default shared preferences and fetches the store again on every
 * call, so values committed elsewhere are seen.
 */
package prefs;

import android.preference.PreferenceManager;
import android.content.SharedPreferences;

import com.pelretec.ttkx.cc.App;

/**
 * The app's stored settings.
 */
public final class Prefs {

    private static SharedPreferences get() {
        // App.get() must already return the running application, or there is no context to read
        // from.
        return PreferenceManager.getDefaultSharedPreferences(App.get());
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return get().getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return get().getString(key, defaultValue);
    }
}
