/*
 * Checks how CommitContentConnection routes content that an input method commits. ActionCallback
 * first offers the content to the view's OnReceiveContentListener; content the view takes never
 * reaches the wrapped BaseInputConnection. When the view has no listener, the content goes on to
 * the wrapped connection, and that connection's result is returned.
 */
package input.commit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callbacks.ActionCallback;

@RunWith(RobolectricTestRunner.class)
public class CommitContentConnectionTest {
    private final Uri contentUri = Uri.parse("content://images/1");
    /**
     * Records every InputContentInfo that reaches the wrapped connection; it stays empty when the
     * view consumes the content.
     */
    private final ArrayList<InputContentInfo> reachedConnection = new ArrayList<>();

    private CommitContentConnection connectionFor(View view) {
        BaseInputConnection wrapped = new BaseInputConnection(view, false) {
            @Override
            public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
                reachedConnection.add(info);
                // Returning false here lets the second test tell that its false result came from
                // the wrapped connection.
                return false;
            }
        };
        return new CommitContentConnection(wrapped, new ActionCallback(view, 0));
    }

    @Test
    public void theViewTakesCommittedContentBeforeTheWrappedConnection() {
        View view = new View(RuntimeEnvironment.getApplication());
        ArrayList<ContentInfo> received = new ArrayList<>();
        view.setOnReceiveContentListener(new String[]{"image/*"}, (v, payload) -> {
            received.add(payload);
            return null;
        });
        InputContentInfoWrapper content = new InputContentInfoWrapper(contentUri,
                new ClipDescription("gif", new String[]{"image/gif"}), Uri.parse("https://example.org/a.gif"));

        // true means the content was handled, here by the view.
        assertTrue(connectionFor(view).commitContent(content.info, 0, null));

        assertEquals(1, received.size());
        assertEquals(contentUri, received.get(0).getClip().getItemAt(0).getUri());
        // The payload is marked as coming from an input method, which tells the listener the
        // keyboard was its source.
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, received.get(0).getSource());
        assertEquals(0, reachedConnection.size());
    }

    @Test
    public void declinedContentGoesOnToTheWrappedConnection() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The view has no receive-content listener, so it takes nothing.
        InputContentInfo info = new InputContentInfo(contentUri, new ClipDescription("gif", new String[]{"image/gif"}));

        assertFalse(connectionFor(view).commitContent(info, 0, null));

        assertEquals(1, reachedConnection.size());
        assertSame(info, reachedConnection.get(0));
        // A null info is refused with false, not an exception.
        assertFalse(new ActionCallback(view, 0).handleCommitContent(null, 0, null));
    }
}
