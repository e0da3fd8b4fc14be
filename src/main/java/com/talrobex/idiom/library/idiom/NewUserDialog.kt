/*
 * Shows a full-screen, non-cancelable new-user cash reward dialog with a claim button, an ad and
 * four rolling digit counters. checkNewUserStatus decides whether to open it: it skips users who
 * already hold cash or were already checked, then asks the server and calls show only on success.
 * Showing the dialog runs onCreate, which wires the claim button: it requests the reward on the IO
 * dispatcher, then either plays a reward animation that closes this dialog or toasts the error and
 * closes. The companion's lastUserId is shared by every instance, so each user id is checked at
 * most once per process.
 */
package com.talrobex.idiom.library.idiom

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import anim.RewardAnimDialog
import com.talrobex.ad.cache.AdBridgeLoader
import com.talrobex.framework.dialog.BaseDialog
import com.talrobex.idiom.library.R
import com.talrobex.idiom.library.databinding.DialogNewUserSucBinding
import com.talrobex.idiom.library.databinding.ItemNumberBinding
import com.talrobex.idiom.library.idiom.bean.RewardBean
import app.idiom.IdiomConfigManager
import app.gate.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import log.Logger
import request.BaseRequest
import request.RequestExecutor
import org.json.JSONObject
import gson.GsonUtils
import server.TalkResult
import server.talk
import stats.StatsManager
import toast.ToastUtils
import utils.ClickUtils
import util.ScreenUtils
import kotlin.coroutines.resume

class NewUserDialog(val activity: FragmentActivity) :
    BaseDialog(activity, R.style.common_dialog) {
    /**
     * Lazily inflated; onCreate uses it first through setContentView, and adLoader also reads
     * binding.adContainer, so the loader must not be built before the binding exists.
     */
    private val binding by lazy {
        DialogNewUserSucBinding.inflate(layoutInflater)
    }

    /**
     * With auto show on, the ad appears in adContainer as soon as it loads; it is released in
     * onDetachedFromWindow.
     */
    private val adLoader: AdBridgeLoader by lazy {
        AdBridgeLoader.Builder()
            .setActivity(activity)
            .setContext(activity)
            .setAutoRefresh(false)
            .setAutoShow(true)
            .setAdPosition("new_user_b")
            .setContainer(binding.adContainer)
            .setBackgroundColor(R.color.white)
            .build()
    }

    companion object {
        /**
         * Holds the user id of the last status check; it lives in the companion, so it persists
         * across dialog instances.
         */
        private var lastUserId: String = ""
    }

    /**
     * Returns true only when the dialog was shown; the cheap local checks run before any network
     * call.
     */
    suspend fun checkNewUserStatus(): Boolean {
        IdiomConfigManager.config.getHoldCash().let {
            // If the held cash cannot be parsed it counts as 0.0, so the check goes on; a value
            // such as "12.5" gives 12.5, which ends the check with false.
            val balance = try {
                IdiomConfigManager.config.getHoldCash().toDouble()
            } catch (e: Exception) {
                null
            } ?: 0.0
            if (balance > 0) {
                Logger.info("MakeMoneyCenter", "hold cash > 0 ,no request newUser")
                return false
            }
        }
        if (IdiomConfigManager.config.getUserIdString() == lastUserId) {
            Logger.info("MakeMoneyCenter", "same uid no request newUser")
            return false
        }
        // Recorded before the request, so a failed or rejected request is not retried for the same
        // user id.
        lastUserId = IdiomConfigManager.config.getUserIdString()
        val parameter = JSONObject().apply {
            put("user_id", IdiomConfigManager.config.getUserIdString())
        }
        val res = talk<Any>("newUserStatus", parameter)
        if (res !is TalkResult.Success) {
            return false
        } else if (!activity.isDestroyed) {
            show()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        StatsManager.instance
            .onEvent("newcash_reward", "newcash_reward_show")
        binding.receiveButton.setOnClickListener {
            StatsManager.instance
                .onEvent("newcash_reward", "newcash_reward_click")
            // The click event is logged before the fast-click filter, so rapid repeat taps are
            // still counted in stats.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            
            // Runs in the activity's lifecycle scope, not the dialog's, so it keeps going if the
            // dialog closes mid-request and stops when the activity ends.
            activity.lifecycleScope.launch {
                val loading = LoadingDialog(activity, true)
                loading.show()
                val params = JSONObject().apply {
                    put("user_id", IdiomConfigManager.config.getUserIdString())
                }
                val retData = withContext(Dispatchers.IO) {
                    // The request call runs synchronously inside the block, so it executes on the
                    // IO thread. Any exception becomes a null response and resumes as a Failure
                    // instead of throwing.
                    suspendCancellableCoroutine<TalkResult<RewardBean>> { cont ->
                        val request = object : BaseRequest() {
                            override fun getKey(): String {
                                return "newUserHongbao"
                            }

                            override fun buildParams(): JSONObject? {
                                return params
                            }
                        }
                        val response = try {
                            RequestExecutor.execute(
                                request.getKey(),
                                IdiomConfigManager.config.getUrl(),
                                request
                            )
                        } catch (e: Exception) {
                            null
                        }
                        val json = response?.optJSONObject(request.getKey())
                        Logger.info("TalkWithServer", "${request.getKey()}: $json")
                        // A missing response or missing key gives errno -1. Success needs errno 0
                        // and a data object that parses into RewardBean; anything else becomes a
                        // Failure carrying the server message.
                        val errno = json?.optInt("errno") ?: -1
                        val msg = json?.optString("msg") ?: ""
                        val reward = json?.optJSONObject("data")?.let {
                            GsonUtils.fromJson(it.toString(), RewardBean::class.java)
                        }
                        val result = if (errno == 0 && reward != null) {
                            TalkResult.Success(errno, msg, reward)
                        } else {
                            TalkResult.Failure(errno, msg)
                        }
                        cont.resume(result)
                    }
                }
                // The loading dialog is dismissed before branching, so it closes on both outcomes.
                loading.dismiss()
                if (retData is TalkResult.Success<RewardBean>) {
                    StatsManager.instance.onEvent(
                        "newcash_reward",
                        "newcash_reward_succ"
                    )
                    retData.data.updateBalances()
                    // The animation ends at the reward icon's top center, measured in its parent's
                    // coordinates, and starts at the top edge two thirds across the screen. This
                    // dialog is closed only from the animation's completion callback.
                    PointF(
                        binding.rewardIcon.left + binding.rewardIcon.width / 2f,
                        binding.rewardIcon.top.toFloat()
                    ).let { rewardToPoint ->
                        PointF(
                            ScreenUtils.getScreenWidth(context) * 0.66f,
                            0f
                        ).let { rewardFromPoint ->
                            RewardAnimDialog(
                                context,
                                false,
                                rewardToPoint,
                                rewardFromPoint
                            ) {
                                dismiss()
                            }.show()
                        }
                    }
                } else if (retData is TalkResult.Failure) {
                    // On failure the server message is shown and the dialog closes, so a claim
                    // cannot be retried from this dialog.
                    ToastUtils.show(retData.msg)
                    dismiss()
                }
            }
        }

        adLoader.load()

        // Each list scrolls to its last item, so its length decides the digit it ends on
        val users = IdiomConfigManager.config.getCount()
        // The final digit is (count - 1) % 10. Without user data the counters read 3, 8 or 0 for
        // VIP and non-VIP, 0 and 0; for example count 19 ends on 18, which shows 8.
        var intStart = if (IdiomConfigManager.config.isVip()) {
            19
        } else {
            11
        }
        var decimalStart = 21
        var decimalEnd = 31
        // For example, 4567 users gives counts 5, 16, 27 and 38, which end on positions 4, 15, 26
        // and 37 and show 4, 5, 6 and 7. From 10000 users up, the first counter shows only the
        // last digit of users / 1000.
        val intEnd = if (users > 0) {
            val second = users / 1000 + 1
            intStart = 11 + users / 100 % 10
            decimalStart = 21 + users / 10 % 10
            decimalEnd = 31 + users % 10
            second
        } else {
            4
        }
        binding.recycler0.adapter = Adapter(intEnd)
        binding.recycler1.adapter = Adapter(intStart)
        binding.recycler2.adapter = Adapter(decimalStart)
        binding.recycler3.adapter = Adapter(decimalEnd)
        // The delays start the rightmost digit first and move left in 250 ms steps.
        binding.recycler3.postDelayed({ scrollRecycler3() }, 100L)
        binding.recycler2.postDelayed({ scrollRecycler2() }, 350L)
        binding.recycler1.postDelayed({ scrollRecycler1() }, 600L)
        binding.recycler0.postDelayed({ scrollRecycler0() }, 850L)
    }

    private fun scrollRecycler3() {
        scrollToEnd(binding.recycler3)
    }

    private fun scrollRecycler2() {
        scrollToEnd(binding.recycler2)
    }

    private fun scrollRecycler1() {
        scrollToEnd(binding.recycler1)
    }

    private fun scrollRecycler0() {
        scrollToEnd(binding.recycler0)
    }

    /**
     * Shared by the four delayed scroll helpers; the smooth scroll makes each list roll visibly
     * instead of jumping.
     */
    private fun scrollToEnd(rv: RecyclerView) {
        rv.smoothScrollToPosition(Int.MAX_VALUE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The lazy loader is already built in onCreate, so this only releases it when the window
        // goes away.
        adLoader.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart so the full-screen size and background apply each time the dialog becomes
        // visible.
        window?.let {
            it.setBackgroundDrawableResource(R.color.color_bg_dialog)
            it.attributes = it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * Builds count rows whose digits cycle 0 to 9, so the row count alone decides where the roll
     * stops.
     */
    inner class Adapter(private val count: Int) :
        RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemNumberBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Position 26 shows "6" and position 10 shows "0".
            holder.binding.tvNumber.setText((position % 10).toString())
        }

        override fun getItemCount(): Int {
            return count
        }
    }

    /**
     * Keeps the item binding so onBindViewHolder can reach tvNumber without looking it up.
     */
    inner class ViewHolder(val binding: ItemNumberBinding) :
        RecyclerView.ViewHolder(binding.root)


}
