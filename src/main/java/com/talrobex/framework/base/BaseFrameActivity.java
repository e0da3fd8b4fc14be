package com.talrobex.framework.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.meltara.basis.util.NetUtil;

/**
 * Base activity: subclasses build their screen in onSafeCreate, which onCreate calls once.
 */
public abstract class BaseFrameActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSafeCreate(savedInstanceState);
    }

    public void onSafeCreate(Bundle savedInstanceState) {
    }

    /**
     * Whether the page is finishing or destroyed, so that late callbacks leave it alone.
     */
    public boolean isActivityDestroyed() {
        return isFinishing() || isDestroyed();
    }

    /**
     * Whether the device is on a network (true also when its state cannot be read).
     */
    public boolean checkNetwork() {
        return NetUtil.getNetType(this) != 0;
    }
}
