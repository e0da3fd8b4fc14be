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

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(@StringRes int textRes) {
        show(textRes);
    }

    public static void showError(String text) {
        show(text);
    }

    /**
     * Shows the message of a failed request.
     */
    public static void report(String error) {
        show(error);
    }
}
