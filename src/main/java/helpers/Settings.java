/*
 * Reads boolean flags from the app's default SharedPreferences, so a value written there through
 * PreferenceManager under the same key is what isEnabled reports.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Settings {

    private final SharedPreferences preferences;

    public Settings(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The boolean stored under key, false when it is unset.
     */
    public boolean isEnabled(String key) {
        return preferences.getBoolean(key, false);
    }
}
