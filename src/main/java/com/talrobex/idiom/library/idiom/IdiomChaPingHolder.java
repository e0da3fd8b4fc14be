package com.talrobex.idiom.library.idiom;

import androidx.fragment.app.FragmentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds the interstitial (cha ping) of a page, following the page's lifecycle.
 */
public final class IdiomChaPingHolder implements LifecycleEventObserver {

    private final String adPosition;
    private final FragmentActivity activity;

    /**
     * Kotlin-style defaults: bit 1 of mask takes the default position "home_pop_chaping".
     */
    public IdiomChaPingHolder(String adPosition, Object unused, FragmentActivity activity, int mask,
                              DefaultConstructorMarker marker) {
        this.adPosition = (mask & 1) != 0 ? "home_pop_chaping" : adPosition;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    }
}
