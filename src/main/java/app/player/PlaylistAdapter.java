/*
 * Lists saved task entries of the form "<uri>--list--<OPERATION>", the same form
 * BaseVideoDialog.onStart passes as extraDetail, from SharedPreferences. For each entry it shows
 * the file name, a thumbnail and whether background work exists for it. Binding looks up the work
 * tagged "-" + uri and subscribes once per work id to that work's WorkSpec row. For operations
 * that report progress, binding also attaches the shared progress observer and points lastHolder
 * at that row. A RemoveItemClickListener on each row stops or removes entries.
 */
package app.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import util.Checks;
import compat.CompatActivity;
import kotlin.collections.SetsKt;
import mapping.MappingFunction;
import kotlin.Lazy;
import kotlin.LazyKt;
import query.BoundQuery;
import recycler.BaseListAdapter;
import recycler.BaseViewHolder;
import sql.SqlText;
import text.Texts;
import workexec.SerialTaskExecutor;
import workfuture.WorkFuture;
import workinfo.ProgressCallback;
import work.WorkStatus;
import workruntime.WorkRuntime;
import workstatus.TagStatusRunnable;
import workutil.DocumentLookup;
import workutil.QueryCallable;
import workutil.WorkSpecStore;
import workutil.WorkTaskExecutor;

public final class PlaylistAdapter extends BaseListAdapter {
    public ArrayList<String> uris;
    /**
     * Row last bound for an operation that reports progress; each such bind replaces it, so only
     * one row is tracked at a time.
     */
    public TaskViewHolder lastHolder;
    /**
     * Work ids that already have a WorkSpec LiveData observer, so rebinding a row does not add
     * another.
     */
    public final ArrayList<UUID> trackedWorkIds;
    /**
     * Created on first use and then reused, so removeObserver in bind and detach finds the same
     * instance that was added.
     */
    public final Lazy workObserver;
    public final Context context;

    public PlaylistAdapter(androidx.fragment.app.FragmentActivity activity) {
        this.context = activity;
        this.uris = new ArrayList<>();
        this.trackedWorkIds = new ArrayList<>();

        // Fills uris before any binding; getItemCount depends on it.
        loadUris();

        androidx.lifecycle.FactoryFunction observerFactory = new androidx.lifecycle.FactoryFunction(this, 4);

        workObserver = LazyKt.lazy(observerFactory);
    }

    @Override
    public final int getItemCount() {
        return this.uris.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Checks.checkParameter(parent, "parent");
        return new TaskViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Element 0 is the uri and element 1 the OperationType name; the processing branch below
        // needs both parts.
        List<String> data = Texts.split((CharSequence) this.uris.get(position), new String[]{"--list--"});
        holder.itemView.setTag(holder);
        TaskViewHolder taskHolder = (TaskViewHolder) holder;
        String uri = data.get(0);
        ((TaskViewHolder) holder).stopButton.setOnClickListener(new RemoveItemClickListener(this, data, position));
        Uri parse = Uri.parse(uri);
        Checks.checkExpression(parse, "parse(uri)");
        Context context = this.context;
        String name = DocumentLookup.fromUri(context, parse).getName();
        taskHolder.titleView.setText(name);

        WorkRuntime workRuntime = WorkRuntime.getInstance(context);
        // The tag matches the "-" + uri tag that BaseVideoDialog.startOperation puts on each
        // request.
        TagStatusRunnable statusRunnable = new TagStatusRunnable(workRuntime, "-" + data.get(0));
        ((SerialTaskExecutor) ((WorkTaskExecutor) workRuntime.taskExecutor).serialExecutor).execute(statusRunnable);
        // get() blocks this thread until the serial executor has run the tag lookup.
        List list_work = (List) ((WorkFuture) statusRunnable.future).get();
        int num = list_work.size();

        // An empty result shows the row as waiting; any matching work, in whatever state, shows it
        // as processing.
        if (num <= 0) {
            taskHolder.statusView.setText("Status: waiting in queue...");
        } else {
            taskHolder.statusView.setText("Status: processing...");
            // valueOf throws if the stored name is not an OperationType constant.
            OperationType type = OperationType.valueOf(data.get(1));
            if (type.reportsProgress()) {
                this.lastHolder = taskHolder;
                VideoViewModels relay = VideoViewModels.sharedInstance;
                // Removing before observing keeps a single registration of the shared observer,
                // tied to the activity's lifecycle; context must be a CompatActivity.
                VideoViewModels.progressLiveData().removeObserver((androidx.lifecycle.Observer) this.workObserver.getValue());
                VideoViewModels.progressLiveData().observe((CompatActivity) context, (androidx.lifecycle.Observer) this.workObserver.getValue());
            }
            // Only the first matching work is followed.
            UUID workId = ((WorkStatus) list_work.get(0)).id;
            Checks.checkExpression(workId, "work[0].id");
            if (!this.trackedWorkIds.contains(workId)) {
                WorkRuntime progressRuntime = WorkRuntime.getInstance(context);
                WorkSpecStore workSpecStore = progressRuntime.database.workSpecStore();
                List ids = Collections.singletonList(workId.toString());
                workSpecStore.getClass();
                // With one id the query becomes "... WHERE id IN (?)", and the loop binds that id
                // at index 1.
                StringBuilder sb = SqlText.newBuilder("SELECT id, state, output, run_attempt_count, generation FROM workspec WHERE id IN (");
                int size = ids.size();
                sql.SqlText.appendPlaceholders(size, sb);
                BoundQuery acquire = BoundQuery.acquire(sb.append(")").toString(), size + 0);
                int argIndex = 1;
                Iterator<String> it = ids.iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    if (next == null) {
                        acquire.bindNull(argIndex);
                    } else {
                        acquire.bindString(next, argIndex);
                    }
                    argIndex++;
                }
                // The LiveData re-runs the query when WorkTag, WorkProgress or workspec change,
                // and maps the rows through MappingFunction on the runtime's task executor.
                androidx.lifecycle.MutableLiveData workLiveData = workutil.LiveDataUtils.mappedLiveDataFor(workSpecStore.database.invalidationTracker.createLiveData(
                        new String[]{"WorkTag", "WorkProgress", "workspec"},
                        new QueryCallable(workSpecStore, acquire, 0)
                ), new MappingFunction(progressRuntime, 11), progressRuntime.taskExecutor);
                CompatActivity activity = (CompatActivity) context;
                ProgressCallback lambda = new ProgressCallback(this, 3);
                
                // Observed with the activity's lifecycle, so this observer ends with the activity
                // and not when the row is recycled.
                workLiveData.observe(activity, new LiveDataObserver(lambda, 1));
                this.trackedWorkIds.add(workId);
            }
        }

        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
        requestManager.getClass();
        Context context2 = requestManager.context;
        com.bumptech.glide.Glide glide = requestManager.glide;
        com.bumptech.glide.RequestBuilder drawableRequestBuilder = new com.bumptech.glide.RequestBuilder(glide, requestManager, Drawable.class, context2);
        // The thumbnail is loaded from the uri string into the row's image view.
        drawableRequestBuilder.load(uri).into(taskHolder.thumbnailView);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Checks.checkParameter(recyclerView, "recyclerView");
        VideoViewModels relay = VideoViewModels.sharedInstance;
        // Only the shared progress observer is removed; the per-work observers stay with the
        // activity.
        VideoViewModels.progressLiveData().removeObserver((androidx.lifecycle.Observer) this.workObserver.getValue());
    }

    // method to load URIs from SharedPreferences
    public final void loadUris() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("player", Context.MODE_PRIVATE);
        Set<String> stringSet = sharedPreferences.getStringSet("uris", SetsKt.emptySet());
        Checks.checkNotNull(stringSet);
        // The list order is the HashSet's iteration order, not the order in which entries were
        // added.
        this.uris = new ArrayList<>(new HashSet<>(stringSet));
    }
}
