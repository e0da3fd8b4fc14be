/*
 * The resource overload resolves its text on the calling thread, then both go through
 * TaskRunner.runOnUiThread, which shows at once on the main thread and posts otherwise.
 */
package toast;

import android.widget.Toast;

import androidx.annotation.StringRes;

import core.AppContext;
import task.TaskRunner;

/**
 * Short toasts from any thread.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String text) {
        TaskRunner.runOnUiThread(() -> Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void show(@StringRes int textRes) {
        show(AppContext.getContext().getString(textRes));
    }
}
