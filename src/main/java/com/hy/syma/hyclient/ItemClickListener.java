/*
 * Callback for a tapped list item, given its view and adapter position.
 */
package com.hy.syma.hyclient;

import android.view.View;

/**
 * item点击事件监听
 */
public interface ItemClickListener {
    public void onItemClick(View view, int position);
}
