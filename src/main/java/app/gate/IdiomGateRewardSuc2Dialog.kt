/*
 * Shows a full-screen, non-cancellable reward dialog for a yuanbao gold amount and a red-envelope
 * count, and credits them locally through IdiomConfigManager. In double mode the accept button
 * plays a rewarded video through VideoAds. If the video succeeds, IdiomCenterRepository.rewardGold
 * is asked for totalGold, and then the dialog gives way to DoubleRewardDialog. Otherwise the
 * buttons either dismiss at once or start icon fly-out animations in bonusAnimLayout, and those
 * credit the rewards when they finish. Two flags link the paths: rewardAccepted lets the shown
 * gold be added once across double attempts and the animation, and rewardClaiming stops repeated
 * confirm taps.
 */
package app.gate

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.idiom.IdiomConfigManager
import com.talrobex.framework.dialog.BaseDialog
import com.talrobex.idiom.library.R
import com.talrobex.idiom.library.databinding.DialogIdiomGateRewardSuc2Binding
import ads.VideoAds
import idiom.center.IdiomCenterRepository
import kotlinx.coroutines.launch
import stats.StatsManager
import toast.ToastUtils
import ui.ViewUtils

/**
 * animateOnClose picks the animation over an immediate dismiss. totalGold goes only to the server
 * double request, showCoinBonus only to DoubleRewardDialog, and trackReward gates the stats events
 * and the tracking argument of the video call.
 */
class IdiomGateRewardSuc2Dialog(
    val activity: ComponentActivity,
    val yuanbaoCount: Int,
    val redEnvelopeCount: Int,
    val animateOnClose: Boolean = false,
    val showCoinBonus: Boolean = false,
    val isDoubleReward: Boolean = false,
    val totalGold: Int = 0,
    val trackReward: Boolean = false,
) : BaseDialog(activity, R.style.common_dialog) {

    /**
     * Inflated on first access in onCreate; NONE is enough because only the UI thread touches the
     * binding.
     */
    private val viewBinding: DialogIdiomGateRewardSuc2Binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogIdiomGateRewardSuc2Binding.inflate(layoutInflater)
    }

    /**
     * Becomes true once yuanbaoCount has been added locally. It is checked both before the double
     * attempt and at the end of the yuanbao animation, so the gold is added at most once per
     * dialog.
     */
    private var rewardAccepted: Boolean = false

    // 防重入锁
    private var rewardClaiming: Boolean = false

    /**
     * Every animator started for the yuanbao icons, plus their closing timer. Non-empty means the
     * animations have already been started, which is what playRewardAnimations checks.
     */
    private val yuanbaoAnimators = mutableListOf<Animator>()
    private val redEnvelopeAnimators = mutableListOf<Animator>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside touches are disabled, so the dialog closes only through the buttons,
        // the animation end or the double flow.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(viewBinding.root)

        // The close button is shown and wired only in double mode, so onCloseClick is never
        // reached in single mode.
        if (isDoubleReward) {
            viewBinding.acceptButton.setText(R.string.gold_double)
            ViewUtils.visible(viewBinding.closeButton)
            viewBinding.closeButton.setOnClickListener { onCloseClick(it) }
        } else {
            viewBinding.acceptButton.setText(R.string.gate_reward_reward_accept)
            ViewUtils.gone(viewBinding.closeButton)
        }
        viewBinding.acceptButton.setOnClickListener { onConfirmClick(it) }

        viewBinding.redEnvelopeText.setText(String.format("", redEnvelopeCount))
        viewBinding.bonusText.setText(String.format("", yuanbaoCount))

        // With zero red envelopes the image and text are hidden, and playRewardAnimations also
        // skips their animation.
        if (redEnvelopeCount == 0) {
            ViewUtils.gone(viewBinding.redEnvelopeImage)
            ViewUtils.gone(viewBinding.redEnvelopeText)
        }
    }

    /**
     * With animateOnClose, the animation credits gold and dismisses when it ends. Otherwise the
     * dialog closes here without crediting anything itself.
     */
    private fun onCloseClick(view: View) {
        if (animateOnClose) {
            playRewardAnimations()
        } else {
            dismiss()
        }
    }

    private fun onConfirmClick(view: View) {
        // The lock is never released on the single path or after a server answer. It is released
        // only when the video does not succeed.
        if (rewardClaiming) return
        rewardClaiming = true
        if (isDoubleReward) {
            if (trackReward) StatsManager.instance.onEvent("", "yuanbao_reward_double2")
            // The shown gold is credited once, however often the double is tried.
            if (!rewardAccepted) IdiomConfigManager.config.addGold(yuanbaoCount)
            rewardAccepted = true
            // Tied to the activity's lifecycle scope, so the video wait and the callback are
            // cancelled if the activity is destroyed.
            activity.lifecycleScope.launch {
                val rs = VideoAds.show(
                    activity,
                    "idiom_reward_gold_double_v",
                    if (trackReward) "" else null,
                    true,
                )
                // Any non-Success result frees the lock for another try. The gold credited above
                // stays, and because rewardAccepted is already true a retry adds no more.
                if (rs !is VideoAds.Result.Success) {
                    // 视频未成功，释放锁以便重试
                    rewardClaiming = false
                    return@launch
                }
                // 视频成功 → 领取双倍奖励 + 关 dialog + 双倍奖励弹窗
                IdiomCenterRepository.INSTANCE.rewardGold(
                    true,
                    totalGold
                ) { success, payloadOrMsg -> activity.runOnUiThread {
                    // The payload is cast to Int on success and to String on failure, so a payload
                    // of the other type throws here. The callback body is posted to the UI thread
                    // before it touches the dialogs.
                    if (success) {
                        // When the activity is gone, nothing more happens: no red envelopes are
                        // added and no new dialog is opened.
                        if (!activity.isDestroyed) {
                            IdiomConfigManager.config.addRedEnvelope(redEnvelopeCount)
                            dismiss()
                            DoubleRewardDialog(
                                activity,
                                payloadOrMsg as Int,
                                true,
                                showCoinBonus
                            ).show()
                        }
                    } else {
                        ToastUtils.show(payloadOrMsg as String)
                        // rewardClaiming 保持 true 防重入
                    }
                } }
            }
        } else {
            if (trackReward) StatsManager.instance.onEvent("", "")
            if (animateOnClose) {
                playRewardAnimations()
            } else {
                dismiss()
            }
        }
    }

    /**
     * Four icons start at bonusImage's window position, used directly as translation inside
     * bonusAnimLayout, and fly to 80% of its width at y 80. Their start delays are 300, 400, 500
     * and 600 ms and each runs 1000 ms, so the last lands at 1600 ms while its scale goes 0.8,
     * 1.3, 0.7.
     */
    private fun playYuanbaoAnimation() {
        val startLoc = IntArray(2)
        viewBinding.bonusImage.getLocationInWindow(startLoc)
        val start = PointF(startLoc[0].toFloat(), startLoc[1].toFloat())
        val end = PointF(viewBinding.bonusAnimLayout.width * 0.8f, 80f)
        val count = 4
        for (i in 0 until count) {
            val child = ImageView(activity)
            child.setImageResource(R.drawable.icon_gate_reward_yuanbao)
            child.translationX = start.x
            child.translationY = start.y
            viewBinding.bonusAnimLayout.addView(child, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))

            val set = AnimatorSet()
            val scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.3f, 0.7f)
            scaleAnimator.addUpdateListener { scaleYuanbao(child, it) }

            set.playTogether(
                ObjectAnimator.ofFloat(child, "translationX", start.x, end.x),
                ObjectAnimator.ofFloat(child, "translationY", start.y, end.y),
                scaleAnimator
            )
            set.duration = 1000L
            set.interpolator = AccelerateInterpolator()
            set.startDelay = 300L + (i * 100L)
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // The icon is only hidden, not removed from bonusAnimLayout.
                    ViewUtils.gone(child)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            set.start()
            yuanbaoAnimators.add(set)
        }
        // Used as a timer whose values are ignored: 300 + 4 × 100 = 700 ms delay plus 1000 ms
        // makes it end at 1700 ms, just after the last icon lands.
        val delay = ValueAnimator.ofFloat(0f, 1f)
        delay.startDelay = 300L + (count * 100L)
        delay.duration = 1000L
        delay.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Credits the gold unless the double path already did, then closes the dialog.
                if (!rewardAccepted) IdiomConfigManager.config.addGold(yuanbaoCount)
                rewardAccepted = true
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        delay.start()
        yuanbaoAnimators.add(delay)
    }

    /**
     * Same timing as the yuanbao flight, but the icons start at redEnvelopeImage and aim at 45% of
     * the layout width. The timer here adds the red envelopes and does not dismiss; the yuanbao
     * timer, which ends at the same 1700 ms, does the dismissing.
     */
    private fun playRedEnvelopeAnimation() {
        val startLoc = IntArray(2)
        viewBinding.redEnvelopeImage.getLocationInWindow(startLoc)
        val start = PointF(startLoc[0].toFloat(), startLoc[1].toFloat())
        val end = PointF(viewBinding.bonusAnimLayout.width * 0.45f, 80f)
        val count = 4
        for (i in 0 until count) {
            val child = ImageView(activity)
            child.setImageResource(R.drawable.icon_gate_reward_hongbao)
            child.translationX = start.x
            child.translationY = start.y
            viewBinding.bonusAnimLayout.addView(child, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))

            val set = AnimatorSet()
            val scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.3f, 0.7f)
            scaleAnimator.addUpdateListener { scaleRedEnvelope(child, it) }

            set.playTogether(
                ObjectAnimator.ofFloat(child, "translationX", start.x, end.x),
                ObjectAnimator.ofFloat(child, "translationY", start.y, end.y),
                scaleAnimator
            )
            set.duration = 1000L
            set.interpolator = AccelerateInterpolator()
            set.startDelay = 300L + (i * 100L)
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    ViewUtils.gone(child)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            set.start()
            redEnvelopeAnimators.add(set)
        }
        val delay = ValueAnimator.ofFloat(0f, 1f)
        delay.startDelay = 300L + (count * 100L)
        delay.duration = 1000L
        delay.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Adds redEnvelopeCount without a flag, unlike the gold.
                IdiomConfigManager.config.addRedEnvelope(redEnvelopeCount)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        delay.start()
        redEnvelopeAnimators.add(delay)
    }

    private fun playRewardAnimations() {
        // Played once: a second tap while they run starts none.
        if (yuanbaoAnimators.isNotEmpty()) return
        playYuanbaoAnimation()
        // The yuanbao animation always runs, since it is the one that dismisses. The red-envelope
        // one runs only when there is something to add.
        if (redEnvelopeCount > 0) {
            playRedEnvelopeAnimation()
        }
    }


    /**
     * Set in onStart, once the window exists. Full-screen size gives bonusAnimLayout the whole
     * screen to fly icons across.
     */
    override fun onStart() {
        super.onStart()
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = this
        }
    }

    /**
     * The scale animator is built with ofFloat, so animatedValue is a Float and the cast holds.
     */
    private fun scaleYuanbao(imageView: ImageView, animator: ValueAnimator) {
        ViewUtils.setScale(imageView, animator.animatedValue as Float)
    }

    private fun scaleRedEnvelope(imageView: ImageView, animator: ValueAnimator) {
        ViewUtils.setScale(imageView, animator.animatedValue as Float)
    }
}
