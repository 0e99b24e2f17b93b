// Stand-in for AndroidX DocumentFile of a single uri: its display name, as the content resolver gives it.
package workutil;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

public final class DocumentLookup {
    private final Context context;
    private final Uri uri;

    private DocumentLookup(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static DocumentLookup fromUri(Context context, Uri uri) {
        return new DocumentLookup(context, uri);
    }

    public String getName() {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
