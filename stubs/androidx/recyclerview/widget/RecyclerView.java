// Stand-in for AndroidX RecyclerView: a plain vertical list that binds a view for each row on screen.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.IntConsumer;

import listing.ScrollWatcher;
import recycler.BaseItemDecoration;
import recycler.BaseListAdapter;
import recycler.BaseViewHolder;
import recycler.LayoutState;

public class RecyclerView extends ViewGroup {
    // Listeners of rows attached to and detached from the list; this stand-in keeps them and tells them nothing.
    public List<Object> mOnChildAttachStateListeners;

    private BaseListAdapter adapter;
    private LinearLayoutManager layout;
    private final ArrayList<BaseItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<ScrollWatcher> watchers = new ArrayList<>();
    private final LayoutState state = new LayoutState();
    private final IntConsumer observer = this::onItemsChanged;
    private final Runnable refill = this::fill;
    private final Runnable flinger = this::flingStep;
    // Holders on screen in child order; every bound holder by position, least recently shown
    // first; unbound holders by view type.
    private final ArrayList<BaseViewHolder> shown = new ArrayList<>();
    private final LinkedHashMap<Integer, BaseViewHolder> bound = new LinkedHashMap<>();
    private final SparseArray<ArrayList<BaseViewHolder>> pool = new SparseArray<>();
    private int cacheSize = 2;
    private boolean fixedSize;
    // Bound holders from this position on show stale data.
    private int dirtyFrom = Integer.MAX_VALUE;
    // Each row is {first position, end position}; firstRowTop is at or above the top padding.
    private final ArrayList<int[]> rows = new ArrayList<>();
    private final SparseIntArray rowHeights = new SparseIntArray();
    private int firstRow;
    private int firstRowTop;
    private int contentWidth;
    private final Rect insets = new Rect();
    private final Rect offsets = new Rect();
    private final OverScroller scroller;
    private VelocityTracker velocity;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private float downY;
    private float lastY;
    private int flingY;
    private int scrollState;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        layout = layoutManager;
        layoutManager.list = this;
        requestLayout();
    }

    public LinearLayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(BaseListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.changeNotifier.unregister(observer);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        // Views of the old adapter never come back; the rows on screen go at the next layout.
        bound.clear();
        pool.clear();
        this.adapter = adapter;
        if (adapter != null) {
            // Unlike AndroidX, the new adapter is never told onAttachedToRecyclerView here, though
            // the old one still gets onDetachedFromRecyclerView.
            adapter.changeNotifier.register(observer);
        }
        firstRow = 0;
        firstRowTop = 0;
        requestLayout();
    }

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(BaseItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void setItemViewCacheSize(int size) {
        cacheSize = size;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        fixedSize = hasFixedSize;
    }

    public void addOnScrollListener(ScrollWatcher watcher) {
        watchers.add(watcher);
    }

    public int getChildAdapterPosition(View child) {
        for (BaseViewHolder holder : shown) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    private void onItemsChanged(int position) {
        // Every bound holder at or after the reported position is rebound at the next fill, where
        // AndroidX rebinds only the items a notification names.
        dirtyFrom = Math.min(dirtyFrom, position);
        // A list whose size does not follow its rows only lays out its children again.
        if (fixedSize && isAttachedToWindow() && !isLayoutRequested()) {
            removeCallbacks(refill);
            postOnAnimation(refill);
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        int mode = MeasureSpec.getMode(heightSpec);
        contentWidth = width - getPaddingLeft() - getPaddingRight();
        if (mode != MeasureSpec.EXACTLY) {
            // Wraps its rows, up to the height it is allowed.
            buildRows();
            int total = getPaddingTop() + getPaddingBottom();
            for (int row = 0; row < rows.size() && (mode == MeasureSpec.UNSPECIFIED || total < height); row++) {
                total += rowHeight(row);
            }
            height = mode == MeasureSpec.UNSPECIFIED ? total : Math.min(total, height);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        fill();
    }

    private void buildRows() {
        rows.clear();
        rowHeights.clear();
        int count = adapter == null || layout == null ? 0 : adapter.getItemCount();
        int used = 0;
        for (int position = 0; position < count; position++) {
            int size = layout.spanSize(position);
            if (rows.isEmpty() || used + size > layout.spanCount()) {
                rows.add(new int[]{position, position + 1});
                used = size;
            } else {
                rows.get(rows.size() - 1)[1] = position + 1;
                used += size;
            }
        }
        Iterator<BaseViewHolder> holders = bound.values().iterator();
        while (holders.hasNext()) {
            BaseViewHolder holder = holders.next();
            if (holder.position >= dirtyFrom || holder.position >= count) {
                holders.remove();
                recycle(holder);
            }
        }
        dirtyFrom = Integer.MAX_VALUE;
    }

    private void fill() {
        removeCallbacks(refill);
        buildRows();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (rows.isEmpty()) {
            firstRow = 0;
            firstRowTop = 0;
        } else {
            firstRow = Math.min(firstRow, rows.size() - 1);
            while (true) {
                while (firstRowTop > 0 && firstRow > 0) {
                    firstRowTop -= rowHeight(--firstRow);
                }
                if (firstRow == 0) {
                    firstRowTop = Math.min(firstRowTop, 0);
                }
                while (firstRow < rows.size() - 1 && firstRowTop + rowHeight(firstRow) <= 0) {
                    firstRowTop += rowHeight(firstRow++);
                }
                // The last row may not end above the bottom edge while rows are hidden above.
                int bottom = firstRowTop;
                for (int row = firstRow; row < rows.size() && bottom < height; row++) {
                    bottom += rowHeight(row);
                }
                if (bottom >= height || (firstRow == 0 && firstRowTop == 0)) {
                    break;
                }
                firstRowTop += height - bottom;
            }
        }
        ArrayList<BaseViewHolder> previous = new ArrayList<>(shown);
        shown.clear();
        detachAllViewsFromParent();
        int top = firstRowTop;
        for (int row = firstRow; row < rows.size() && top < height; row++) {
            placeRow(row, getPaddingTop() + top, previous);
            top += rowHeight(row);
        }
        for (BaseViewHolder holder : previous) {
            if (!shown.contains(holder)) {
                removeDetachedView(holder.itemView, false);
            }
        }
        for (BaseViewHolder holder : shown) {
            bound.remove(holder.position);
            bound.put(holder.position, holder);
        }
        // Keeps cacheSize rows bound off screen, dropping the least recently shown.
        int extra = bound.size() - shown.size() - cacheSize;
        Iterator<BaseViewHolder> holders = bound.values().iterator();
        while (extra > 0 && holders.hasNext()) {
            BaseViewHolder holder = holders.next();
            if (!shown.contains(holder)) {
                holders.remove();
                recycle(holder);
                extra--;
            }
        }
        invalidate();
    }

    private BaseViewHolder holderFor(int position) {
        int type = adapter.getItemViewType(position);
        BaseViewHolder holder = bound.get(position);
        if (holder != null && holder.viewType == type) {
            return holder;
        }
        if (holder != null) {
            bound.remove(position);
            recycle(holder);
        }
        ArrayList<BaseViewHolder> free = pool.get(type);
        holder = free == null || free.isEmpty() ? adapter.onCreateViewHolder(this, type) : free.remove(free.size() - 1);
        holder.viewType = type;
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
        bound.put(position, holder);
        return holder;
    }

    /**
     * The pool here keeps any number of holders per view type and never calls the adapter's
     * onViewRecycled; AndroidX keeps five a type by default and tells the adapter of each recycled
     * holder.
     */
    private void recycle(BaseViewHolder holder) {
        holder.position = -1;
        ArrayList<BaseViewHolder> free = pool.get(holder.viewType);
        if (free == null) {
            free = new ArrayList<>();
            pool.put(holder.viewType, free);
        }
        free.add(holder);
    }

    /**
     * Decorations here only add offsets and are never drawn; AndroidX also calls their onDraw and
     * onDrawOver.
     */
    private void decorate(View view) {
        insets.setEmpty();
        for (BaseItemDecoration decoration : decorations) {
            offsets.setEmpty();
            decoration.getItemOffsets(offsets, view, this, state);
            insets.left += offsets.left;
            insets.top += offsets.top;
            insets.right += offsets.right;
            insets.bottom += offsets.bottom;
        }
    }

    // Binds and measures the row's items; each takes its share of the columns.
    private int rowHeight(int row) {
        int height = rowHeights.get(row, -1);
        if (height >= 0) {
            return height;
        }
        height = 0;
        int spans = layout.spanCount();
        int used = 0;
        int[] range = rows.get(row);
        for (int position = range[0]; position < range[1]; position++) {
            View view = holderFor(position).itemView;
            decorate(view);
            int start = contentWidth * used / spans;
            used += layout.spanSize(position);
            int width = contentWidth * used / spans - start - insets.left - insets.right;
            LayoutParams params = view.getLayoutParams();
            view.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    params != null && params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY) : MeasureSpec.UNSPECIFIED);
            height = Math.max(height, view.getMeasuredHeight() + insets.top + insets.bottom);
        }
        rowHeights.put(row, height);
        return height;
    }

    private void placeRow(int row, int top, List<BaseViewHolder> previous) {
        int spans = layout.spanCount();
        int used = 0;
        int[] range = rows.get(row);
        for (int position = range[0]; position < range[1]; position++) {
            BaseViewHolder holder = bound.get(position);
            View view = holder.itemView;
            decorate(view);
            int left = getPaddingLeft() + contentWidth * used / spans + insets.left;
            used += layout.spanSize(position);
            if (previous.contains(holder)) {
                attachViewToParent(view, -1, view.getLayoutParams());
            } else {
                addViewInLayout(view, -1, view.getLayoutParams() != null ? view.getLayoutParams() : generateDefaultLayoutParams(), true);
            }
            view.layout(left, top + insets.top, left + view.getMeasuredWidth(), top + insets.top + view.getMeasuredHeight());
            shown.add(holder);
        }
    }

    // Moves the rows up by dy pixels, as far as the list goes; tells whether anything moved.
    private boolean scrollRows(int dy) {
        // At either end the rows just stop, with no edge effect, and watchers never get
        // onScrolled; AndroidX gives both.
        int row = firstRow;
        int top = firstRowTop;
        firstRowTop -= dy;
        fill();
        return row != firstRow || top != firstRowTop;
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            for (ScrollWatcher watcher : new ArrayList<>(watchers)) {
                watcher.onScrollStateChanged(this, state);
            }
        }
    }

    // A drag past the touch slop belongs to the list rather than to the row under the finger.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return scrollState == 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    private void track(MotionEvent event) {
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        // Only the first pointer's Y is followed; AndroidX keeps to the active pointer across
        // pointer down and up events.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(flinger);
                downY = lastY = event.getY();
                // A finger on a moving list stops it and holds it.
                setScrollState(scrollState == 2 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != 1 && Math.abs(event.getY() - downY) > touchSlop) {
                    setScrollState(1);
                }
                if (scrollState == 1) {
                    scrollRows(Math.round(lastY - event.getY()));
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000, maxFling);
                int speed = -Math.round(velocity.getYVelocity());
                velocity.recycle();
                velocity = null;
                if (scrollState == 1 && event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(speed) > minFling) {
                    flingY = 0;
                    scroller.fling(0, 0, 0, speed, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    setScrollState(2);
                    postOnAnimation(flinger);
                } else {
                    setScrollState(0);
                }
                break;
        }
    }

    private void flingStep() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            boolean moved = scrollRows(y - flingY);
            flingY = y;
            if (moved && !scroller.isFinished()) {
                postOnAnimation(flinger);
                return;
            }
        }
        scroller.forceFinished(true);
        setScrollState(0);
    }
}
