package operations;

import android.net.Uri;

import com.pritelio.commonplayercode.MainActivity;

import app.ops.OperationLauncher;
import app.player.OperationParams;
import app.player.VideoDetail;

/**
 * Queues an operation that needs no parameters, as the entry "<uri>--list--<OPERATION>".
 */
public final class OperationRunner {

    public static void run(MainActivity activity, VideoDetail detail) {
        Uri entry = Uri.parse(detail.uri + "--list--" + detail.operation.name());
        OperationLauncher.launch(activity, new OperationParams(entry, detail.operation));
    }
}
