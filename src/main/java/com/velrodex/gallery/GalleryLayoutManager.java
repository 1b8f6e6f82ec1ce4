/*
 * Lays out RecyclerView items in one horizontal row, with the item at the current offset centred.
 * All positioning derives from offset and step, which is item width plus spacing. fill recomputes
 * each item's left edge from them, and scrollHorizontallyBy clamps and moves offset. When
 * scrolling goes idle, onScrollStateChanged snaps to the nearest item and then fires a one-shot
 * listener. Item width is measured once from position 0 and reused, so every item is treated as
 * the same width. scrollToPosition only records a pending position, which the next layout pass
 * applies.
 */
package com.velrodex.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Horizontal gallery: items of equal width in one row, itemSpace dp apart, the selected one
 * centred. A scroll that stops between items snaps to the nearest one.
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager {

    public interface OnScrollEndListener {
        void onScrollEnd(int position);
    }

    int itemSpace;
    int itemWidth;
    /**
     * Horizontal scroll in px; item i is centred when offset == i * (itemWidth + itemSpace).
     */
    int offset;
    int pendingPosition = RecyclerView.NO_POSITION;
    RecyclerView recyclerView;
    OnScrollEndListener scrollEndListener;

    public GalleryLayoutManager(Context context, int itemSpace) {
        // The dp value is converted to px once: for example, 10 dp at density 3.0 gives 30 px,
        // with any fraction truncated by the int cast.
        this.itemSpace = (int) (itemSpace * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Lets a wrap_content RecyclerView take its height from the laid-out items.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        // The width is measured from the first item only and then cached, so later width changes
        // are not picked up.
        if (itemWidth == 0) {
            View first = recycler.getViewForPosition(0);
            measureChildWithMargins(first, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(first);
            recycler.recycleView(first);
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            // A pending scrollToPosition overrides the current offset and is then cleared, so it
            // applies only once.
            offset = pendingPosition * step();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        // Clamps the offset to the range 0 to maxOffset. With one item maxOffset is 0, and after
        // the data shrinks an old offset is pulled back to the last item.
        offset = Math.max(0, Math.min(offset, maxOffset()));
        fill(recycler);
    }

    /**
     * Lays out the items that are at least partly visible and recycles the rest.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        for (int i = 0; i < getItemCount(); i++) {
            // The left edge is the centring gap plus the item's slot minus the offset. Example:
            // with width 1080, itemWidth 600, space 30 and offset 630, item 1 gets 240 + 630 - 630
            // = 240 and sits centred, while item 0 gets -390 and is partly visible.
            int left = (getWidth() - itemWidth) / 2 + i * step() - offset;
            // Items wholly off either side are skipped, so only visible ones are bound and added.
            if (left + itemWidth < 0 || left > getWidth()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int height = getDecoratedMeasuredHeight(child);
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + height);
        }
        // Scrapped views that were not reattached above are now off screen; recycling them returns
        // them to the pool.
        List<RecyclerView.ViewHolder> scrap = recycler.getScrapList();
        for (int i = scrap.size() - 1; i >= 0; i--) {
            recycler.recycleView(scrap.get(i).itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        // The offset is clamped, so the consumed distance returned is smaller than dx at either
        // end, and that shortfall tells RecyclerView the edge was reached.
        int newOffset = Math.max(0, Math.min(offset + dx, maxOffset()));
        int consumed = newOffset - offset;
        offset = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only an idle scroll is handled, and nothing happens before the first measure has set
        // itemWidth.
        if (state != RecyclerView.SCROLL_STATE_IDLE || itemWidth == 0) {
            return;
        }
        int position = findShouldSelectPosition();
        // An off-centre stop starts a snap scroll. When that scroll goes idle, this method runs
        // again and reaches the else branch.
        if (offset != position * step()) {
            recyclerView.smoothScrollBy(position * step() - offset, 0);
        } else if (scrollEndListener != null) {
            // The listener is cleared before the call, so it fires only once even if it starts
            // another scroll.
            OnScrollEndListener listener = scrollEndListener;
            scrollEndListener = null;
            listener.onScrollEnd(position);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    /**
     * The position nearest the centre, that is the one a stopped scroll settles on.
     */
    public int findShouldSelectPosition() {
        if (pendingPosition != RecyclerView.NO_POSITION || itemWidth == 0) {
            return pendingPosition == RecyclerView.NO_POSITION ? 0 : pendingPosition;
        }
        // Rounds to the nearest slot: offset 950 with step 630 gives 1.51, which rounds to
        // position 2.
        return Math.round(offset / (float) step());
    }

    /**
     * Scrolls position to the centre; listener, if any, is told when the scroll has settled.
     */
    public void smoothScrollToPosition(int position, OnScrollEndListener listener) {
        // Drops any listener from an earlier unfinished scroll, so that listener will never be
        // called.
        scrollEndListener = null;
        // Without a RecyclerView or a measured width no smooth scroll is possible. In that case
        // the position is kept for the next layout and the listener is called at once.
        int dx = recyclerView == null || itemWidth == 0 ? 0 : position * step() - offset;
        if (dx == 0) {
            if (recyclerView == null || itemWidth == 0) {
                scrollToPosition(position);
            }
            if (listener != null) {
                listener.onScrollEnd(position);
            }
            return;
        }
        scrollEndListener = listener;
        recyclerView.smoothScrollBy(dx, 0);
    }

    private int step() {
        return itemWidth + itemSpace;
    }

    private int maxOffset() {
        return (getItemCount() - 1) * step();
    }
}
