/*
 * Keeps one lazily created instance that holds a list of MusicChangeListener objects, and
 * notifyMusicChanged passes one MusicManagerInfo to each of them. MusicOnlineFragment calls it
 * whenever its adapter reports an item update.
 */
package com.hy.syma.mv;

import com.hy.syma.model.MusicManagerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton fan-out. Listeners are called in registration order on the caller's thread until
 * they are removed.
 */
public class MusicChangeNotifier {
    private static MusicChangeNotifier instance;

    public static MusicChangeNotifier getInstance() {
        if (instance == null) {
            instance = new MusicChangeNotifier();
        }
        return instance;
    }

    private List<MusicChangeListener> listeners = new ArrayList<>();

    /**
     * ArrayList keeps duplicates, so a listener added twice is called twice, and removeListener
     * drops only its first occurrence.
     */
    public void addListener(MusicChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MusicChangeListener listener) {
        listeners.remove(listener);
    }

    public void notifyMusicChanged(MusicManagerInfo info) {
        // The size is re-read on each pass, so a listener added during dispatch is also called in
        // the same pass.
        for (int i = 0; i < listeners.size(); i++) {
            MusicChangeListener listener = listeners.get(i);
            listener.onMusicChanged(info);
        }
    }
}
