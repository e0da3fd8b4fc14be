package ads

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.idiom.app.R
import com.talrobex.idiom.business.mm.CoinExtra
import com.talrobex.idiom.business.mm.CoinVideoActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import stack.ActivityStack
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

/**
 * Shows the reward video of a placement: starts CoinVideoActivity for a result from the caller's
 * activity and turns its answer (1000 rewarded, with the video's cpm; 1001 failed; else
 * cancelled) into a [Result].
 */
object VideoAds {

    private val requests = AtomicInteger()

    /** How a reward video ended. */
    sealed class Result {
        /** Watched to the reward: the video's cpm. */
        data class Success(val cpm: Int) : Result()

        /** No video could be shown. */
        object Failed : Result()

        /** Left before the reward. */
        object Cancelled : Result()
    }

    /** Shows the video of [position] and calls back with its result (for Java callers). */
    @JvmStatic
    fun show(context: Context, position: String, callback: (Result) -> Unit) {
        start(context, CoinVideoActivity.createIntentForAdPos(position), callback)
    }

    /**
     * Shows the video of the placement [source]. [statistType] names the page's statistics (null:
     * by the placement); [noUpdateQianbao] skips the balance refresh after the reward.
     */
    suspend fun show(context: Context, source: String, statistType: String? = null, noUpdateQianbao: Boolean = false): Result =
        await(context, intentOf(source, R.drawable.icon_video_coin, statistType, noUpdateQianbao))

    /** Shows the video of a task's placement with the task's icon: its cpm, or -1 without a reward. */
    suspend fun show(context: Context, position: String, icon: Int, taskAction: String): Int {
        val intent = intentOf(position, icon, null, false).putExtra("extra_task_action", taskAction)
        return (await(context, intent) as? Result.Success)?.cpm ?: -1
    }

    private fun intentOf(position: String, icon: Int, statistType: String?, noUpdateQianbao: Boolean): Intent =
        CoinVideoActivity.createIntent(CoinExtra(position, R.string.reward_video_other, icon, false, statistType,
            R.string.reward_video_tip, noUpdateQianbao))

    private suspend fun await(context: Context, intent: Intent): Result = suspendCancellableCoroutine { continuation ->
        val launcher = start(context, intent) { continuation.resume(it) }
        continuation.invokeOnCancellation { launcher?.unregister() }
    }

    /** Starts the page from the context's activity; a context of no such activity fails at once. */
    private fun start(context: Context, intent: Intent, callback: (Result) -> Unit): ActivityResultLauncher<Intent>? {
        val activity = ActivityStack.activityOf(context) as? ComponentActivity
        if (activity == null) {
            callback(Result.Failed)
            return null
        }
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activity.activityResultRegistry.register("reward_video_" + requests.incrementAndGet(),
            ActivityResultContracts.StartActivityForResult()) { answer ->
            launcher.unregister()
            callback(resultOf(answer))
        }
        launcher.launch(intent)
        return launcher
    }

    private fun resultOf(answer: ActivityResult): Result = when (answer.resultCode) {
        1000 -> Result.Success(answer.data?.getIntExtra("cpm", -1) ?: -1)
        1001 -> Result.Failed
        else -> Result.Cancelled
    }
}
