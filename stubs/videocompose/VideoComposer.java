// Stand-in for the mp4 composer: start runs androidx.activity.LibraryRunnable kind 13 on the composer's own thread.
package videocompose;

import android.opengl.EGLContext;
import android.util.Size;

import androidx.activity.LibraryRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import composecallbacks.ComposeListener;
import composelog.ComposerLogger;
import glfilters.DefaultFilter;
import mediasource.DataSource;

public class VideoComposer {
    public final DataSource source;
    public final String destPath;
    public ComposerLogger logger;
    public ComposeEngine engine;
    public DefaultFilter filter;
    public Size outputResolution;
    // Rotation and FillMode codes: rotation 1 is none, fill mode 0 is not chosen yet.
    public int rotation = 1;
    public int fillMode;
    public float timeScale = 1f;
    public int bitrate = -1;
    public boolean flipVertical;
    public boolean flipHorizontal;
    public EGLContext sharedContext;
    public ComposeListener listener;
    public ExecutorService executor;

    public VideoComposer(String srcPath, String destPath) {
        this.source = new DataSource(srcPath);
        this.destPath = destPath;
    }

    /**
     * Each call makes a fresh executor here; the library's composer creates its executor once and
     * reuses it on later starts.
     */
    public final void start() {
        executor = Executors.newSingleThreadExecutor();
        executor.execute(new LibraryRunnable(this, 13));
    }

    public static void notifyFailure(VideoComposer composer, Exception ex) {
        if (composer.listener != null) {
            composer.listener.onFailed(ex);
        }
        composer.executor.shutdown();
    }
}
