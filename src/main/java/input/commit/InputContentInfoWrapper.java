/*
 * Implements that view by delegating every call to a platform InputContentInfo. It either builds
 * that object from a content URI, a description and a link URI, or takes one already made as a
 * plain Object.
 */
package input.commit;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentInfoApi {

    public final InputContentInfo info;

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {

        // prepare runs before create on this path; the Object constructor skips both.
        ContentInfoFactory.prepare();

        info = ContentInfoFactory.create(contentUri, description, linkUri);
    }

    public InputContentInfoWrapper(Object info) {

        // The cast throws ClassCastException if the object is not an InputContentInfo.
        this.info = (InputContentInfo) info;
    }

    @Override
    public final void requestPermission() {

        info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {

        return info.getLinkUri();
    }

    @Override
    public final ClipDescription getDescription() {

        return info.getDescription();
    }

    @Override
    public final Object getInfo() {

        // Returns the held platform object itself.
        return info;
    }

    @Override
    public final Uri getContentUri() {

        return info.getContentUri();
    }
}
