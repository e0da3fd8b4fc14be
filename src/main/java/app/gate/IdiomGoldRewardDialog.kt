/*
 * Shows a full-screen reward dialog that holds a native feed ad, a reward animation, a close
 * button and a double-reward button. onCreate loads the feed ad, preloads an interstitial, starts
 * the animation and logs show events. Closing can show the preloaded interstitial. The double
 * button either plays a rewarded video, when video is enabled, and passes its cpm to the reward
 * request, or requests the reward with 0 behind a loading dialog. A successful request closes this
 * dialog and opens the success dialog with the returned amounts.
 */
package app.gate

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.adconfig.AdConfigManager
import ads.VideoAds
import anim.AnimatorUtils
import app.device.DeviceUtils
import toast.ToastUtils
import app.idiom.IdiomConfigManager
import stats.StatsManager
import com.talrobex.ad.cache.AdBridgeLoader
import com.talrobex.framework.dialog.BaseDialog
import com.talrobex.idiom.library.R
import com.talrobex.idiom.library.databinding.DialogIdiomGateReward2Binding
import com.talrobex.idiom.library.idiom.IdiomChaPingHolder
import com.talrobex.idiom.library.idiom.bean.IdiomAppConfig
import idiom.center.IdiomCenterRepository
import kotlinx.coroutines.launch

class IdiomGoldRewardDialog(
    private val activity: ComponentActivity,
    private val rewardType: Int,
    private val yuanbaoReward: Boolean = true,
    private val videoAdPos: String = "idiom_reward_gold_double_v",
    private var eventKey: String? = null,
    private val showChaPing: Boolean = false
) : BaseDialog(activity, R.style.common_dialog) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { DialogIdiomGateReward2Binding.inflate(layoutInflater) }
    /**
     * Set only in onCreate and cancelled in onDetachedFromWindow; stays null when the holder
     * exposes no animated view.
     */
    private var animator: Animator? = null
    /**
     * Assigned only on the non-video path; both request callbacks dismiss it if it is set.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val adKey = if (rewardType == 1) "newyuanbao_reward_ad" else "yuanbao_reward_ad"
        val loader = AdBridgeLoader.Builder()
            .setAdPosition("idiom_gold_reward_feed")
            .setNative(true)
            .setCloseable(false)
            .setActivity(activity)
            .setContext(context)
            .setContainer(binding.adLay)
            .setBackgroundColor(R.color.white)
            .setStatisticsTag(adKey)
            .build()
        // Preloads under the same key that onCloseClick shows, so the interstitial can be ready
        // when the user closes.
        IdiomChaPingHolder.preload("idiom_gold_reward_chaping")
        loader.load()
        val rewardHolder = RewardViewHolder(binding.rewardLay)
        rewardHolder.animatedView?.let { view ->
            animator = RewardAnimations.create(view).apply { start() }
        }
        StatsManager.instance.onEvent("idiom_clearance_reward", if (rewardType == 1) "newyuanbao_reward_show" else "yuanbao_reward_show")
        eventKey?.let { StatsManager.instance.onEvent(it, "tanchuang_show") }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        rewardHolder.doubleButton.setOnClickListener { onDoubleRewardClick(it) }
        if (yuanbaoReward) {
            StatsManager.instance.onEvent("yuanbao_reward", "tanchuang_show")
        }
    }

    /**
     * Stops the reward animation once the dialog leaves the window, so it does not keep running
     * after dismissal.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AnimatorUtils.cancel(animator)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, after super.onStart(), so the dialog window fills the whole screen in
        // both directions.
        window?.apply {
            setBackgroundDrawableResource(R.color.color_bg_dialog)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    private fun onCloseClick(view: View) {
        if (yuanbaoReward) {
            // The close event label depends on isNewUserFlow: "close2" for the new-user flow,
            // otherwise "close_click".
            StatsManager.instance.onEvent("yuanbao_reward", if (IdiomConfigManager.config.isNewUserFlow) "close2" else "close_click")
        }
        if (showChaPing) {
            // The holder's interstitial is shown only when ChaPingManager.load(context) returns
            // null; the dialog is dismissed either way.
            if (ChaPingManager.load(context) == null) {
                IdiomChaPingHolder.show("idiom_gold_reward_chaping")
            }
        }
        dismiss()
    }

    private fun onDoubleRewardClick(view: View) {
        eventKey?.let { StatsManager.instance.onEvent(it, "receive_click") }
        if (yuanbaoReward) {
            StatsManager.instance.onEvent("yuanbao_reward", if (IdiomConfigManager.config.isNewUserFlow) "butt_click2" else "double_butt_click")
        }
        // On non-test devices the reward is refused with a toast when the filtered SDK id list has
        // exactly 5 entries or contains 100; test devices skip this check entirely.
        if (!DeviceUtils.isTestDevice) {
            val sdkSize = AdConfigManager.getInstance().getFilteredSdkIds().size
            if (sdkSize == 5 || AdConfigManager.getInstance().getFilteredSdkIds().contains(100)) {
                ToastUtils.show(R.string.today_reward_done)
                return
            }
        }
        if (IdiomAppConfig.enableVideo) {
            activity.lifecycleScope.launch {
                // The run block yields a single Result, so the unavailable-position case and a
                // real failed load both reach the same when below.
                val loadResult: VideoAds.Result = run {
                    val pos = AdConfigManager.getInstance().getPosition(videoAdPos)
                    if (pos != null && pos.isEnabled && !pos.isLimited) {
                        VideoAds.show(
                            activity,
                            videoAdPos,
                            eventKey?.let { "${it}_ad" },
                            yuanbaoReward,
                        )
                    } else {
                        // A missing, disabled or limited position yields Failed, which is counted
                        // as "double_fail" like any other failed load.
                        VideoAds.Result.Failed
                    }
                }
                // Only Success grants the reward, passing its cpm as gold. Any other result just
                // logs "double_fail" and leaves the dialog open.
                when (loadResult) {
                    is VideoAds.Result.Success -> requestGateReward(loadResult.cpm)
                    else -> StatsManager.instance.onEvent("yuanbao_reward_double", "double_fail")
                }
            }
        } else {
            // No video is shown here, so the reward is requested with 0 while the loading dialog
            // covers the wait.
            val dialog = LoadingDialog(context, true)
            dialog.show()
            loadingDialog = dialog
            requestGateReward(0)
        }
    }

    /**
     * gold is the video cpm or 0; it goes to both the repository call and the success dialog.
     */
    private fun requestGateReward(gold: Int) {
        IdiomCenterRepository.INSTANCE.rewardGateCpm(
            yuanbaoReward,
            rewardType,
            gold,
            { yuanbao, redEnvelope -> activity.runOnUiThread {
                loadingDialog?.dismiss()
                // The loading dialog is dismissed first either way. Dismissing this dialog and
                // showing the success dialog happens only while the activity is still alive.
                if (!activity.isDestroyed) {
                    dismiss()
                    IdiomGateRewardSuc2Dialog(
                        activity,
                        yuanbao,
                        redEnvelope,
                        true,
                        true,
                        IdiomConfigManager.config.isBonusEnabled,
                        gold,
                        true
                    ).show()
                }
            } },
            { error ->
                loadingDialog?.dismiss()
                // On failure the error text is shown as a toast and this dialog stays open.
                ToastUtils.show(error)
            }
        )
    }
}
