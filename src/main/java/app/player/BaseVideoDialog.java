package app.player;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

import com.pritelio.commonplayercode.PlayerActivity;
import com.pritelio.commonplayercode.Worker;
import com.pritelio.mp4parser.Mp4ParserWorker;

import workruntime.WorkRuntime;

import util.Checks;

/**
 * Holds the VideoDetail this dialog works with.
 */
public class BaseVideoDialog extends DialogFragment {
    public VideoDetail detail;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Checks.checkParameter(dialogInterface, "dialog");
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Checks.checkParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
    }

    // The one parameter, the speed, is chosen on the player screen: it opens there with the
    // detail's "<uri>--list--<OPERATION>" for its Start button, and the dialog closes.
    @Override
    public void onStart() {
        super.onStart();
        startActivity(new Intent(requireActivity(), PlayerActivity.class).putExtra("uri", detail.uri)
                .putExtra("extraDetail", detail.uri + "--list--" + detail.operation.name()));
        dismiss();
    }

    /**
     * Enqueues the worker of operation on uri with the parameters; the banner finds the work by the
     * tag "videoOperation", the task list by "-" + uri.
     */
    public static void startOperation(Context context, String uri, OperationType operation, Data.Builder parameters) {
        Data input = parameters.putString("ops", operation.name()).putString("uri", uri).build();
        // Trim only opens the player; the composer's worker does the other operations.
        Class<? extends ListenableWorker> worker = operation == OperationType.Trim ? Worker.class : Mp4ParserWorker.class;
        WorkRuntime.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(worker).setInputData(input)
                .addTag("videoOperation").addTag("-" + uri).build());
    }
}
