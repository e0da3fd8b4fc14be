package com.talrobex.framework.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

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
}
