// Stand-in for the device's media store: the "media" authority over a small SQLite table of videos.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class MediaStoreProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    // New entries get their file here, as the device's Movies folder would hold them.
    public File folder;

    @Override
    public boolean onCreate() {
        folder = new File(getContext().getFilesDir(), "Movies");
        helper = new SQLiteOpenHelper(getContext(), "media.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, _data TEXT,"
                        + " mime_type TEXT, duration INTEGER, _size INTEGER, date_added INTEGER, date_modified INTEGER,"
                        + " datetaken INTEGER, is_pending INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (isItem(uri)) {
            selection = "_id = ?";
            selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
        } else if (selection == null) {
            selection = "is_pending = 0";
        }
        return helper.getReadableDatabase().query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        folder.mkdirs();
        // A display name already in use gives the same file here, whereas MediaStore picks a new
        // unique name.
        File file = new File(folder, values.getAsString("_display_name"));
        if (!row.containsKey("_data")) {
            row.put("_data", file.getAbsolutePath());
        }
        if (!row.containsKey("date_modified")) {
            row.put("date_modified", file.lastModified() / 1000);
        }
        long id = helper.getWritableDatabase().insert("video", null, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Here, update and delete pick the row only by the id in the uri and ignore the selection,
        // whereas MediaStore applies the selection, also on a collection uri.
        return helper.getWritableDatabase().update("video", values, "_id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))});
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete("video", "_id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))});
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports video/mp4 here, whereas MediaStore gives the row's own mime type.
        return "video/mp4";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor cursor = query(uri, new String[]{"_data"}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            File file = new File(cursor.getString(0));
            if (mode.contains("w")) {
                try {
                    file.createNewFile();
                } catch (IOException ex) {
                    throw new FileNotFoundException(ex.getMessage());
                }
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        } finally {
            cursor.close();
        }
    }

    private static boolean isItem(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }
}
