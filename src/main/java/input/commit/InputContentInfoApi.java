/*
 * Declares the view of committed input content used here: its URIs, its description, a permission
 * request and the raw platform object.
 */
package input.commit;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoApi {

    void requestPermission();

    Uri getLinkUri();

    ClipDescription getDescription();

    Object getInfo();

    Uri getContentUri();
}
