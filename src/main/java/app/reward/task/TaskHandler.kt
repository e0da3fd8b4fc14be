/*
 * Routes reward-center task taps to the matching claim flow and reports each outcome through a
 * callback. handleTask picks a branch from the task's action string. Some actions claim straight
 * through MakeMoneyCenter, some open a page while not yet claimable, and some require a rewarded
 * video whose cpm is passed into the claim. The sign methods handle check-in the same way,
 * optionally doubling it after a video. All work runs in the activity's lifecycleScope, so a
 * callback may never run if the activity is destroyed first.
 */
package app.reward.task

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.idiom.app.R
import com.talrobex.idiom.application.IdiomApplication
import com.talrobex.idiom.business.mm.InviteFriendActivity
import com.talrobex.idiom.business.mm.data.BaseTask
import com.talrobex.idiom.business.mm.data.SubTask
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter
import com.talrobex.idiom.business.web.BrowserActivity
import ads.VideoAds
import app.adconfig.AdConfigManager
import app.device.DeviceUtils
import log.Logger
import toast.ToastUtils
import kotlinx.coroutines.launch

/**
 * 任务处理器
 */
class TaskHandler(val activity: FragmentActivity) {

    /**
     * A null task returns without calling the callback, and so does an action that matches no
     * branch. Otherwise the callback gets a claim result, null, or a message string.
     */
    fun handleTask(task: BaseTask?, subTask: SubTask? = null, callback: (Any?) -> Unit) {
        task ?: return
        activity.lifecycleScope.launch {
            val taskAction = task.taskAction
            when (taskAction) {
                "xianshihongbaoyu",
                "niudanyoujiang",
                "tiantianlingxianjin",
                "bt_xingyunzhuanpan" ->
                    if (task.receivable()) {
                        callback(MakeMoneyCenter.receiveTaskReward(taskAction))
                    } else {
                        // While the task is not receivable, this opens the task's URL in the
                        // browser activity and reports null, since nothing was claimed.
                        activity.startActivity(BrowserActivity.createIntent(task.URL))
                        callback(null)
                    }

                "yaoqinghaoyou" ->
                    if (task.receivable()) {
                        callback(MakeMoneyCenter.receiveTaskReward(taskAction))
                    } else {
                        InviteFriendActivity.start(activity)
                        callback(null)
                    }

                "dailinghongbao",
                "hongbaoshu",
                "xianshifuli" -> {
                    if (task.receivable()) {
                        // Chooses the icon shown with the video prompt. Ad-enabled builds always
                        // use icon_new_user_red2; otherwise "dailinghongbao" gets the gold icon
                        // and the other two actions get icon_new_user_red.
                        val icon = when {
                            IdiomApplication.isAdEnabled() -> R.drawable.icon_new_user_red2
                            taskAction == "dailinghongbao" -> R.drawable.icon_idiom_reward_gold
                            else -> R.drawable.icon_new_user_red
                        }
                        val cpm =
                            VideoAds.show(activity, "home_task_reward_video", icon, taskAction)
                        // Any cpm of -1 or below is treated as no reward, so the claim is skipped.
                        // For example, a cpm of 0 still goes on to claim.
                        if (cpm <= -1) {
                            callback(null)
                            return@launch
                        }
                        callback(MakeMoneyCenter.receiveTaskReward(taskAction, cpm = cpm))
                    } else {
                        // In this branch, a task that is not receivable reports the daily-limit
                        // message string rather than null.
                        callback(activity.getString(R.string.day_max))
                    }
                }

                "mianfeilingqian" -> {
                    if (task.receivable()) {
                        callback(MakeMoneyCenter.receiveTaskReward(taskAction))
                    } else {
                        callback(activity.getString(R.string.day_max))
                    }
                }

                "tixian_task",
                "time_idiom_task",
                "video_task",
                "recruit_task",
                "upgrade_task",
                "idiom_task",
                    -> {
                    // These actions are claimed per subtask, and subTask.num is the amount sent
                    // with the claim. Before any ad, non-whitelisted devices are stopped with a
                    // toast and a null result when filteredSdkIds has exactly 5 entries or
                    // contains 100.
                    if (subTask != null && subTask.receivable()) {
                        // 今日奖励已领完
                        if (!DeviceUtils.isWhitelisted() && (AdConfigManager.getInstance().filteredSdkIds.size == 5 || AdConfigManager.getInstance().filteredSdkIds.contains(100))) {
                            ToastUtils.show(R.string.today_reward_done)
                            callback(null)
                            return@launch
                        }
                        // With ads enabled, only a successful video claims, through
                        // receiveAdTaskReward with that video's cpm. Without ads, the subtask is
                        // claimed directly with no cpm.
                        if (IdiomApplication.isAdEnabled()) {
                            val result = VideoAds.show(
                                activity,
                                source = "task_done_reward",
                            )
                            // Any ad result other than Success claims no reward and reports null.
                            if (result is VideoAds.Result.Success) {
                                Logger.info("zhangsan", "task: $task")
                                Logger.info("zhangsan", "cpm: ${result.cpm}")
                                callback(MakeMoneyCenter.receiveAdTaskReward(taskAction, subTask.num, result.cpm))
                            } else {
                                callback(null)
                            }
                        } else {
                            callback(MakeMoneyCenter.receiveTaskReward(taskAction, subTask.num))
                        }
                    } else {
                        callback(null)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Runs a plain sign-in, passing false as the first flag. The -1 defaults are forwarded
     * unchanged when the caller names no specific task type or id.
     */
    fun sign(taskType: Int = -1, taskId: Int = -1, callback: (Boolean) -> Unit) {
        activity.lifecycleScope.launch {
            callback(MakeMoneyCenter.signIn(false, taskType, taskId))
        }
    }

    /**
     * Asks for the doubled check-in only after a successful video, and does not run a plain
     * check-in first. Any other video result reports false.
     */
    fun signDouble(callback: (Boolean) -> Unit) {
        activity.lifecycleScope.launch {
            val result = VideoAds.show(
                activity,
                source = "check_in_v",
            )
            if (result is VideoAds.Result.Success) {
                callback(MakeMoneyCenter.checkIn(true, result.cpm))
            } else {
                callback(false)
            }
        }
    }

    /**
     * Runs a plain checkIn first and shows the video only if it succeeds, then calls checkIn(true,
     * cpm) for the doubled reward. A false result does not say which step failed.
     */
    fun signThenDouble(callback: (Boolean) -> Unit) {
        activity.lifecycleScope.launch {
            val checkedIn = MakeMoneyCenter.checkIn()
            if (!checkedIn) {
                callback(false)
            } else {
                val result = VideoAds.show(
                    activity,
                    source = "check_in_v",
                )
                if (result is VideoAds.Result.Success) {
                    callback(MakeMoneyCenter.checkIn(true, result.cpm))
                } else {
                    callback(false)
                }
            }
        }
    }
}
