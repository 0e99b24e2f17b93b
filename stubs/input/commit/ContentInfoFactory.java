// Stand-in for the API-25 factory of the platform's committed-content info (android.view.inputmethod.InputContentInfo).
package input.commit;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfoFactory {

    // The platform class needs no loading on API 25 and up, where callers are.
    public static void prepare() {
    }

    public static InputContentInfo create(Uri contentUri, ClipDescription description, Uri linkUri) {
        return new InputContentInfo(contentUri, description, linkUri);
    }
}
