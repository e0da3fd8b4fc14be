package com.talrobex.idiom.library.idiom;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talrobex.ad.cache.AdBridgeLoader;

import java.util.HashMap;
import java.util.Map;

import app.adconfig.BaseAd;
import callback.AdCallback;
import core.AppContext;
import stack.ActivityStack;

/**
 * Holds the interstitial (cha ping) of a page, following the page's lifecycle: each time the page
 * resumes it shows the interstitial of its placement (within the placement's show limits, which
 * AdBridgeLoader keeps). A placement's interstitial can also be loaded ahead and shown later over
 * the activity on top (preload, show).
 */
public final class IdiomChaPingHolder implements LifecycleEventObserver {

    /**
     * The holder of no page, for the placements' interstitials.
     */
    public static final IdiomChaPingHolder INSTANCE = new IdiomChaPingHolder("home_pop_chaping", null);

    /**
     * The loaders of the interstitials loaded ahead, by placement, and the ads they have loaded.
     */
    private static final Map<String, AdBridgeLoader> LOADERS = new HashMap<>();
    private static final Map<String, BaseAd> HELD = new HashMap<>();

    private final String adPosition;
    private final FragmentActivity activity;
    private AdBridgeLoader pageLoader;

    public IdiomChaPingHolder(String adPosition, FragmentActivity activity) {
        this.adPosition = adPosition;
        this.activity = activity;
    }

    /**
     * Loads the placement's interstitial for the activity on top and holds it until it is shown,
     * or until that activity is destroyed.
     */
    public static void preload(String position) {
        if (LOADERS.containsKey(position)) {
            return;
        }
        Activity top = ActivityStack.topActivity();
        Context context = top != null ? top : AppContext.getContext();
        AdBridgeLoader loader = new AdBridgeLoader.Builder()
                .setAdPosition(position)
                .setActivity(top)
                .setContext(context)
                .setLoadCallback(new AdCallback<BaseAd>() {
                    @Override
                    public void onSuccess(BaseAd ad) {
                        HELD.put(position, ad);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LOADERS.remove(position);
                    }
                })
                .build();
        LOADERS.put(position, loader);
        if (top instanceof LifecycleOwner) {
            ((LifecycleOwner) top).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && LOADERS.remove(position, loader)) {
                    HELD.remove(position);
                    loader.onDestroy();
                }
            });
        }
        loader.load();
    }

    /**
     * Shows the placement's interstitial over the activity on top: the one held, else one loaded
     * now.
     */
    public static void show(String position) {
        Activity top = ActivityStack.topActivity();
        if (top != null) {
            show(top, position);
        }
    }

    private static AdBridgeLoader show(Activity activity, String position) {
        AdBridgeLoader loader = LOADERS.remove(position);
        BaseAd held = HELD.remove(position);
        if (held != null) {
            held.show(activity);
            loader.onAdShow(held);
            return loader;
        }
        if (loader != null) {
            // Still loading: the load made now shows at once instead.
            loader.onDestroy();
        }
        loader = new AdBridgeLoader.Builder()
                .setAdPosition(position)
                .setActivity(activity)
                .setContext(activity)
                .setAutoShow(true)
                .build();
        loader.load();
        return loader;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_DESTROY) {
            if (pageLoader != null) {
                pageLoader.onDestroy();
                pageLoader = null;
            }
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            pageLoader = show(activity, adPosition);
        }
    }
}
