/*
 * Turns seek bar progress into a playback speed, then shows it in a label, saves it under the
 * "speed" preference key and applies it to the activity's player, in that order. Progress that is
 * too low or near normal is corrected by moving the bar, which calls this listener again with the
 * corrected value.
 */
package app.player;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pritelio.commonplayercode.PlayerActivity;

import app.media.PlayerImpl;
import playback.PlaybackSpeed;
import playback.PlayerHandle;

public final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        util.Checks.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        util.Checks.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        util.Checks.checkNotNullParameter(seekBar, "seekBar");

        // Progress below 10 would give a speed under 0.1x, so the bar is pushed back to 10
        // instead.
        if (progress < 10) {
            seekBar.setProgress(10);
            return;
        }

        // Progress up to 100 maps to 0.1x..1x, above 100 to faster speeds
        float newSpeed;
        float half = 100;
        float ratio = 12.5f;

        if (progress <= 100) {
            newSpeed = progress / half;
        } else {
            // Example: progress 50 gives 0.5x, 150 gives 1 + 50 / 12.5 = 5x, and 200 gives 9x
            // before the cap below.
            newSpeed = 1 + ((progress - 100) / ratio);
        }

        // Speeds close to normal snap to exactly 1x
        boolean snapToNormal = progress != 100 && 0.97 <= newSpeed && newSpeed <= 1.45;
        // Example: progress 97 gives 0.97 and 105 gives 1.4, so both snap; 106 gives 1.48 and
        // stays.
        if (snapToNormal) {
            seekBar.setProgress(100);
            return;
        }

        if (8 < newSpeed) {
            newSpeed = 8.0f;
        }

        // Speeds below 1x are labelled with a negative value
        String speedStr;
        if (newSpeed < 1) {
            // Example: 0.5x gives (0.5 * 10) / 0.125 = 40, and a label of -64 / 40 = -1.6.
            float computed = (-20.0f - 44.0f) / ((newSpeed * 10.0f) / 0.125f);
            speedStr = String.valueOf(computed);
        } else {
            speedStr = String.valueOf(newSpeed);
        }

        speedLabel.setText(speedStr);
        // commit writes synchronously on the calling thread, so the speed is saved before the
        // player changes.
        prefs.edit().putFloat("speed", newSpeed).commit();

        PlaybackSpeed playbackParams = new PlaybackSpeed(newSpeed);

        PlayerHandle player = activity.player;
        util.Checks.checkNotNull(player);

        PlayerImpl exoPlayer = (PlayerImpl) player;
        exoPlayer.setPlaybackSpeed(playbackParams);
    }

    public SpeedSeekBarListener(TextView speedLabel, SharedPreferences prefs, PlayerActivity activity) {
        this.speedLabel = speedLabel;
        this.prefs = prefs;
        this.activity = activity;
    }

    public final PlayerActivity activity;
    public final SharedPreferences prefs;
    public final TextView speedLabel;
}
