/*
 * Handles a row's stop button for PlaylistAdapter by finding the work tagged "-" + uri. If that
 * work is the one MainActivity.mediaCache holds as running, it flags the composer's engine to
 * cancel and keeps the entry. Otherwise it deletes the entry from the stored "uris" set, from the
 * adapter's list and from the RecyclerView.
 */
package app.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.pritelio.commonplayercode.MainActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import util.Checks;
import videocompose.ComposeEngine;
import videocompose.VideoComposer;
import kotlin.collections.SetsKt;
import media.ActiveTask;
import workexec.SerialTaskExecutor;
import workfuture.WorkFuture;
import work.WorkStatus;
import workruntime.WorkRuntime;
import workstatus.TagStatusRunnable;
import workutil.WorkTaskExecutor;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final List data;
    public final int position;

    @Override
    public final void onClick(View view) {
        PlaylistAdapter playlistAdapter = this.adapter;
        List list = this.data;
        // The row may not have been rebound since an entry above it was removed: find its entry now.
        int position = playlistAdapter.uris.indexOf(String.join("--list--", list));

        Context context = playlistAdapter.context;
        WorkRuntime workRuntime = WorkRuntime.getInstance(context);
        String tag = "-" + ((String) list.get(0));
        TagStatusRunnable statusRunnable = new TagStatusRunnable(workRuntime, tag);
        ((SerialTaskExecutor) ((WorkTaskExecutor) workRuntime.taskExecutor).serialExecutor).execute(statusRunnable);
        // Blocks until the serial executor has run the tag lookup; only the first matching work is
        // checked.
        List list2 = (List) ((WorkFuture) statusRunnable.future).get();
        UUID uuid = list2.size() > 0 ? ((WorkStatus) list2.get(0)).id : null;
        boolean cancelled = false;
        if (uuid != null) {
            ActiveTask mediaCache = MainActivity.mediaCache;
            if (mediaCache != null) {
                // The task is currently running: ask the composer to stop instead of removing it.
                if (Checks.areEqual(uuid, mediaCache.worker.getId())) {
                    VideoComposer mp4Composer = mediaCache.worker.mp4Composer;
                    if (mp4Composer == null) {
                        // When the running worker has no composer, the click ends in an exception
                        // instead of removing the entry.
                        Checks.throwUninitialized("mp4Composer");
                        throw null;
                    }
                    ComposeEngine engine = mp4Composer.engine;
                    if (engine != null) {
                        // A null engine has nothing to flag, but the entry is still kept.
                        engine.cancelRequested = true;
                    }
                    cancelled = true;
                } else {
                    cancelled = false;
                }
                if (cancelled) {
                    return;
                }
            }
        }
        // An entry already removed from the list has nothing left to remove.
        if (position < 0) {
            return;
        }
        // commit writes synchronously, so the stored set is updated before the list and the view
        // change.
        SharedPreferences sharedPreferences = context.getSharedPreferences("player", Context.MODE_PRIVATE);
        Set stringSet = sharedPreferences.getStringSet("uris", SetsKt.emptySet());

        // A copy is edited because the set returned by getStringSet must not be modified.
        HashSet hashSet = new HashSet(stringSet);
        hashSet.remove(playlistAdapter.uris.get(position));
        sharedPreferences.edit().putStringSet("uris", hashSet).commit();
        // The list and the notification use the recomputed position, so later rows keep matching
        // positions.
        playlistAdapter.uris.remove(position);
        playlistAdapter.changeNotifier.notifyItemRemoved(position);
    }

    public RemoveItemClickListener(PlaylistAdapter playlistAdapter, List list, int position) {
        this.adapter = playlistAdapter;
        this.data = list;
        this.position = position;
    }
}
