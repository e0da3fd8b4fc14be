package dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.idiom.app.R;

/**
 * Asks whether to leave the reward video before its reward: "leave" runs the action, "keep
 * watching" only closes the dialog.
 */
public final class ConfirmDialog extends AlertDialog {

    public ConfirmDialog(Context context, Runnable onLeave) {
        super(context);
        setMessage(context.getString(R.string.reward_video_leave_tip));
        setButton(BUTTON_POSITIVE, context.getString(R.string.leave), (dialog, which) -> onLeave.run());
        setButton(BUTTON_NEGATIVE, context.getString(R.string.reward_video_keep_watching), (dialog, which) -> {
        });
    }
}
