/*
 * Runs one of many small, unrelated background or UI tasks, chosen by an integer kind and applied
 * to a single target object. The constructor pairs the target with the kind, and run() switches on
 * the kind, casts the target to the type that case expects and performs the step. Kinds 9, 21 and
 * 25 hand off to private helpers: notifyInvalidatedTables, dispatchToCallback and
 * scanInstalledPacks. notifyInvalidatedTables uses readInvalidatedTableIds to read and reset the
 * database's invalidation flags. Apart from the two final fields there is no shared state, though
 * case 5 reposts the same instance each animation frame until its scroll ends.
 */
package androidx.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.media.MediaCodec;
import android.media.MediaMetadataRetriever;
import android.opengl.EGL14;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.DropDownListView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Worker;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import compat.ToolbarBar;

import sheetsettling.SettlingTracker;

import tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.Lock;

import viewsupport.ViewAnimationCompat;

import deferred.DeferredAction;

import adservices.AdCallback;
import adservices.AdLog;
import adservices.CompletionListener;

import androidx.work.ListenableWorker;

import assetpacks.PackContext;
import assetpacks.AssetPackLocation;
import assetpacks.PackStateReporter;

import measurement.BackgroundTransition;
import measurement.EventLogger;
import measurement.MeasurementLog;
import measurement.MeasurementPreferences;
import measurement.MeasurementService;
import measurement.SessionTracker;

import adevents.CompletionNotice;
import adevents.LoadFailureNotice;
import adevents.LoadFailureTask;

/**
 * The target is cast by kind only when run() executes, so a target of the wrong type fails with
 * ClassCastException at that point rather than at construction. Kinds 0 through 25 have explicit
 * cases; any other value falls through to the default case.
 */
public final class LibraryRunnable implements Runnable {
    /**
     * Selects the branch of run() and never changes after construction, so repeated runs of one
     * instance always do the same job.
     */
    public final int kind;
    /**
     * The object the selected branch reads and mutates; its expected type depends entirely on
     * kind.
     */
    public final Object target;

    public LibraryRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads and resets the invalidated table ids while holding the database's close read lock,
     * then notifies observers after the lock is released. It returns without notifying when the
     * tracker is not initialized, no refresh is pending or the writable database is already in a
     * transaction.
     */
    private void notifyInvalidatedTables() {
        // A read lock lets several readers proceed at once, while any holder of the matching write
        // lock cannot proceed until this one is released.
        Lock lock = ((invalidation.InvalidationTracker) this.target).database.closeLock.readLock();
        util.Checks.checkNotNullValue(lock, "readWriteLock.readLock()");
        lock.lock();
        Set invalidatedTableIds;
        try {
            try {
                // compareAndSet consumes the pending flag, so among concurrent runs only one
                // proceeds for each request. Because the flag is cleared before the transaction
                // check, a run that stops at that check leaves pendingRefresh false.
                if (!((invalidation.InvalidationTracker) this.target).ensureInitialized()
                        || !((invalidation.InvalidationTracker) this.target).pendingRefresh.compareAndSet(true, false)
                        || ((invalidation.InvalidationTracker) this.target).database.getOpenHelper().getWritableDatabase().inTransaction()) {
                    return;
                }
                sqlitedb.DatabaseTransaction database = ((invalidation.InvalidationTracker) this.target).database.getOpenHelper().getWritableDatabase();
                // Reading the ids and resetting their flags happen inside one transaction, so both
                // commit together, or neither does if an exception skips setTransactionSuccessful.
                database.beginTransaction();
                try {
                    invalidatedTableIds = readInvalidatedTableIds();
                    database.setTransactionSuccessful();
                } finally {
                    // endTransaction in finally always closes the transaction; without the success
                    // mark above it rolls back instead of committing.
                    database.endTransaction();
                }
            } catch (IllegalStateException ex) {
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex);
                invalidatedTableIds = kotlin.collections.SetsKt.emptySet();
            } catch (SQLiteException ex) {
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex);
                invalidatedTableIds = kotlin.collections.SetsKt.emptySet();
            }
        } finally {
            // Released in finally so that an early return or a caught failure never leaves the
            // read lock held.
            lock.unlock();
        }
        // An empty set means nothing changed, so observers are not touched at all.
        if (!invalidatedTableIds.isEmpty()) {
            invalidation.InvalidationTracker tracker = (invalidation.InvalidationTracker) this.target;
            // Iterating while holding the observer map's monitor keeps other code synchronized on
            // the same map from changing it during the walk.
            synchronized (tracker.observerMap) {
                Iterator it = tracker.observerMap.iterator();
                while (true) {
                    iterators.ObserverIterator observerIterator = (iterators.ObserverIterator) it;
                    if (!observerIterator.hasNext()) {
                        return;
                    }
                    ((invalidation.TableObserver) ((Map.Entry) observerIterator.next()).getValue()).notifyByTableInvalidStatus(invalidatedTableIds);
                }
            }
        }
    }

    /**
     * Reads the callback and dispatches it while holding the registration's lock, so other code
     * synchronized on that lock cannot run between the null check and the call. A null callback
     * means nothing is dispatched.
     */
    private final void dispatchToCallback() {
        synchronized (((tasks.ListenerRegistration) this.target).lock) {
            tasks.TaskCallback callback = (tasks.TaskCallback) ((tasks.ListenerRegistration) this.target).callback;
            if (callback != null) {
                callback.dispatch();
            }
        }
    }

    /**
     * Builds a map from pack name to pack info for every pack whose version directory contains an
     * assets directory, publishes it through the state reporter and attaches two listeners to the
     * returned task. An IOException ends the scan early, but packs collected before it are still
     * published.
     */
    private final void scanInstalledPacks() {
        PackContext packContext = (PackContext) this.target;
        PackStateReporter stateReporter = (PackStateReporter) ((common.Supplier) packContext.stateReporter).get();
        assetpacks.AssetPackStorage assetPackStorage = packContext.storage;
        // Holds what is published; locations below serves only as the filter for which pack names
        // get info.
        HashMap hashMap = new HashMap();
        common.Logger logger = assetpacks.AssetPackStorage.LOGGER;
        HashMap<String, AssetPackLocation> locations = new HashMap<>();
        try {
            for (File file : (ArrayList<File>) assetPackStorage.listPackDirectories()) {
                // A pack with no version path is skipped silently, while one whose version has no
                // assets directory is logged and skipped.
                String versionPath = assetPackStorage.versionPathFor(file.getName());
                AssetPackLocation location;
                if (versionPath != null) {
                    File assetsDir = new File(versionPath, "assets");
                    if (assetsDir.isDirectory()) {
                        // getCanonicalPath can throw IOException, which ends the whole loop and
                        // jumps to the catch below.
                        String canonicalPath = assetsDir.getCanonicalPath();
                        location = new AssetPackLocation(versionPath, canonicalPath);
                    } else {
                        logger.log("Failed to find assets directory: %s", assetsDir);
                        location = null;
                    }
                } else {
                    location = null;
                }
                if (location != null) {
                    locations.put(file.getName(), location);
                }
            }
        } catch (IOException ex) {
            logger.log("Could not process directory while scanning installed packs: %s", ex);
        }
        // Only pack names that passed the directory checks are looked up, so a broken pack is
        // absent from the published map rather than present with empty info.
        for (String packName : locations.keySet()) {
            hashMap.put(packName, assetPackStorage.packInfo(packName));
        }
        TaskCompletionSource pendingTask = stateReporter.publish(hashMap);
        common.Supplier executorSupplier = (common.Supplier) packContext.executor;
        ((tasks.Task) pendingTask.task).addListener(new tasklisteners.ExecutorListener((Executor) executorSupplier.get(), new packcleanup.PackStorageListener(assetPackStorage)));
        pendingTask.notifyListeners();
        ((tasks.Task) pendingTask.task).addListener(new tasklisteners.ExecutorListener((Executor) executorSupplier.get(), listenerdefaults.SharedListeners.DEFAULT_LISTENER));
        pendingTask.notifyListeners();
    }

    /**
     * Collects the id in column 0 of every row flagged invalidated = 1, closes the cursor, and if
     * any ids were found runs the cleanup statement to reset the flags. notifyInvalidatedTables
     * calls it inside a transaction, so the read and the reset commit or roll back together.
     */
    public final intsets.IntList readInvalidatedTableIds() {
        invalidation.InvalidationTracker tracker = (invalidation.InvalidationTracker) this.target;
        intsets.IntList intList = new intsets.IntList();
        Cursor cursor = tracker.database.query(new sqlitedb.SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null);
        try {
            while (cursor.moveToNext()) {
                // For example, two flagged rows whose first columns are 3 and 7 yield the list [3,
                // 7].
                intList.add(cursor.getInt(0));
            }
        } catch (Throwable th) {
            // On any failure the cursor is closed with the throwable passed along, then the
            // throwable is rethrown, so the cursor is never left open.
            common.Closeables.closeFinally(cursor, th);
            throw th;
        }
        common.Closeables.closeFinally(cursor, null);
        common.Closeables.seal(intList);
        // When nothing was flagged the update is skipped entirely; when ids were found a missing
        // cleanup statement throws instead of silently leaving the flags set.
        if (!intList.isEmpty()) {
            if (((invalidation.InvalidationTracker) this.target).cleanupStatement == null) {
                throw new IllegalStateException("Required value was null.");
            }
            sqlitedb.DatabaseHelper databaseHelper = ((invalidation.InvalidationTracker) this.target).cleanupStatement;
            if (databaseHelper == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            databaseHelper.executeUpdateDelete();
        }
        return intList;
    }

    @Override
    public final void run() {
        // Each case returns on its own; cases 5 and 12 keep working beyond a single step, by
        // reposting and by blocking respectively.
        switch (this.kind) {
            case 0:
                try {
                    // Performs the activity's default back handling on the target.
                    ComponentActivity.superOnBackPressed((ComponentActivity) target);
                    return;
                } catch (IllegalStateException ex) {
                    // Only this exact message is swallowed, so a back press after the state is
                    // saved is ignored instead of crashing. Any other message, including null, is
                    // rethrown.
                    if (TextUtils.equals(ex.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    } else {
                        throw ex;
                    }
                }
            case 1:
                // Rebuilds the toolbar's menu by asking the window callback to create and then
                // prepare panel 0.
                ToolbarBar toolbarHost = (ToolbarBar) target;
                Window.Callback callback = toolbarHost.windowCallback;
                Menu menu = toolbarHost.getMenu();
                menus.DispatchingMenu dispatchingMenu = menu instanceof menus.DispatchingMenu ? (menus.DispatchingMenu) menu : null;
                if (dispatchingMenu != null) {
                    // Item-change dispatch is paused during the rebuild and resumed in finally,
                    // even if a callback throws.
                    dispatchingMenu.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // If either callback declines, the menu is cleared again so no half-built
                    // items remain.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                        return;
                    }
                    return;
                } finally {
                    if (dispatchingMenu != null) {
                        dispatchingMenu.startDispatchingItemsChanged();
                    }
                }
            case 2:
                drawables.StateDrawable stateDrawable = (drawables.StateDrawable) target;
                // The state is applied first, so the redraw requested next reflects it.
                stateDrawable.applyState(true);
                stateDrawable.invalidateSelf();
                return;
            case 3:
                DropDownListView compatView = (DropDownListView) target;
                // The pending hover runnable reference is cleared before the drawable state is
                // refreshed.
                compatView.resolveHoverRunnable = null;
                compatView.drawableStateChanged();
                return;
            case 4:
                ActionMenuView menuView = ((Toolbar) target).menuView;
                // The overflow menu is shown only when both the menu view and its presenter exist;
                // otherwise this kind does nothing.
                if (menuView != null) {
                    androidx.appcompat.widget.ActionMenuPresenter presenter = menuView.presenter;
                    if (presenter != null) {
                        presenter.showOverflowMenu();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // Performs one frame of automatic list scrolling and reposts itself until the ramp
                // finishes or the scroller says it should stop.
                autoscroll.AutoScroller autoScroller = (autoscroll.AutoScroller) target;
                if (autoScroller.animating) {
                    if (autoScroller.needsReset) {
                        // A reset restarts the ramp from now: stopTime -1 marks it as not
                        // stopping, and lastTime equal to startTime makes the first delta measure
                        // from this moment.
                        autoScroller.needsReset = false;
                        autoscroll.ScrollAnimation resetAnimation = autoScroller.scroller;
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        resetAnimation.startTime = startTime;
                        resetAnimation.stopTime = -1L;
                        resetAnimation.lastTime = startTime;
                        resetAnimation.stopValue = 0.5f;
                    }
                    autoscroll.ScrollAnimation scrollAnimation = autoScroller.scroller;
                    // Finished only after a stop was requested and its ramp-down time has fully
                    // elapsed; for example, stopTime 1000 with rampDownDuration 500 ends after
                    // time 1500.
                    boolean finished = scrollAnimation.stopTime > 0
                            && AnimationUtils.currentAnimationTimeMillis() > scrollAnimation.stopTime + scrollAnimation.rampDownDuration;
                    if (finished || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                        return;
                    }
                    if (autoScroller.needsCancel) {
                        autoScroller.needsCancel = false;
                        long uptime = SystemClock.uptimeMillis();
                        // ACTION_CANCEL is sent once so the target view drops the
                        // gesture it was tracking, and the event is recycled right after dispatch.
                        MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        autoScroller.targetView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // lastTime of 0 means the ramp was never started, so no delta can be computed.
                    if (scrollAnimation.lastTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentTime = AnimationUtils.currentAnimationTimeMillis();
                    float value = scrollAnimation.getValueAt(currentTime);
                    long elapsed = currentTime - scrollAnimation.lastTime;
                    scrollAnimation.lastTime = currentTime;
                    // The factor -4v²+4v peaks at 1 when v is 0.5 and is 0 at v 0 or 1. With
                    // elapsed 16 ms, v 0.25 and deltaY 2 the scroll is 16 × 0.75 × 2 = 24 pixels,
                    // truncated to int.
                    autoscroll.ListScrolling.scrollListBy(autoScroller.targetList, (int) (elapsed * (((-4.0f) * value * value) + (4.0f * value)) * scrollAnimation.deltaY));
                    // Reposting this same instance schedules the next frame; it stops only through
                    // the returns above.
                    ViewAnimationCompat.postOnAnimation(autoScroller.targetView, this);
                    return;
                }
                return;
            case 6:
                ((dragging.DragHelper) target).setDragState(0);
                return;
            case 7:
                Object pendingValue;
                // Taking the pending value and resetting it to NOT_SET under dataLock hands each
                // pending value out once; setValue then runs outside the lock.
                synchronized (((MutableLiveData) target).dataLock) {
                    pendingValue = ((MutableLiveData) target).pendingData;
                    ((MutableLiveData) target).pendingData = MutableLiveData.NOT_SET;
                }
                ((MutableLiveData) target).setValue(pendingValue);
                return;
            case 8:
                ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) target;
                // With no resumed activities, ON_PAUSE is sent and recorded.
                if (lifecycleOwner.resumedCounter == 0) {
                    lifecycleOwner.pauseSent = true;
                    lifecycleOwner.registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP requires both no started activities and a pause already sent, so with
                // both counters at 0 the events arrive as ON_PAUSE then ON_STOP; with
                // startedCounter 1 only ON_PAUSE is sent.
                if (lifecycleOwner.startedCounter == 0 && lifecycleOwner.pauseSent) {
                    lifecycleOwner.registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    lifecycleOwner.stopSent = true;
                    return;
                }
                return;
            case 9:
                notifyInvalidatedTables();
                return;
            case 10:
                Object worker = this.target;
                try {
                    // The worker's result completes its future; any Throwable, Errors included,
                    // completes it exceptionally instead, and run itself returns normally in both
                    // cases.
                    ListenableWorker.Result result = ((Worker) worker).doWork();
                    ((Worker) worker).future.set(result);
                    return;
                } catch (Throwable ex) {
                    ((Worker) worker).future.setException(ex);
                    return;
                }
            case 11:
                com.bumptech.glide.RequestManager manager = (com.bumptech.glide.RequestManager) target;
                // Registers the manager as a listener on its own lifecycle.
                manager.lifecycle.addListener(manager);
                return;
            case 12:
                refcleanup.ReferenceCleaner cleaner = (refcleanup.ReferenceCleaner) target;
                // Each iteration blocks until a reference is queued. An interrupt sets the thread's
                // interrupt flag again and ends the thread.
                while (true) {
                    try {
                        while (true) {
                            // Each dequeued reference goes to cleanUp; the loop leaves only
                            // through the interrupt path below.
                            cleaner.cleanUp((refcleanup.TrackedReference) cleaner.queue.remove());
                        }
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 13:
                // Composes a video on this thread: it creates the engine, reads rotation and size
                // from the source metadata, fills in defaults, runs the composition, reports the
                // outcome to the listener and shuts down the composer's executor.
                videocompose.VideoComposer videoComposer = (videocompose.VideoComposer) target;
                // A logger set earlier is kept; only a missing one is created.
                if (videoComposer.logger == null) {
                    videoComposer.logger = new composelog.ComposerLogger(15);
                }
                videoComposer.engine = new videocompose.ComposeEngine(videoComposer.logger);
                // The progress relay is built around this runnable.
                videoComposer.engine.progressCallback = new relays.ProgressRelay(this, 26);
                mediasource.DataSource source = videoComposer.source;
                // Falls back to 0 when the rotation cannot be read, null when it is absent.
                Integer rotation = 0;
                MediaMetadataRetriever retriever = null;
                try {
                    retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(source.input);
                    String rotationValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    rotation = rotationValue != null ? Integer.valueOf(rotationValue) : null;
                } catch (IllegalArgumentException ex) {
                    Log.e("MediaMetadataRetriever", "getVideoRotation IllegalArgumentException", ex);
                } catch (RuntimeException ex) {
                    Log.e("MediaMetadataRetriever", "getVideoRotation RuntimeException", ex);
                } catch (Exception ex) {
                    Log.e("MediaMetadataRetriever", "getVideoRotation Exception", ex);
                } finally {
                    // The retriever is released in finally whichever branch ran; a failure to
                    // release is only logged.
                    if (retriever != null) {
                        try {
                            retriever.release();
                        } catch (RuntimeException | IOException ex) {
                            Log.e("g", "Failed to release mediaMetadataRetriever.", ex);
                        }
                    }
                }
                MediaMetadataRetriever resolutionRetriever = null;
                Size size = null;
                try {
                    resolutionRetriever = new MediaMetadataRetriever();
                    resolutionRetriever.setDataSource(videoComposer.source.input);
                    String width = resolutionRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String height = resolutionRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    // If either dimension is missing, size stays null; a non-numeric dimension
                    // throws and is caught below, also leaving it null.
                    if (width != null && height != null) {
                        size = new Size(Integer.parseInt(width), Integer.parseInt(height));
                    }
                } catch (IllegalArgumentException ex) {
                    Log.e("MediaMetadataRetriever", "getVideoResolution IllegalArgumentException", ex);
                } catch (RuntimeException ex) {
                    Log.e("MediaMetadataRetriever", "getVideoResolution RuntimeException", ex);
                } catch (Exception ex) {
                    Log.e("MediaMetadataRetriever", "getVideoResolution Exception", ex);
                } finally {
                    if (resolutionRetriever != null) {
                        try {
                            resolutionRetriever.release();
                        } catch (RuntimeException | IOException ex) {
                            Log.e("g", "Failed to release mediaMetadataRetriever.", ex);
                        }
                    }
                }
                // Without both a size and a rotation the composition cannot proceed, and the
                // failure path at the end reports the source as unsupported.
                if (size != null && rotation != null) {
                    if (videoComposer.filter == null) {
                        videoComposer.filter = new glfilters.DefaultFilter();
                    }
                    // A fillMode of 0 is replaced by 1 before any check on it.
                    if (videoComposer.fillMode == 0) {
                        videoComposer.fillMode = 1;
                    }
                    // fillMode 3 skips composition and is reported as a failure below.
                    if (videoComposer.fillMode != 3) {
                        if (videoComposer.outputResolution == null) {
                            if (videoComposer.fillMode != 3) {
                                int rotationOffset = videocompose.Rotation.toDegrees(videoComposer.rotation);
                                // The output rotation adds the source's rotation to the composer's
                                // own offset in degrees and converts the sum back to a rotation
                                // code.
                                int outputRotation = videocompose.Rotation.fromDegrees(rotation + rotationOffset);
                                // Quarter turns swap width and height.
                                if (outputRotation == 2 || outputRotation == 4) {
                                    // For example, a 1920×1080 source with output rotation 2 gets
                                    // an output resolution of 1080×1920; an output resolution set
                                    // earlier is kept as is.
                                    videoComposer.outputResolution = new Size(size.getHeight(), size.getWidth());
                                } else {
                                    videoComposer.outputResolution = size;
                                }
                            } else {
                                videoComposer.outputResolution = size;
                            }
                        }
                        float timeScale = videoComposer.timeScale;
                        // timeScale is clamped so that -1 becomes 0.01 and 10 becomes 8; values
                        // from 0 up to 8 pass unchanged.
                        if (timeScale < 0.0f) {
                            videoComposer.timeScale = 0.01f;
                        } else if (timeScale > 8.0f) {
                            videoComposer.timeScale = 8.0f;
                        }
                        if (videoComposer.sharedContext == null) {
                            // With no shared EGL context supplied, the engine is given
                            // EGL_NO_CONTEXT.
                            videoComposer.sharedContext = EGL14.EGL_NO_CONTEXT;
                        }
                        int loggedOffset = videocompose.Rotation.toDegrees(videoComposer.rotation);
                        Log.d("g", "rotation = " + (rotation + loggedOffset));
                        int namedOffset = videocompose.Rotation.toDegrees(videoComposer.rotation);
                        Log.d("g", "rotation = ".concat(videocompose.Rotation.nameOf(videocompose.Rotation.fromDegrees(rotation + namedOffset))));
                        Log.d("g", "inputResolution width = " + size.getWidth() + " height = " + size.getHeight());
                        Log.d("g", "outputResolution width = " + videoComposer.outputResolution.getWidth()
                                + " height = " + videoComposer.outputResolution.getHeight());
                        Log.d("g", "fillMode = ".concat(videocompose.FillMode.nameOf(videoComposer.fillMode)));
                        try {
                            if (videoComposer.bitrate < 0) {
                                // A negative bitrate is derived as width × 7.5 × height; for
                                // 1280×720 that is 921600 × 7.5 = 6912000.
                                int bitrate = (int) (videoComposer.outputResolution.getWidth() * 7.5
                                        * videoComposer.outputResolution.getHeight());
                                Log.d("g", "bitrate=" + bitrate);
                                videoComposer.bitrate = bitrate;
                            }
                            videoComposer.engine.compose(videoComposer.source, videoComposer.destPath,
                                    videoComposer.outputResolution, videoComposer.filter, videoComposer.bitrate,
                                    videocompose.Rotation.fromDegrees(videocompose.Rotation.toDegrees(videoComposer.rotation) + rotation),
                                    size, videoComposer.fillMode, videoComposer.timeScale, videoComposer.flipVertical,
                                    videoComposer.flipHorizontal, videoComposer.sharedContext);
                        } catch (Exception ex) {
                            String message;
                            // A codec exception only changes the logged message; both kinds of
                            // failure are reported through notifyFailure.
                            if (ex instanceof MediaCodec.CodecException) {
                                message = "This devicel cannot codec with that setting. Check width, height, bitrate and video format.";
                            } else {
                                message = "Unable to compose the engine";
                            }
                            Log.e("g", message, ex);
                            videocompose.VideoComposer.notifyFailure(videoComposer, ex);
                            // This return skips the listener update, the executor shutdown and the
                            // engine reset below.
                            return;
                        }
                        if (videoComposer.listener != null) {
                            // A cancelled composition sets both the completed and cancelled flags,
                            // and every mode sets the same flags.
                            if (videoComposer.engine.canceled) {
                                composecallbacks.ComposeListener listener = (composecallbacks.ComposeListener) videoComposer.listener;
                                int mode = listener.mode;
                                kotlin.jvm.internal.Ref.BooleanRef canceledFlag = listener.canceled;
                                kotlin.jvm.internal.Ref.BooleanRef completedFlag = listener.completed;
                                switch (mode) {
                                    case 0:
                                        Log.e("cancel", "cancel");
                                        completedFlag.element = true;
                                        canceledFlag.element = true;
                                        break;
                                    case 1:
                                        Log.e("cancel", "cancel");
                                        completedFlag.element = true;
                                        canceledFlag.element = true;
                                        break;
                                    default:
                                        Log.e("cancel", "cancel");
                                        completedFlag.element = true;
                                        canceledFlag.element = true;
                                        break;
                                }
                            } else {
                                // A finished, uncancelled composition sets only the completed
                                // flag, whatever the mode.
                                composecallbacks.ComposeListener listener = (composecallbacks.ComposeListener) videoComposer.listener;
                                int mode = listener.mode;
                                kotlin.jvm.internal.Ref.BooleanRef completedFlag = listener.completed;
                                switch (mode) {
                                    case 0:
                                        Log.e("completed", "complete");
                                        completedFlag.element = true;
                                        break;
                                    case 1:
                                        Log.e("completed", "complete");
                                        completedFlag.element = true;
                                        break;
                                    default:
                                        Log.e("completed", "complete");
                                        completedFlag.element = true;
                                        break;
                                }
                            }
                        }
                        // Reached after success or cancellation; the engine reference is then
                        // cleared.
                        videoComposer.executor.shutdown();
                        videoComposer.engine = null;
                        return;
                    }
                    // Reached only when fillMode is 3.
                    videocompose.VideoComposer.notifyFailure(videoComposer,
                            new IllegalAccessException("FillMode.CUSTOM must need fillModeCustomItem."));
                } else {
                    videocompose.VideoComposer.notifyFailure(videoComposer,
                            new UnsupportedOperationException("File type unsupported, path: " + videoComposer.source));
                }
                return;
            case 14:
                try {
                    ((Runnable) target).run();
                    return;
                } catch (Exception ex) {
                    Log.e("Executor", "Background execution failure.", ex);
                    return;
                }
            case 15:
                ((DeferredAction) target).execute();
                return;
            case 16:
                // A missing listener means nothing is notified; a RemoteException from the
                // listener is logged rather than thrown.
                adevents.AdLoadListener loadFailureListener = ((LoadFailureTask) target).request.listener;
                if (loadFailureListener != null) {
                    try {
                        loadFailureListener.onAdFailedToLoad();
                        return;
                    } catch (RemoteException ex) {
                        AdLog.log("Could not notify onAdFailedToLoad event.", ex);
                        return;
                    }
                }
                return;
            case 17:
                // Same pattern as case 16, but the listener is taken directly from the notice.
                adevents.AdLoadListener noticeListener = ((LoadFailureNotice) target).listener;
                if (noticeListener != null) {
                    try {
                        noticeListener.onAdFailedToLoad();
                        return;
                    } catch (RemoteException ex) {
                        AdLog.log("Could not notify onAdFailedToLoad event.", ex);
                        return;
                    }
                }
                return;
            case 18:
                CompletionListener completionListener = ((CompletionNotice) target).listener;
                if (completionListener != null) {
                    try {
                        // Completion is reported with an empty list; a RemoteException is logged.
                        completionListener.onComplete(Collections.emptyList());
                        return;
                    } catch (RemoteException ex) {
                        AdLog.log("Could not notify onComplete event.", ex);
                        return;
                    }
                }
                return;
            case 19:
                AdCallback adCallback = (AdCallback) target;
                // The target itself is the callback, so a null target is allowed and simply does
                // nothing.
                if (adCallback != null) {
                    try {
                        adCallback.onAdEvent();
                        return;
                    } catch (RemoteException ex) {
                        AdLog.logException(ex);
                        return;
                    }
                }
                return;
            case 20:
                // Records the app moving to the background: it marks the preference, closes
                // engagement timing unless that tracking is disabled, and logs an event at the
                // transition's timestamp.
                BackgroundTransition transition = (BackgroundTransition) target;
                helpers.TrackerReference trackerReference = transition.tracker;
                long timestamp = transition.timestamp;
                ((SessionTracker) trackerReference.owner).checkOnWorkerThread();
                MeasurementLog measurementLog = ((MeasurementService) ((SessionTracker) trackerReference.owner).service).logger;
                // Each service component is passed to its ensure method before it is used.
                MeasurementService.ensureLog(measurementLog);
                measurementLog.debugChannel.write("Application going to the background");
                MeasurementPreferences preferences = ((MeasurementService) ((SessionTracker) trackerReference.owner).service).preferences;
                MeasurementService.ensurePreferences(preferences);
                preferences.inBackground.set(true);
                Bundle bundle = new Bundle();
                // When engagement tracking is enabled, the pending engagement task is cancelled
                // before the elapsed time is recorded with both flags false.
                if (!((MeasurementService) ((SessionTracker) trackerReference.owner).service).config.isEngagementTrackingDisabled()) {
                    timers.EngagementTimer engagementTimer = ((SessionTracker) trackerReference.owner).engagementTimer;
                    long elapsedRealtime = transition.elapsedRealtime;
                    ((measurement.ScheduledTask) engagementTimer.pendingTask).cancel();
                    ((SessionTracker) trackerReference.owner).engagementTimer.record(elapsedRealtime, false, false);
                }
                EventLogger eventLogger = ((MeasurementService) ((SessionTracker) trackerReference.owner).service).eventLogger;
                MeasurementService.ensureEventLogger(eventLogger);
                // The bundle is logged with no entries, under origin "auto" and name "_ab".
                eventLogger.logEvent(timestamp, bundle, "auto", "_ab");
                return;
            case 21:
                dispatchToCallback();
                return;
            case 22:
                // Clearing posted first lets the next frame be posted again from this step.
                SettlingTracker settlingTracker = (SettlingTracker) target;
                settlingTracker.posted = false;
                dragging.DragHelper dragHelper = ((BottomSheetBehavior) settlingTracker.behavior).viewDragHelper;
                // When there is no drag helper or settling has stopped, the sheet moves to the
                // target state only if its state is 2; otherwise settling continues toward that
                // state.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    BottomSheetBehavior behavior = (BottomSheetBehavior) settlingTracker.behavior;
                    if (behavior.state == 2) {
                        behavior.setStateInternal(settlingTracker.targetState);
                        return;
                    }
                    return;
                }
                settlingTracker.continueSettlingTo(settlingTracker.targetState);
                return;
            case 23:
                View inputView = (View) target;
                ((InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 24:
                assetpacks.AssetPackStorage packStorage = (assetpacks.AssetPackStorage) target;
                // For each pack directory with a readable listing, it cleans the directory, writes
                // a stale.tmp marker into the latest version's folder when the current version
                // differs from it, then cleans each child.
                for (File packDir : (ArrayList<File>) packStorage.listPackDirectories()) {
                    // A null listing, such as an unreadable directory, skips that pack entirely.
                    if (packDir.listFiles() != null) {
                        assetpacks.AssetPackStorage.cleanUp(packDir);
                        long latestVersion = assetpacks.AssetPackStorage.latestVersion(packDir, false);
                        if (packStorage.versionSource.currentVersion() != latestVersion) {
                            File staleMarker = new File(new File(packDir, String.valueOf(latestVersion)), "stale.tmp");
                            try {
                                staleMarker.createNewFile();
                            } catch (IOException ex) {
                                assetpacks.AssetPackStorage.LOGGER.log("Could not write staleness marker.", new Object[0]);
                            }
                        }
                        // The listing is taken again after the cleanup above, so it reflects what
                        // remains.
                        File[] children = packDir.listFiles();
                        for (File child : children) {
                            assetpacks.AssetPackStorage.cleanUp(child);
                        }
                    }
                }
                return;
            case 25:
                scanInstalledPacks();
                return;
            default:
                ((ThreadLocal) ((helpers.ThreadStateHolder) target).threadState).set(Boolean.TRUE);
                return;
        }
    }
}
