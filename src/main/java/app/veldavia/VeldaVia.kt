/*
 * Upgrades the user's doll on the server and then offers a reward for it. talkVeldaVia shows a
 * loading dialog and sends idiomUpgradeDoll off the main thread. On success it stores the new doll
 * in the repository and opens VeldaViaDialog, which shows the before and after icons. The dialog's
 * receive button runs getReward: it may play a rewarded video, closes the dialog, sends
 * idiomDollReward and then shows the coins won. Both calls go through talkWithServer, which turns
 * the raw response into TalkResult.Success or TalkResult.Failure.
 */
package app.veldavia

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.talrobex.framework.dialog.BaseDialog
import com.talrobex.idiom.library.R
import com.talrobex.idiom.library.databinding.DialogVeldaViaBinding
import com.talrobex.idiom.library.idiom.bean.DollBean
import com.talrobex.idiom.library.idiom.bean.IdiomAppConfig
import com.talrobex.idiom.library.idiom.bean.RewardBean
import app.gate.LoadingDialog
import app.gate.RewardCoinDialog
import app.idiom.IdiomConfigManager
import idiom.center.IdiomCenterRepository
import stats.StatsManager
import toast.ToastUtils
import log.Logger
import gson.GsonUtils
import ads.VideoAds
import server.TalkResult
import request.BaseRequest
import request.RequestExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 玩偶成长
 */
object VeldaVia {

    /**
     * The request key and the params are exactly the values given to the constructor. This one is
     * used for the upgrade call.
     */
    private class UpgradeTalkRequest(private val key: String, private val body: JSONObject) :
        BaseRequest() {
        override fun getKey(): String {
            return key
        }

        override fun buildParams(): JSONObject {
            return body
        }
    }

    /**
     * Built the same way as UpgradeTalkRequest, but used for the reward call.
     */
    private class RewardTalkRequest(private val key: String, private val body: JSONObject) :
        BaseRequest() {
        override fun getKey(): String {
            return key
        }

        override fun buildParams(): JSONObject {
            return body
        }
    }

    /**
     * before is used only for the left-hand icon in the dialog. The upgraded doll comes from the
     * server response.
     */
    fun talkVeldaVia(fragment: Fragment, before: DollBean) {
        fragment.lifecycleScope.launch {
            val loadingDialog = LoadingDialog(fragment.requireContext(), true)
            loadingDialog.show()
            val body = JSONObject().apply {
                // If reading the user id or put throws, the error is swallowed and the request
                // goes out without user_id.
                try {
                    put("user_id", IdiomConfigManager.config.getUserIdString())
                } catch (e: Exception) {
                }
            }
            // The network call runs on the IO dispatcher. The result comes back on the main
            // thread, so the dialogs and toasts below can touch the UI.
            val talk = withContext(Dispatchers.IO) {
                talkWithServer(
                    "idiomUpgradeDoll",
                    UpgradeTalkRequest("idiomUpgradeDoll", body),
                    DollBean::class.java
                )
            }
            // The loading dialog is closed before the branch, so both success and failure close
            // it.
            loadingDialog.dismiss()
            if (talk !is TalkResult.Success<*>) {
                // When no response arrived at all, msg here is the empty string set in
                // talkWithServer.
                ToastUtils.show((talk as TalkResult.Failure).msg)
                return@launch
            }
            // The data was parsed with DollBean::class.java, so it holds a DollBean.
            val after = talk.data as DollBean
            // The upgraded doll is saved to the repository before the dialog appears.
            IdiomCenterRepository.INSTANCE.updateDoll(after)
            VeldaViaDialog(fragment, before, after).show()
            //弹窗展示上报
            StatsManager.instance.onEvent("cultivate_part", "tanchuang_show")
        }
    }

    class VeldaViaDialog(val fragment: Fragment, val before: DollBean, val after: DollBean) :
        BaseDialog(fragment.requireContext(), R.style.common_dialog) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val binding = DialogVeldaViaBinding.inflate(layoutInflater)
            setContentView(binding.root)
            binding.ivClose.setOnClickListener { dismiss() }
            // Glide.with(fragment) ties each image load to the fragment's lifecycle.
            Glide.with(fragment).load(before.icon).into(binding.ivBefore)
            Glide.with(fragment).load(after.icon).into(binding.ivAfter)
            binding.btnReceive.setOnClickListener {
                // enableVideo is read when the button is clicked, not when the dialog is built.
                getReward(IdiomAppConfig.enableVideo)
            }
        }

        fun getReward(enableVideo: Boolean) {
            //领取奖励
            fragment.lifecycleScope.launch {
                // With video turned off, the result counts as a success with cpm -1. The reward is
                // still requested, but without a cpm field.
                val result = if (!enableVideo) {
                    VideoAds.Result.Success(-1)
                } else {
                    VideoAds.show(
                        fragment.requireContext(),
                        "reward_doll_video"
                    )
                }
                //不管如何，先关闭
                dismiss()
                // Any result other than Success stops here: the dialog is already closed and no
                // reward request is sent.
                if (result is VideoAds.Result.Success) {
                    //展现金币loading
                    val loadingDialog = LoadingDialog(fragment.requireContext(), true)
                    loadingDialog.show()
                    val body = JSONObject().apply {
                        put("user_id", IdiomConfigManager.config.getUserIdString())
                        // The -1 from the no-video path is left out of the body, while a cpm of 0
                        // or more is sent.
                        if (result.cpm >= 0) {
                            put("cpm", result.cpm)
                        }
                    }
                    //进行激励金币奖励上报
                    val talk = withContext(Dispatchers.IO) {
                        talkWithServer(
                            "idiomDollReward",
                            RewardTalkRequest("idiomDollReward", body),
                            RewardBean::class.java
                        )
                    }
                    loadingDialog.dismiss()
                    if (talk !is TalkResult.Success<*>) {
                        //异常，这里简单处理下
                        ToastUtils.show((talk as TalkResult.Failure).msg)
                        return@launch
                    }
                    // If the fragment is detached, the stats event and the coin dialog are
                    // skipped.
                    if (fragment.isDetached) return@launch
                    //领取成功
                    StatsManager.instance.onEvent("cultivate_part", "yuanbao_reward_succ")
                    //展现临时对话框
                    val activity = fragment.requireActivity()
                    val bean = talk.data as RewardBean
                    RewardCoinDialog(
                        activity,
                        bean.jinbi_change_amount ?: 0
                    ).show()
                }
            }
        }
    }

    private suspend fun <T : Any> talkWithServer(key: String, request: BaseRequest, clazz: Class<T>): TalkResult<*> {
        // Any exception leaves response as null, which ends as Failure(-1, "").
        val response = try {
            RequestExecutor.execute(key, IdiomConfigManager.config.getUrl(), request)
        } catch (e: Exception) {
            null
        }
        // The server wraps each result under the same key that was used for the request.
        val talk = response?.optJSONObject(key)
        Logger.info("TalkWithServer", "$key: $talk")
        // If the key object is missing, errno is -1. If only the errno field is missing, optInt
        // returns 0, and the outcome then depends on data alone.
        val errno: Int = talk?.optInt("errno") ?: -1
        val msg: String = talk?.optString("msg") ?: ""
        val data: JSONObject? = talk?.optJSONObject("data")
        val javabean = data?.let { GsonUtils.fromJson(it.toString(), clazz) }
        // Success needs both errno 0 and a data object that parses into clazz.
        if (errno == 0 && javabean != null) {
            return TalkResult.Success(errno, msg, javabean)
        }
        return TalkResult.Failure(errno, msg)
    }
}
