/*
 * Runs the main screen of a video player. It shows a grid or list of videos and a status strip for
 * queued background video work, offers an options menu, and passes incoming video intents to
 * PlayerActivity. onCreate sets things up in a fixed order: the toolbar, the task strip, two
 * LiveData observers, a query on background work tagged "videoOperation", static holders, and the
 * RecyclerView with its GridLayoutManager and adapter. It then either loads videos or asks for
 * storage consent, and last it runs the launch intent through onNewIntent. The layout mode lives
 * both in spanCount and in the layout manager, and onConfigurationChanged and the change_layout
 * menu item keep the two in step. updateTaskStatus fills the strip from the "uris" set in the
 * "player" preferences and from the workInfo field.
 */
package com.pritelio.commonplayercode;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleBoundObserver;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import workutil.LiveDataUtils;

import store.SessionStore;

import compat.AlertDialogBuilder;
import compat.ConfirmDialog;
import compat.CompatActivity;
import compat.CompatDelegate;
import compat.DecorActionBar;
import compat.DialogController;
import compat.ToolbarBar;

import kotlin.text.StringsKt;
import text.RangeSequence;
import kotlin.collections.CollectionsKt;

import kotlin.sequences.SequencesKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.player.OperationType;
import app.player.VerticalSpacingDecoration;
import app.player.BaseVideoDialog;
import app.player.VideoViewModels;
import app.player.PermissionClickListener;
import app.player.VideoAdapter;
import app.player.LiveDataObserver;
import app.player.ObserverFactoryAction;
import app.player.MainActivityHolder;
import app.player.PreferencesActivityHolder;
import app.player.MainActivitySpanLookup;
import app.player.PolicyLinkSpan;
import app.player.DialogButtonListener;
import app.player.MultiClickListener;

import media.ActiveTask;

import work.IndexedFunction;
import work.WorkStatus;

import kotlin.Lazy;
import kotlin.Unit;

import workruntime.WorkRuntime;

import kotlin.LazyKt;
import kotlin.collections.SetsKt;

import util.Checks;

import content.PermissionHelper;
import compatapi.ActivityStarter;
import query.BoundQuery;
import arch.MapIterator;
import listeners.IndexedClickListener;
import files.FileResolver;
import workdata.WorkMappers;
import workutil.QueryCallable;
import workutil.WorkSpecStore;

public final class MainActivity extends CompatActivity {
    public static SessionStore storageHelper;

    public static MainActivityHolder activityHolder;

    public static ActiveTask mediaCache;

    public static PreferencesActivityHolder preferencesHolder;

    public static BaseVideoDialog sharedVideoHelper;

    public static OperationType load = OperationType.PLAY_VIDEO;

    /**
     * Static switch read by onCreateOptionsMenu; when it is false the stream menu item is hidden.
     */
    public static boolean streamEnabled = true;

    /**
     * Container for the task strip, assigned in onCreate; every method that uses it throws if it
     * is still unset.
     */
    public LinearLayout taskView;

    public TextView tasksStatus;

    public VideoPlayerRecyclerView mRecyclerView;

    public GridLayoutManager layoutManager;

    public VideoAdapter adapter;

    /**
     * Current column count: 1 means list mode, otherwise 3 in portrait and 6 in landscape. The
     * starting value of 3 is also the count the layout manager is built with before orientation is
     * applied.
     */
    public int spanCount = 3;

    /**
     * Background work state read by updateTaskStatus; while it is null the strip can be shown or
     * hidden, but its text is left unchanged.
     */
    public WorkStatus workInfo;

    /**
     * Each observer is created on the first getValue() call, and the same instance is returned
     * afterwards, so the remove and observe calls in onCreate act on one object.
     */
    public final Lazy secondaryObserver = LazyKt.lazy(new ObserverFactoryAction(this, 1));

    public final Lazy primaryObserver = LazyKt.lazy(new ObserverFactoryAction(this, 0));

    /**
     * Last text written to tasksStatus; it stays empty until updateTaskStatus finds a work item
     * with a video tag.
     */
    public String statusText = "";


    /**
     * Shows the task strip when the saved "uris" set has entries and hides it when the set is
     * empty. Example: two saved uris and a work tag "-x", where x parses to a Uri that resolves to
     * clip.mp4, give the plural text for 2 followed by "\nCurrent Video: clip.mp4".
     */
    public final void updateTaskStatus() {
        Set stringSet = getSharedPreferences("player", MODE_PRIVATE).getStringSet("uris", SetsKt.emptySet());
        Checks.checkNotNull(stringSet);
        // The set from getStringSet is copied before use, because SharedPreferences requires
        // callers not to modify the returned instance.
        HashSet value = new HashSet<>(stringSet);
        if (!value.isEmpty()) {
            View taskContainer = this.taskView;
            if (taskContainer == null) {
                Checks.throwUninitialized("taskView");
                throw null;
            }
            taskContainer.setVisibility(View.VISIBLE);
            WorkStatus status = this.workInfo;
            if (status != null) {
                HashSet tags = status.tags;
                Checks.checkExpressionNotNull(tags, "workInfo!!.tags");
                ArrayList collection = new ArrayList<>();
                // Keeps only tags that begin with "-"; the rest of such a tag is the video Uri.
                for (Object tag : tags) {
                    String it = (String) tag;
                    Checks.checkExpressionNotNull(it, "it");
                    if (StringsKt.startsWith(it, "-", false)) {
                        collection.add(tag);
                    }
                }
                // Needs at least one dash tag; when there are several, which one comes first
                // depends on HashSet iteration order.
                Object firstTag = collection.get(0);
                Checks.checkExpressionNotNull(firstTag, "workInfo!!.tags.filter { it.startsWith(\"-\") }[0]");
                // Drops the leading "-" so that only the Uri text is parsed.
                String substring = ((String) firstTag).substring(1);
                Checks.checkExpressionNotNull(substring, "this as java.lang.String).substring(startIndex)");
                Uri uri = Uri.parse(substring);
                Checks.checkExpressionNotNull(uri, "parse(workInfo!!.tags.fi\u2026h(\"-\") }[0].substring(1))");
                File file = FileResolver.resolve(this, uri);
                // The count is passed twice: once to pick the plural form and once as its format
                // argument.
                this.statusText = getResources().getQuantityString(com.pritelio.slowmotionplayer.R.plurals.text_work_desc, value.size(), value.size()) + "\nCurrent Video: " + file.getName();
                TextView statusView = this.tasksStatus;
                if (statusView != null) {
                    statusView.setText(this.statusText);
                } else {
                    Checks.throwUninitialized("tasksStatus");
                    throw null;
                }
            }
        } else {
            View taskContainer = this.taskView;
            if (taskContainer != null) {
                taskContainer.setVisibility(View.GONE);
            } else {
                Checks.throwUninitialized("taskView");
                throw null;
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Checks.checkParameterNotNull(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        int value = newConfig.orientation;
        // List mode survives rotation. Grid mode switches between 3 columns in portrait and 6
        // otherwise, so a 3-column grid rotated to landscape becomes 6, while a list stays at 1.
        if (this.spanCount == 1) {
            value = spanCount;
        } else if (value == Configuration.ORIENTATION_PORTRAIT) {
            value = 3;
        } else {
            value = 6;
        }
        spanCount = value;
        GridLayoutManager layoutManager = this.layoutManager;
        if (layoutManager != null) {
            layoutManager.setSpanCount(value);
        } else {
            Checks.throwUninitialized("layoutManager");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.pritelio.slowmotionplayer.R.layout.activity_main);

        SharedPreferences sharedPreferences = getSharedPreferences("player", MODE_PRIVATE);
        Toolbar toolbar = (Toolbar) findViewById(com.pritelio.slowmotionplayer.R.id.my_toolbar);
        // Installs the toolbar as the support action bar
        CompatDelegate delegate = (CompatDelegate) getCompatDelegate();
        // Runs only when the delegate's host is an Activity.
        if (delegate.host instanceof Activity) {
            delegate.initActionBar();
            Checks actionBar = delegate.actionBar;
            // An action bar from the window decor cannot coexist with a toolbar bar, so the theme
            // must turn off the window action bar.
            if (actionBar instanceof DecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The inflater is cleared and the old bar destroyed before the new bar is installed,
            // so the menu is rebuilt for the toolbar.
            delegate.menuInflater = null;
            if (actionBar != null) {
                actionBar.destroy();
            }
            delegate.actionBar = null;
            if (toolbar != null) {
                Object host = delegate.host;
                // The title comes from the activity when the host is one, and otherwise from the
                // title stored in the delegate.
                ToolbarBar toolbarBar = new ToolbarBar(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.title,
                        delegate.windowCallback);
                delegate.actionBar = toolbarBar;
                // Routes the window callback's menu events to the toolbar bar; with no toolbar the
                // route is cleared.
                delegate.windowCallback.actionBarCallback = toolbarBar.menuCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.windowCallback.actionBarCallback = null;
            }
            // Rebuilds the options menu so that onCreateOptionsMenu runs against the new bar.
            delegate.invalidateMenu();
        }

        View taskContainer = findViewById(com.pritelio.slowmotionplayer.R.id.taskView);
        Checks.checkExpressionNotNull(taskContainer, "findViewById(R.id.taskView)");
        (taskView = (LinearLayout) taskContainer).setOnClickListener(new IndexedClickListener(this, 7));

        View statusView = findViewById(com.pritelio.slowmotionplayer.R.id.tasksStatus);
        Checks.checkExpressionNotNull(statusView, "findViewById(R.id.tasksStatus)");
        tasksStatus = (TextView) statusView;
        LiveData primary = VideoViewModels.videoDetailLiveData();
        Lazy primaryLazy = this.primaryObserver;
        // Removing the observer before observing ensures this observer is never registered twice
        // on the shared LiveData.
        primary.removeObserver((Observer) primaryLazy.getValue());
        VideoViewModels.videoDetailLiveData().observe(this, (Observer) primaryLazy.getValue());

        LiveData secondary = VideoViewModels.progressLiveData();
        Lazy secondaryLazy = this.secondaryObserver;
        secondary.removeObserver((Observer) secondaryLazy.getValue());
        VideoViewModels.progressLiveData().observe(this, (Observer) secondaryLazy.getValue());
        // Runs before the work query below is observed, so workInfo is still null here: the strip
        // is only shown or hidden, and its laid-out text stays.
        updateTaskStatus();

        // Observes the state of the work tagged "videoOperation"
        WorkRuntime workService = WorkRuntime.getInstance(this);
        WorkSpecStore queries = workService.database.workSpecStore();
        // Selects every work spec whose id carries the tag bound to parameter 1; the 1 passed to
        // acquire is the argument count.
        BoundQuery roomSQLiteQuery = BoundQuery.acquire("SELECT id, state, output, run_attempt_count, generation FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)", 1);
        roomSQLiteQuery.bindString("videoOperation", 1);
        // The invalidation tracker reruns the query whenever any listed table changes. The rows
        // are mapped to work status objects on the work runtime's task executor before observers
        // receive them.
        LiveData mediatorLiveData = LiveDataUtils.mappedLiveDataFor(queries.database.invalidationTracker.createLiveData(new String[]{"WorkTag", "WorkProgress", "workspec", "worktag"}, new QueryCallable(queries, roomSQLiteQuery, 1)),
                WorkMappers.workInfoMapper, workService.taskExecutor);
        IndexedFunction workInfoHandler = new IndexedFunction(this, 2);
        // The observer is bound to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        mediatorLiveData.observe(this, new LiveDataObserver(workInfoHandler, 0));
        // The static holders are replaced on every creation, so they refer to the most recently
        // created instance.
        activityHolder = new MainActivityHolder(this);
        preferencesHolder = new PreferencesActivityHolder(sharedPreferences, this);
        sharedVideoHelper = new BaseVideoDialog();

        View recyclerView = findViewById(com.pritelio.slowmotionplayer.R.id.recycler_view);
        Checks.checkExpressionNotNull(recyclerView, "findViewById(R.id.recycler_view)");
        mRecyclerView = (VideoPlayerRecyclerView) recyclerView;
        int orientation = getResources().getConfiguration().orientation;
        int initialSpanCount = spanCount;
        // The manager is built with the current spanCount, then corrected for orientation unless
        // list mode (1) is set; starting from the default 3, landscape gives 6.
        GridLayoutManager manager = layoutManager = new GridLayoutManager(initialSpanCount);
        if (spanCount != 1) {
            spanCount = orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 6;
        }
        manager.setSpanCount(spanCount);
        GridLayoutManager lookupManager = layoutManager;
        if (lookupManager == null) {
            Checks.throwUninitialized("layoutManager");
            throw null;
        }
        // The span-size lookup is set on the manager before the manager is attached to the list.
        lookupManager.mSpanSizeLookup = new MainActivitySpanLookup(this);
        RecyclerView list = mRecyclerView;
        if (list == null) {
            Checks.throwUninitialized("mRecyclerView");
            throw null;
        }
        GridLayoutManager listManager = layoutManager;
        if (listManager == null) {
            Checks.throwUninitialized("layoutManager");
            throw null;
        }
        list.setLayoutManager(listManager);
        GridLayoutManager adapterManager = layoutManager;
        if (adapterManager == null) {
            Checks.throwUninitialized("layoutManager");
            throw null;
        }
        // The adapter gets the same layout manager instance that the list uses.
        adapter = new VideoAdapter(this, adapterManager);
        // Item spacing comes from the _1sdp dimension, truncated from a float to whole pixels.
        int spacing = (int) getResources().getDimension(com.pritelio.slowmotionplayer.R.dimen._1sdp);
        VerticalSpacingDecoration decoration = new VerticalSpacingDecoration(spacing);
        RecyclerView decoratedList = mRecyclerView;
        if (decoratedList == null) {
            Checks.throwUninitialized("mRecyclerView");
            throw null;
        }
        decoratedList.addItemDecoration(decoration);
        VideoPlayerRecyclerView videoList = mRecyclerView;
        if (videoList == null) {
            Checks.throwUninitialized("mRecyclerView");
            throw null;
        }
        VideoAdapter videoAdapter = adapter;
        if (videoAdapter == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }
        videoList.setAdapter(videoAdapter);
        // Videos load right away when read access is
        // already granted; otherwise the consent dialog is shown first.
        if (PermissionHelper.checkPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            VideoAdapter loadingAdapter = adapter;
            if (loadingAdapter == null) {
                Checks.throwUninitialized("adapter");
                throw null;
            }
            loadingAdapter.loadVideos();
        } else {
            // The dialog cannot be cancelled, so it closes only through the accept or decline
            // buttons.
            ConfirmDialog consentDialog = new AlertDialogBuilder(this, com.pritelio.slowmotionplayer.R.style.CustomDesign).create();
            Checks.checkExpressionNotNull(consentDialog, "Builder(this, R.style.CustomDesign).create()");
            consentDialog.setCancelable(false);
            View consentView = LayoutInflater.from(this)
                    .inflate(com.pritelio.slowmotionplayer.R.layout.common_consent_detail_layout, null);
            View consentItem = LayoutInflater.from(this).inflate(com.pritelio.slowmotionplayer.R.layout.consent_item, null);

            ((ImageView) consentItem.findViewById(com.pritelio.slowmotionplayer.R.id.imageView))
                    .setImageResource(com.pritelio.slowmotionplayer.R.mipmap.storage);
            ((TextView) consentItem.findViewById(com.pritelio.slowmotionplayer.R.id.tv_title))
                    .setText(com.pritelio.slowmotionplayer.R.string.consent_title_storage);
            ((TextView) consentItem.findViewById(com.pritelio.slowmotionplayer.R.id.tv_info))
                    .setText(com.pritelio.slowmotionplayer.R.string.consent_info_storage_for_read);

            ((LinearLayout) consentView.findViewById(com.pritelio.slowmotionplayer.R.id.item_container)).addView(consentItem);
            // The custom view is placed directly in the dialog controller; a layout id of 0 makes
            // the dialog use that view instead of inflating a layout.
            DialogController controller = consentDialog.controller;
            controller.customView = consentView;
            controller.customViewLayoutId = 0;
            controller.viewSpacingSpecified = false;

            // Both buttons use PermissionClickListener with the same dialog; index 0 goes to
            // accept and index 1 to decline.
            consentView.findViewById(com.pritelio.slowmotionplayer.R.id.btnAccept).setOnClickListener(new PermissionClickListener(this, consentDialog, 0));
            consentView.findViewById(com.pritelio.slowmotionplayer.R.id.btnDecline).setOnClickListener(new PermissionClickListener(this, consentDialog, 1));

            View policyView = consentView.findViewById(com.pritelio.slowmotionplayer.R.id.privacy_policy_link);
            Checks.checkExpressionNotNull(policyView, "consentView.findViewById(R.id.privacy_policy_link)");
            TextView movementMethod = (TextView) policyView;
            // LinkMovementMethod lets the clickable span set below receive taps; without it the
            // text does not react to touch.
            movementMethod.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence policyText = movementMethod.getText();
            SpannableString spannable = new SpannableString(policyText);
            // The span covers the whole policy text.
            spannable.setSpan(new PolicyLinkSpan(this, this), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            movementMethod.setText(spannable);

            consentDialog.show();
        }
        // Treats the launch intent like any later one, so opening the app on a shared video starts
        // the player at once.
        this.onNewIntent(this.getIntent());
    }

    @Override
    public final void onDestroy() {
        // Clears the shared view-model instance before the observers are detached.
        VideoViewModels.instance = null;

        LiveData liveData = VideoViewModels.videoDetailLiveData();
        // Removing observers must happen on the main thread; this assertion throws otherwise.
        LiveData.assertMainThread("removeObservers");
        Iterator iterator = liveData.observers.iterator();
        // Removes every observer bound to this activity
        while (true) {
            MapIterator entries = (MapIterator) iterator;
            if (!entries.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) entries.next();
            // Only observers whose lifecycle wrapper belongs to this activity are removed;
            // observers of other owners stay.
            if (((LifecycleBoundObserver) entry.getValue()).isAttachedTo(this)) {
                liveData.removeObserver((Observer) entry.getKey());
            }
        }
        VideoPlayerRecyclerView videoList = mRecyclerView;
        if (videoList == null) {
            Checks.throwUninitialized("mRecyclerView");
            throw null;
        }
        // A null token removes every pending callback and message on both handlers, so nothing
        // runs against the destroyed views.
        videoList.handler.removeCallbacksAndMessages(null);
        VideoPlayerRecyclerView videoList1 = mRecyclerView;
        if (videoList1 == null) {
            Checks.throwUninitialized("mRecyclerView");
            throw null;
        }
        videoList1.getPlaybackHandler().removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Opens PlayerActivity for SEND or VIEW intents whose MIME type starts with "video/"; other
     * actions, a null intent or other types are ignored.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action;
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }
        if (action != null && (action.equals("android.intent.action.SEND") || action.equals("android.intent.action.VIEW"))) {
            String type = intent.getType();
            boolean isVideo;
            if (type != null) {
                isVideo = StringsKt.startsWith(type, "video/", false);
            } else {
                isVideo = false;
            }
            if (isVideo) {
                // The stream extra wins. The intent's data Uri is used only when the extra is
                // missing or is not a Uri, and that data may itself be null.
                Parcelable parcelableExtra = intent.getParcelableExtra("android.intent.extra.STREAM");
                Uri streamUri;
                if (parcelableExtra instanceof Uri) {
                    streamUri = (Uri) parcelableExtra;
                } else {
                    streamUri = null;
                }
                Unit started;
                if (streamUri != null) {
                    // FLAG_ACTIVITY_NEW_TASK starts the player in its own task, and the Uri
                    // travels under the "uri" extra.
                    Intent playerIntent = new Intent(this, PlayerActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("uri", streamUri);
                    ActivityStarter.startActivity(this, playerIntent, null);
                    started = Unit.INSTANCE;
                } else {
                    started = null;
                }
                if (started == null) {
                    Uri data = intent.getData();
                    Intent playerIntent = new Intent(this, PlayerActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("uri", data);
                    ActivityStarter.startActivity(this, playerIntent, null);
                }
            }
        }
    }

    /**
     * Each branch ends in super.onOptionsItemSelected. After its layout change, change_layout
     * passes through the later id checks and returns at the end of the stream test.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Checks.checkParameterNotNull(menuItem, "item");
        int value = menuItem.getItemId();
        String str = null;
        if (value == com.pritelio.slowmotionplayer.R.id.change_layout) {
            GridLayoutManager manager = this.layoutManager;
            if (manager == null) {
                Checks.throwUninitialized("layoutManager");
                throw null;
            }
            int iconRes;
            // When the span count reads 1, this switches to the grid. spanCount is set to 2 first only so the
            // `!= 1` test below passes and the orientation picks 3 or 6 columns. Otherwise it sets
            // a single column.
            if (manager.mSpanCount == 1) {
                spanCount = 2;
                int orientation = getResources().getConfiguration().orientation;
                if (spanCount != 1) {
                    spanCount = orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 6;
                }
                GridLayoutManager layoutManager = this.layoutManager;
                if (layoutManager == null) {
                    Checks.throwUninitialized("layoutManager");
                    throw null;
                }
                layoutManager.setSpanCount(spanCount);
                menuItem.setTitle("list");
                iconRes = com.pritelio.slowmotionplayer.R.drawable.ic_baseline_view_list_24;
            } else {
                manager.setSpanCount(1);
                menuItem.setTitle("grid");
                iconRes = com.pritelio.slowmotionplayer.R.drawable.ic_baseline_grid_on_24;
            }
            menuItem.setIcon(getDrawable(iconRes));
            GridLayoutManager layoutManager = this.layoutManager;
            if (layoutManager == null) {
                Checks.throwUninitialized("layoutManager");
                throw null;
            }
            // Copies the manager's count back into spanCount, so onConfigurationChanged sees list
            // mode as 1.
            spanCount = layoutManager.mSpanCount;
            VideoAdapter vd = this.adapter;
            if (vd == null) {
                Checks.throwUninitialized("adapter");
                throw null;
            }
            int itemCount = vd.getItemCount();
            // Marks every item as changed so that each cell rebinds for the new column width.
            vd.changeNotifier.notifyItemRangeChanged(itemCount);
        }
        value = menuItem.getItemId();
        Intent intent;
        // Privacy opens the policy URL string resource with a VIEW intent and no package
        // restriction.
        if (value == com.pritelio.slowmotionplayer.R.id.privacy) {
            intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(getString(com.pritelio.slowmotionplayer.R.string.policyUrl)));
        } else {
            String str3;
            // rate_us and our_other_apps build store URLs and pin the intent to the store app's
            // package, so the intent resolves only to that app.
            if (value == com.pritelio.slowmotionplayer.R.id.rate_us) {
                intent = new Intent("android.intent.action.VIEW");
                str3 = "http://play.google.com/store/apps/details?id=" + getPackageName();
            } else {
                if (value != com.pritelio.slowmotionplayer.R.id.our_other_apps) {
                    // Share builds a plain-text SEND intent, strips the common indent from the
                    // message line by line and shows a chooser. It returns before the common start
                    // at the end of the method.
                    if (value == com.pritelio.slowmotionplayer.R.id.share_app) {
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra("android.intent.extra.SUBJECT",
                                getString(com.pritelio.slowmotionplayer.R.string.app_name));
                        String shareText = "\n            \nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id="
                                + getPackageName() + "\n            \n            \n            ";
                        // Trims the common indent of the share text line by line
                        Checks.checkParameterNotNull(shareText, "<this>");
                        // Cuts the text at each of the three line-break forms into a list of
                        // lines.
                        RangeSequence parts = new RangeSequence(shareText, new String[]{"\r\n", "\n", "\r"}, false, 0);
                        IndexedFunction transform = new IndexedFunction(shareText, 4);
                        List lines = SequencesKt.toList(SequencesKt.map(parts, transform));
                        ArrayList nonBlankLines = new ArrayList<>();
                        Iterator iterator = lines.iterator();
                        while (iterator.hasNext()) {
                            Object line = iterator.next();
                            if (!StringsKt.isBlank((String) line)) {
                                nonBlankLines.add(line);
                            }
                        }
                        // Records one indent per non-blank line, counted as the number of leading
                        // whitespace characters.
                        ArrayList indents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonBlankLines, 10));
                        for (String line : (ArrayList<String>) nonBlankLines) {
                            int length = line.length();
                            int indent = 0;
                            while (true) {
                                if (indent >= length) {
                                    // A line whose characters are all whitespace counts its full length as
                                    // its indent.
                                    indent = -1;
                                    break;
                                }
                                if (!kotlin.text.CharsKt.isWhitespace(line.charAt(indent))) {
                                    break;
                                }
                                indent++;
                            }
                            if (indent == -1) {
                                indent = line.length();
                            }
                            indents.add(indent);
                        }
                        // Takes the smallest indent over the non-blank lines; when there are none
                        // it stays null and becomes 0.
                        Iterator indentIterator = indents.iterator();
                        Comparable minIndent;
                        if (!indentIterator.hasNext()) {
                            minIndent = null;
                        } else {
                            minIndent = (Comparable) indentIterator.next();
                            while (indentIterator.hasNext()) {
                                Comparable candidate = (Comparable) indentIterator.next();
                                if (minIndent.compareTo(candidate) > 0) {
                                    minIndent = candidate;
                                }
                            }
                        }
                        Integer minIndentValue = (Integer) minIndent;
                        int commonIndent;
                        if (minIndentValue != null) {
                            commonIndent = minIndentValue;
                        } else {
                            commonIndent = 0;
                        }
                        // For this text both message lines start at column 0, so the common indent
                        // is 0 and nothing is cut from the lines that are kept.
                        int textLength = shareText.length();
                        int capacity = textLength;
                        // The identity transform keeps each cut line exactly as it is.
                        text.IdentityLineTransform lineTransform = text.IdentityLineTransform.INSTANCE;
                        // lastIndex lets a blank last line be dropped, just like a blank first
                        // line.
                        int lastIndex = lines.size() - 1;
                        ArrayList trimmedLines = new ArrayList<>();
                        Iterator lineIterator = lines.iterator();
                        int index = 0;
                        while (lineIterator.hasNext()) {
                            Object next = lineIterator.next();
                            int nextIndex = index + 1;
                            // Guards the running index against wrapping past Integer.MAX_VALUE.
                            if (index < 0) {
                                throw new ArithmeticException("Index overflow has happened.");
                            }
                            String veryTrimmedLine = (String) next;
                            // Because && binds tighter than ||, a line is trimmed unless it is the
                            // first or last line and also blank.
                            if (index != 0 && index != lastIndex || !StringsKt.isBlank(veryTrimmedLine)) {
                                Checks.checkParameterNotNull(veryTrimmedLine, "<this>");
                                if (commonIndent < 0) {
                                    String message = "Requested character count " + commonIndent + " is less than zero.";
                                    throw new IllegalArgumentException(message);
                                }
                                // dropCount is the smaller of the common indent and the line
                                // length, so a short line becomes empty instead of making
                                // substring fail.
                                int dropCount = veryTrimmedLine.length();
                                if (commonIndent <= dropCount) {
                                    dropCount = commonIndent;
                                }
                                String dropped = veryTrimmedLine.substring(dropCount);
                                Checks.checkExpressionNotNull(dropped, "this as java.lang.String).substring(startIndex)");
                                str = (String) lineTransform.invoke(dropped);
                                if (str != null) {
                                    veryTrimmedLine = str;
                                }
                            } else {
                                // str is still null here, so a blank first or last line is left
                                // out of the result.
                                veryTrimmedLine = str;
                            }
                            if (veryTrimmedLine != null) {
                                trimmedLines.add(veryTrimmedLine);
                            }
                            index = nextIndex;
                            // Reset so that a value from this line never carries into the next
                            // one.
                            str = null;
                        }
                        // The builder is sized to the original length, which the result cannot
                        // exceed, since lines are only removed or shortened.
                        StringBuilder builder = new StringBuilder(capacity);
                        // Joins with "\n" and no limit (-1). For this share text the eight lines
                        // lose the blank first and last, leaving six, with the whitespace-only
                        // lines among them kept.
                        CollectionsKt.joinTo(trimmedLines, builder, "\n", "", "", -1, "...", null);
                        String joined = builder.toString();
                        Checks.checkExpressionNotNull(joined, "mapIndexedNotNull { inde\u2026\"\\n\")\n        .toString()");
                        shareIntent.putExtra("android.intent.extra.TEXT", joined);
                        startActivity(Intent.createChooser(shareIntent, "Choose App"));
                        return super.onOptionsItemSelected(menuItem);
                    }
                    if (value == com.pritelio.slowmotionplayer.R.id.stream) {
                        // The stream dialog takes an address in a plain EditText.
                        TextView addressInput = new EditText(this);
                        addressInput.setHint("Enter address");
                        ConfirmDialog streamDialog = new AlertDialogBuilder(this).setTitle("Stream").withDefaults().setView(addressInput)
                                .setPositiveButton("Start", new DialogButtonListener(0))
                                .setNegativeButton("Cancel", new DialogButtonListener(1)).create();
                        Checks.checkExpressionNotNull(streamDialog, "Builder(context)\n       \u2026                .create()");
                        streamDialog.show();
                        // Rewired after show(), once the button view exists, replacing the
                        // listener passed to setPositiveButton; MultiClickListener receives the
                        // input field and the dialog.
                        streamDialog.controller.positiveButton.setOnClickListener(new MultiClickListener(addressInput, 0, streamDialog));
                    }
                    return super.onOptionsItemSelected(menuItem);
                }
                intent = new Intent("android.intent.action.VIEW");
                str3 = "https://play.google.com/store/apps/dev?id=0000000000000000000";
            }
            intent.setData(Uri.parse(str3));
            intent.setPackage("com.android.vending");
        }
        // The privacy, rate_us and our_other_apps items all reach this single start.
        ActivityStarter.startActivity(this, intent, null);
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Checks.checkParameterNotNull(permissions, "permissions");
        Checks.checkParameterNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads videos only for request code 52 when there is at least one result and the first
        // one is granted; a denied or empty result leaves the list unloaded.
        if (requestCode == 52 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            VideoAdapter vd = this.adapter;
            if (vd != null) {
                vd.loadVideos();
            } else {
                Checks.throwUninitialized("adapter");
                throw null;
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Checks.checkParameterNotNull(menu, "menu");
        getMenuInflater().inflate(com.pritelio.slowmotionplayer.R.menu.menu, menu);
        // The item is inflated first and then hidden, so it exists in the menu either way.
        if (!streamEnabled) {
            menu.findItem(com.pritelio.slowmotionplayer.R.id.stream).setVisible(false);
        }
        return true;
    }

    /**
     * On return from the stopped state, the recycler view's player state is handled again; this
     * throws if onCreate has not assigned mRecyclerView.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        VideoPlayerRecyclerView videoPlayer = mRecyclerView;
        if (videoPlayer != null) {
            videoPlayer.handlePlayerState();
            return;
        }
        Checks.throwUninitialized("mRecyclerView");
        throw null;
    }
}
