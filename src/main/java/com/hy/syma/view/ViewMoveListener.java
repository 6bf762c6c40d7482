package com.hy.syma.view;

import android.view.View;

/**
 * Gallery item events: tap, long press (drag start) and the download button (drag end), each
 * with the item's index.
 */
public interface ViewMoveListener {
    void onItemClick(View view, int position);

    void onDragStart(View view, int position);

    void onDragEnd(View view, int position);
}
