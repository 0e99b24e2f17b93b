/*
 * Holds one MainActivity reference in a final field and has no behavior.
 */
package app.player;

import com.pritelio.commonplayercode.MainActivity;

public final class MainActivityHolder {
    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;
}
