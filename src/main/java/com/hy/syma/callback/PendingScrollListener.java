package com.hy.syma.callback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list to a position and, once that row is laid out, aligns it with the top.
 */
public class PendingScrollListener extends RecyclerView.OnScrollListener {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private int pendingPosition = -1;

    public PendingScrollListener(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    /**
     * A negative position does nothing.
     */
    public void scrollToPositionAndAlign(int position) {
        if (position < 0) {
            return;
        }
        pendingPosition = position;
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (pendingPosition < 0) {
            return;
        }
        View view = layoutManager.findViewByPosition(pendingPosition);
        pendingPosition = -1;
        if (view != null) {
            recyclerView.scrollBy(0, view.getTop());
        }
    }
}
