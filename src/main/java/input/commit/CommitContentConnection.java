/*
 * Wraps an input connection so content committed by an input method is offered first to a
 * callback. The call reaches the wrapped connection only when that callback returns false.
 */
package input.commit;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import callbacks.ActionCallback;

import content.ContentHolder;

public final class CommitContentConnection extends InputConnectionWrapper {

    public final ActionCallback commitHandler;

    public CommitContentConnection(InputConnection connection, ActionCallback commitHandler) {

        // Passing false makes the wrapper non-mutable, so its target connection cannot be swapped
        // later.
        super(connection, false);

        this.commitHandler = commitHandler;
    }

    @Override
    public final boolean commitContent(InputContentInfo content, int flags, Bundle extras) {

        ContentHolder wrapped = null;

        // Below API 25 (N_MR1), or when the content is null, the callback receives null instead of
        // a wrapped holder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

            if (content != null) {

                wrapped = new ContentHolder(new InputContentInfoWrapper(content), 8);
            }
        }

        ActionCallback callback = this.commitHandler;

        boolean handled = callback.handleCommitContent(wrapped, flags, extras);

        if (handled) {

            return true;
        }

        // Falls through with the original, unwrapped content and the same flags and extras.
        return super.commitContent(content, flags, extras);
    }
}
