/*
 * Keeps one shared MediaPlayer for a single clip at a time. setSource releases the old player and
 * prepares a new one asynchronously; start before preparation ends only sets startWhenPrepared,
 * and the prepared listener starts playback then. stop resets both flags, so each new source
 * begins idle.
 */
package com.xy.NetKao.common;

import android.media.MediaPlayer;

/**
 * 播放网络音频（全局一个播放器）
 */
public class AudioPlayerHelper {

    private static AudioPlayerHelper instance;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean startWhenPrepared;

    public static synchronized AudioPlayerHelper getInstance() {
        if (instance == null) {
            instance = new AudioPlayerHelper();
        }
        return instance;
    }

    /**
     * Replaces the current clip and prepares the new one in the background; start() plays it as
     * soon as it is ready.
     */
    public void setSource(String url) {
        // Releasing first leaves only one player in existence and clears the flags left by the
        // previous clip.
        stop();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (startWhenPrepared) {
                mp.start();
            }
        });
        player.setOnCompletionListener(mp -> startWhenPrepared = false);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // On a bad URL the new player is released and nulled, so later start calls return at
            // once.
            stop();
        }
    }

    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        startWhenPrepared = true;
        if (prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        startWhenPrepared = false;
        // Checking prepared first keeps isPlaying and pause off a player that is still preparing.
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        startWhenPrepared = false;
    }

    /**
     * Counts a clip that is still being prepared to play as playing.
     */
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return prepared ? mediaPlayer.isPlaying() : startWhenPrepared;
    }

    public void destroy() {
        stop();
        // Dropping the instance makes the next getInstance build a fresh helper.
        instance = null;
    }
}
