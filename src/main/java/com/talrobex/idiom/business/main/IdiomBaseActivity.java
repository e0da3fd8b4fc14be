/*
 * Base activity that plays a click sound on each touch-down unless sound is turned off in settings
 * or a subclass opts out. It releases its sound player when the activity is destroyed.
 */
package com.talrobex.idiom.business.main;

import android.view.MotionEvent;

import settings.SoundSettings;

import com.idiom.app.R;
import com.talrobex.framework.base.BaseFrameActivity;

import sound.SoundPlayer;

public abstract class IdiomBaseActivity extends BaseFrameActivity {

    /**
     * 点击音效。
     */
    public final SoundPlayer clickSound = new SoundPlayer(R.raw.click, false);

    /**
     * 返回此 Activity 是否不播放点击音效。
     *
     * @return 是否不播放点击音效。
     */
    public boolean suppressClickSound() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Only ACTION_DOWN plays the sound, so a gesture clicks once, and the event still reaches
        // super either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && SoundSettings.isEnabled() && !suppressClickSound()) {
            clickSound.play();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clickSound.release();
    }
}
