// Stand-in for a uri-to-file helper: a file uri is its path, a content uri the file the media store names in _data.
package files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public final class FileResolver {

    public static File resolve(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return new File(cursor.getString(0));
                }
            }
        }
        return new File(uri.getPath());
    }
}
