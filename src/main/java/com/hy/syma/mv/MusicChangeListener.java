/*
 * Callback that MusicChangeNotifier calls with the changed MusicManagerInfo item.
 */
package com.hy.syma.mv;

import com.hy.syma.model.MusicManagerInfo;

public interface MusicChangeListener {

    public void onMusicChanged(MusicManagerInfo info);
}
