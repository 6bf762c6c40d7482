/*
 * Callbacks from the music list adapter for an item update, a download request and a favorite
 * toggle.
 */
package com.hy.syma.mv;

import com.hy.syma.model.MusicManagerInfo;

public interface MusicItemListener {

    public void onItemUpdate(MusicManagerInfo item);

    public void onDownloadRequest(int position, MusicManagerInfo item);

    public void onFavoriteToggle(MusicManagerInfo item);
}
