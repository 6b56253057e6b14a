/*
 * Plays one loaded sound through a SoundPool with one stream on the ring audio stream. Load a
 * sound first, play it afterward, and release the pool when done.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPlayer {
    /**
     * -1 means nothing has been loaded yet, so play() returns early until loadSound stores an id.
     */
    public int soundId = -1;
    /**
     * SoundPool 相关 声音池集合
     */
    public SoundPool soundPool;

    public SoundPlayer() {
        soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
    }

    public void play() {
        if (soundId == -1) return;
        soundPool.play(soundId, 1, 1, 1, 0, 1);
    }

    public void loadCorrectSound(Context context) {
        loadSound(context, me.devilsen.czxing.R.raw.voice_correct);
    }

    public void loadSound(Context context, int resId) {
        soundId = soundPool.load(context, resId, 1);
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            // Nulling the field makes a second release call skip the pool; play and load still
            // need the pool, so call them only before release.
            soundPool = null;
        }
    }
}
