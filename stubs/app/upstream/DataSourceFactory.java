// Stand-in for ExoPlayer's DefaultDataSource.Factory: opens a uri through the content resolver.
package app.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class DataSourceFactory {
    private final Context context;

    public DataSourceFactory(Context context) {
        this.context = context;
    }

    public InputStream open(Uri uri) throws IOException {
        return context.getContentResolver().openInputStream(uri);
    }
}
