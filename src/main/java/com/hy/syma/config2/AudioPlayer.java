/*
 * Plays one looping audio source at a time through a single process-wide MediaPlayer. getInstance
 * must be called before any other method, since it creates the player. play resets the player,
 * loads the path and starts it once asynchronous preparation finishes. pause holds the position.
 * stop releases the player and swaps in a fresh one while something is playing.
 */
package com.hy.syma.config2;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class AudioPlayer {
    private static AudioPlayer instance;
    private static MediaPlayer player;
    private static Context context;

    public static AudioPlayer getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is taken; later calls return the existing instance
            // whatever context they pass.
            AudioPlayer.context = context.getApplicationContext();
            instance = new AudioPlayer();
            player = new MediaPlayer();
        }
        return instance;
    }

    public void pause() {
        if (player.isPlaying()){
            player.pause();
        }
    }

    public void play(String path ) {
        // reset puts the player back in the idle state, so setDataSource is allowed even after an
        // earlier play.
        player.reset();
        try {
            Log.i("setDataSource","setDataSource:" + path);
            player.setDataSource(path);
            // prepareAsync returns at once; playback begins in the prepared listener below, not
            // here.
            player.prepareAsync();
            player.setLooping(true);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stop( ) {
        if (player.isPlaying()){
            player.stop();
            player.release();
            player = new MediaPlayer();
        }
    }
}
