/*
 * Pairs a SharedPreferences instance with a MainActivity in two final fields set once at
 * construction. It has no behavior of its own.
 */
package app.player;

import android.content.SharedPreferences;

import com.pritelio.commonplayercode.MainActivity;

public final class PreferencesActivityHolder {

    public PreferencesActivityHolder(SharedPreferences sharedPreferences, MainActivity mainActivity) {
        this.preferences = sharedPreferences;
        this.activity = mainActivity;
    }

    public final MainActivity activity;
    public final SharedPreferences preferences;
}
