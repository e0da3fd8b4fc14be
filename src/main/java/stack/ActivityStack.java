package stack;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Knows the activity on top (the one resumed last), without holding it alive: the app registers
 * it for its activities' lifecycle callbacks.
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * The activity on top; null before any has resumed and after it is destroyed.
     */
    @Nullable
    public volatile WeakReference<Activity> topActivityRef;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * The activity on top, or null.
     */
    @Nullable
    public static Activity topActivity() {
        WeakReference<Activity> top = INSTANCE.topActivityRef;
        return top == null ? null : top.get();
    }

    /**
     * The activity a context belongs to (through its wrappers), or null.
     */
    @Nullable
    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        topActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        WeakReference<Activity> top = topActivityRef;
        if (top != null && top.get() == activity) {
            topActivityRef = null;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
