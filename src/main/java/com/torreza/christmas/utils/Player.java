/*
 * Plays one audio asset at a time through a single shared MediaPlayer. playMusic stores the asset
 * path and looping flag, and startPlayback loads that asset asynchronously. onPrepared then starts
 * playback once preparation finishes. pause acts only on a track that is playing.
 */
package com.torreza.christmas.utils;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import com.torreza.christmas.App;

import java.io.IOException;

public class Player implements MediaPlayer.OnPreparedListener {
    private static volatile Player instance;
    private MediaPlayer mediaPlayer;
    private AssetManager assets;
    private boolean canResume;
    private String musicPath;
    private boolean looping;

    public static Player getInstance() {
        if (instance == null) {
            synchronized (Player.class) {
                if (instance == null)
                    instance = new Player();
            }
        }
        return instance;
    }

    private Player() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        assets = App.getContext().getAssets();
    }

    /**
     * Returns false only when opening or loading the asset throws IOException; playMusic ignores
     * the result.
     */
    private boolean startPlayback() {
        boolean hasError = false;
        if (canResume) {
            mediaPlayer.start();
        } else {
            try {
                AssetFileDescriptor assetFileDescriptor = assets.openFd(musicPath);
                // reset returns the player to its idle state, which setDataSource needs even when
                // a track was already playing.
                mediaPlayer.reset();
                // The offset and length select the asset's bytes within the packaged file.
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                assetFileDescriptor.close();
                mediaPlayer.setLooping(looping);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                LogUtils.e("play: ", e);
                hasError = true;
            }
        }
        return !hasError;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Runs once asynchronous preparation completes, so playMusic has already returned by then.
        mediaPlayer.start();
    }

    public void pause() {
        if (mediaPlayer.isPlaying()) {
            canResume = false;
            mediaPlayer.pause();
        }
    }

    public void playMusic(String musicPath, boolean looping) {
        this.musicPath = musicPath;
        this.looping = looping;
        startPlayback();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }
}
