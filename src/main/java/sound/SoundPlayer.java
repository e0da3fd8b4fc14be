/*
 * Keeps one SoundPool limited to a single stream, with one sound loaded from the raw resource at
 * construction. SoundPool loads in the background, so a play call made before that load completes
 * plays nothing. release frees the whole pool.
 */
package sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

import androidx.annotation.RawRes;

import core.AppContext;

/**
 * Plays one short raw sound; the sound is loaded on creation and freed by release.
 */
public final class SoundPlayer {

    private final SoundPool pool;
    private final int soundId;
    private final boolean loop;

    public SoundPlayer(@RawRes int rawRes, boolean loop) {
        this.loop = loop;
        pool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .build())
                .build();
        soundId = pool.load(AppContext.getContext(), rawRes, 1);
    }

    public void play() {
        // A loop count of -1 repeats the sound until its stream stops, and 0 plays it once; both
        // volumes and the rate of 1f play it at full level and normal speed.
        pool.play(soundId, 1f, 1f, 1, loop ? -1 : 0, 1f);
    }

    public void release() {
        pool.release();
    }
}
