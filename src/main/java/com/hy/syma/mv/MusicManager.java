/*
 * Builds, once, a local list of .aac items from DeviceStorage and a favorites list from
 * AppPreferences. It marks each local item that is among the favorites, then sorts local items
 * into one list per MusicCategory, using getAacTime as the enum ordinal. getListByType and
 * setListByType map an int ordinal to these lists, and the Collection category maps to the
 * favorites list. addCollection and removeCollection change that list and write it back to
 * preferences on every call. A separate online list caches the last page fetched by the online
 * tab. The lists themselves are returned, so changes a caller makes to them show up here.
 */
package com.hy.syma.mv;

import android.content.Context;
import android.util.Log;

import com.hy.syma.config.MusicCategory;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.model.MusicManagerInfo;
import com.hy.syma.util.DeviceStorage;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
    private static MusicManager instance;
    /**
     * The per-category lists start empty, are filled only by the constructor and can be replaced
     * through setListByType.
     */
    private List<MusicManagerInfo> popularClassicList;
    private List<MusicManagerInfo> movieSoundtrackList;
    private List<MusicManagerInfo> funnyParagraphList;
    private List<MusicManagerInfo> hipHopList;
    private List<MusicManagerInfo> eleganceCountryList;
    private List<MusicManagerInfo> exoticCustomsList;
    /**
     * Favorites as read from preferences; this same list object is written back after each add or
     * remove.
     */
    private List<MusicManagerInfo> collectionList;
    private Context context;
    private List<MusicManagerInfo> localMusicList;

    public MusicManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the Activity
        // passed in.
        this.context = context.getApplicationContext();
        // Both lists must be loaded before the loop below, which checks each local item against
        // the favorites.
        localMusicList = DeviceStorage.getInstance(this.context).listAacFromAppDir(true);
        collectionList = AppPreferences.getInstance(this.context).getMusicCollection();
        Log.i("onResume", "getAACListFrom:"
                + localMusicList.size() +
                " collectionInfos:" + collectionList.size());

        hipHopList = new ArrayList<>();
        popularClassicList = new ArrayList<>();
        movieSoundtrackList = new ArrayList<>();
        funnyParagraphList = new ArrayList<>();
        hipHopList = new ArrayList<>();
        eleganceCountryList = new ArrayList<>();
        exoticCustomsList = new ArrayList<>();
        // Starts as an empty list so the online tab can read its size before any fetch has
        // finished.
        onlineMusicList = new ArrayList<>();
        for (int i = 0; i < localMusicList.size(); i++) {
            MusicManagerInfo item = localMusicList.get(i);
            // contains compares with MusicManagerInfo.equals; a local item equal to a saved
            // favorite gets its collection flag set.
            if (collectionList.contains(item)) {
                item.setCollection(true);
                localMusicList.set(i, item);
            }
            // getAacTime is used as an index into MusicCategory.values(); a value outside the enum
            // range throws ArrayIndexOutOfBoundsException and stops construction. An item whose
            // category has no case here, such as Collection, stays only in the local list.
            switch (MusicCategory.values()[item.getAacTime()]) {
                case Popular_Classic:
                    popularClassicList.add(item);
                    break;
                case Movie_soundtrack:
                    movieSoundtrackList.add(item);
                    break;
                case Funny_paragraph:
                    funnyParagraphList.add(item);
                    break;
                case Hip_hop_rap:
                    hipHopList.add(item);
                    break;
                case Elegant_country:
                    eleganceCountryList.add(item);
                    break;
                case Exotic_customs:
                    exoticCustomsList.add(item);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Not synchronized. The application context from the first call is kept and later ones are
     * ignored.
     */
    public static MusicManager getInstance(Context context) {
        if (instance == null) {
            instance = new MusicManager(context);
        }
        return instance;
    }

    /**
     * Appends without checking for duplicates and saves the whole list; the item's own collection
     * flag is left unchanged.
     */
    public void addCollection(MusicManagerInfo item) {
        collectionList.add(item);
        AppPreferences.getInstance(context).setMusicCollection(collectionList);
    }

    /**
     * type is a MusicCategory ordinal: an out-of-range value throws, and a constant with no case
     * returns null.
     */
    public List<MusicManagerInfo> getListByType(int type) {
        MusicCategory musicCategory = MusicCategory.values()[type];
        switch (musicCategory) {
            case Hip_hop_rap:
                return hipHopList;
            case Popular_Classic:
                return popularClassicList;
            case Exotic_customs:
                return exoticCustomsList;
            case Funny_paragraph:
                return funnyParagraphList;
            case Movie_soundtrack:
                return movieSoundtrackList;
            case Collection:
                return collectionList;
            case Elegant_country:
                return eleganceCountryList;
        }
        return null;
    }

    public List<MusicManagerInfo> getCollectionList() {
        return collectionList;
    }

    public List<MusicManagerInfo> getLocalMusicList() {
        Log.i("MusicManager", "getMusicManagerInfos LENGTH:" + localMusicList.size());
        return localMusicList;
    }


    /**
     * remove matches by equals and drops only the first match, then saves the whole list again.
     */
    public void removeCollection(MusicManagerInfo item) {
        collectionList.remove(item);
        AppPreferences.getInstance(context).setMusicCollection(collectionList);
    }

    /**
     * Replaces the list reference for the category; Collection has no case, so the favorites list
     * is never replaced here.
     */
    public void setListByType(int type, List<MusicManagerInfo> data) {
        MusicCategory musicCategory = MusicCategory.values()[type];
        switch (musicCategory) {
            case Hip_hop_rap:
                hipHopList = data;
                break;
            case Popular_Classic:
                popularClassicList = data;
                break;
            case Exotic_customs:
                exoticCustomsList = data;
                break;
            case Funny_paragraph:
                funnyParagraphList = data;
                break;
            case Movie_soundtrack:
                movieSoundtrackList = data;
                break;
            case Elegant_country:
                eleganceCountryList = data;
                break;
        }
    }


    /**
     * Last page fetched by MusicOnlineFragment; setOnlineMusicList replaces it rather than
     * merging.
     */
    private List<MusicManagerInfo> onlineMusicList;

    public void setOnlineMusicList(List<MusicManagerInfo> onlineMusicList) {
        this.onlineMusicList = onlineMusicList;
    }

    public List<MusicManagerInfo> getOnlineMusicList() {
        return onlineMusicList;
    }
}
