package preload;

import android.content.Context;
import android.os.Looper;

import com.talrobex.ad.cache.AdCache;

import task.TaskRunner;

/**
 * Preloads delayed: once the main thread has nothing else to do, so a preload does not hold up a
 * screen being built.
 */
public final class CacheProxy {

    private CacheProxy() {
    }

    public static void preload(String scene, String type, Context context) {
        TaskRunner.post(() -> Looper.myQueue().addIdleHandler(() -> {
            AdCache.getInstance().preload(scene, null, type, context);
            return false;
        }));
    }
}
