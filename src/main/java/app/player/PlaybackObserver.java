/*
 * Reacts to live data changes for the main activity in one of two ways, set by kind. Kind 0
 * receives VideoDetail requests and skips null ones. Depending on the ordinal of the request's
 * operation, it opens the player screen, shows the shared parameter dialog, or hands the request
 * to OperationRunner. Any other kind receives an Integer percentage and writes it after the
 * activity's status text.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.pritelio.commonplayercode.MainActivity;
import com.pritelio.commonplayercode.PlayerActivity;

import compatapi.ActivityStarter;
import operations.OperationRunner;
import util.Checks;

public final class PlaybackObserver implements Observer {
    public final MainActivity activity;
    public final int kind;

    public PlaybackObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0:
                VideoDetail videoDetail = (VideoDetail) object;
                Checks.checkParameter(this.activity, "this$0");
                if (videoDetail != null) {
                    OperationType operationType = videoDetail.operation;
                    // Ordinals 21 and 22 both start PlayerActivity with the video's uri as the
                    // "uri" extra. For 21, a ReloadRunnable of kind 20 is first queued on the UI
                    // thread.
                    switch (operationType.ordinal()) {
                        case 21:
                             this.activity.runOnUiThread(new ReloadRunnable(this.activity, 20));

                            Context context = activity.getApplicationContext();
                            Context c = activity.getApplicationContext();

                            // The application context is not an activity, so
                            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from it.
                            int flag = Intent.FLAG_ACTIVITY_NEW_TASK;
                            Intent intent = new Intent(c, PlayerActivity.class)
                                    .setFlags(flag).
                                    putExtra("uri", videoDetail.uri);
                            ActivityStarter.startActivity(
                                    context, intent,
                                    null);
                            break;
                        case 22:

                            context = activity.getApplicationContext();

                            flag = Intent.FLAG_ACTIVITY_NEW_TASK;
                            intent = new Intent(activity.getApplicationContext(), PlayerActivity.class)
                                    .setFlags(flag).
                                    putExtra("uri", videoDetail.uri);
                            ActivityStarter.startActivity(
                                    context, intent,
                                    null);
                            break;

                        default: {

                            // Operations that need parameters go to the shared dialog. It receives
                            // the detail and shows itself under the given fragment tag. If there
                            // is no shared dialog the request is dropped, and such operations
                            // never reach OperationRunner.
                            if (operationType.requiresParameters()) {
                                BaseVideoDialog baseVideoDialog = MainActivity.sharedVideoHelper;
                                if (baseVideoDialog != null) {
                                    baseVideoDialog.detail = videoDetail;
                                    baseVideoDialog.show(activity.getSupportFragmentManager(), "dialogFragmentOperationParameters");
                                    return;
                                }
                                return;
                            }

                            final MainActivity mainActivity = activity;
                            // Other operations run only once MainActivity.preferencesHolder exists;
                            // otherwise they are dropped.
                            if (MainActivity.preferencesHolder != null) {
                                OperationRunner.run(mainActivity, videoDetail);
                            }
                        }
                    }

                }
                break;
            default:
                Integer percentage = (Integer) object;
                Checks.checkParameter(this.activity, "this$0");
                // With status text "Working" and value 45, the view reads "Working. 45%
                // completed.". If the view is not set, Checks.throwUninitialized is called
                // instead.
                final TextView taskTextView = activity.tasksStatus;
                if(taskTextView!=null)
                    taskTextView.setText(activity.statusText
                        + ". "+ percentage + "% completed.");
                else
                    Checks.throwUninitialized("tasksStatus");
                break;

        }
    }


}
