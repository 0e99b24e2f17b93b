package app.player;

import android.net.Uri;

/**
 * An operation to queue; uri is the whole queue entry, e.g. "<video uri>--list--SLOW_MOTION--list--0.5".
 */
public final class OperationParams {
    public final Uri uri;
    public final OperationType operation;

    public OperationParams(Uri uri, OperationType operation) {
        this.uri = uri;
        this.operation = operation;
    }
}
