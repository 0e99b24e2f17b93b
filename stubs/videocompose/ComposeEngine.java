// Stand-in for the composer's codec engine: no codec runs here, so the output gets the input's bytes, with progress, and a cancel request stops it.
package videocompose;

import android.opengl.EGLContext;
import android.util.Size;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import composelog.ComposerLogger;
import glfilters.DefaultFilter;
import mediasource.DataSource;
import relays.ProgressRelay;

public final class ComposeEngine {
    private final ComposerLogger logger;
    public ProgressRelay progressCallback;
    public volatile boolean cancelRequested;
    public volatile boolean canceled;

    public ComposeEngine(ComposerLogger logger) {
        this.logger = logger;
    }

    /**
     * Every parameter after destPath is ignored here, whereas the library's engine decodes and
     * re-encodes the video using them.
     */
    public void compose(DataSource source, String destPath, Size outputResolution, DefaultFilter filter, int bitrate,
                        int rotation, Size inputResolution, int fillMode, float timeScale, boolean flipVertical,
                        boolean flipHorizontal, EGLContext sharedContext) throws IOException {
        long total = new File(source.input).length();
        long written = 0;
        try (InputStream in = new FileInputStream(source.input); OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[64 * 1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                if (cancelRequested) {
                    canceled = true;
                    logger.debug("ComposeEngine", "canceled after " + written + " of " + total + " bytes");
                    return;
                }
                out.write(buffer, 0, length);
                written += length;
                progressCallback.onProgress((double) written / total);
            }
        }
    }
}
