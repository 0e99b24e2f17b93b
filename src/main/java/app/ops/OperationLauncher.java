package app.ops;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Data;

import java.util.HashSet;

import app.player.BaseVideoDialog;
import app.player.OperationParams;

/**
 * Queues operations in the "uris" set of the "player" preferences.
 */
public final class OperationLauncher {

    /**
     * Adds the entry and starts it when nothing else is queued; otherwise it waits for the running
     * work, which starts the next entry. A third field of the entry is the speed, passed as "scale".
     */
    public static void launch(Context context, OperationParams params) {
        String entry = params.uri.toString();
        String[] fields = entry.split("--list--");
        SharedPreferences preferences = context.getSharedPreferences("player", Context.MODE_PRIVATE);
        // The set from getStringSet must not be modified, so the entry goes into a copy.
        HashSet<String> queue = new HashSet<>(preferences.getStringSet("uris", new HashSet<>()));
        boolean idle = queue.isEmpty();
        queue.add(entry);
        preferences.edit().putStringSet("uris", queue).commit();
        if (idle) {
            Data.Builder parameters = new Data.Builder();
            if (fields.length > 2) {
                parameters.putFloat("scale", Float.parseFloat(fields[2]));
            }
            BaseVideoDialog.startOperation(context, fields[0], params.operation, parameters);
        }
    }
}
