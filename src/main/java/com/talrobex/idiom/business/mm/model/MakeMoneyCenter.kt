package com.talrobex.idiom.business.mm.model

import api.ApiConfig
import com.idiom.app.R
import app.user.UserManager
import com.talrobex.idiom.business.mm.data.MakeMoneyData
import com.talrobex.idiom.library.idiom.bean.RewardBean
import core.AppContext
import gson.GsonUtils
import log.Logger
import org.json.JSONObject
import prefs.SpUtils
import request.BaseRequest
import request.RequestExecutor
import server.TalkResult
import server.talk
import toast.ToastUtils

/**
 * The player's money: coins (jinbi), red envelopes (hongbao) and cash (yuan), kept locally and
 * set by the server's answers; the make-money data (rates, tasks, A/B groups) of the last
 * refresh; and the task, sign-in and video rewards claimed from the server.
 */
object MakeMoneyCenter {

    private const val TAG = "MakeMoneyCenter"
    private const val SP_COINS = "sp_mm_coins"
    private const val SP_RED_ENVELOPES = "sp_mm_red_envelopes"
    private const val SP_CASH = "sp_mm_cash"

    /**
     * The make-money data of the last refresh; null before the first.
     */
    @Volatile
    var data: MakeMoneyData? = null
        private set

    /**
     * The coin balance, or with todayLeft the coins that can still be earned today.
     */
    @JvmOverloads
    fun getCoins(todayLeft: Boolean = false): Int {
        return if (todayLeft) data?.leftTodayMaxGold ?: 0 else SpUtils.getInt(SP_COINS, 0)
    }

    fun getRedEnvelopes(): Int {
        return SpUtils.getInt(SP_RED_ENVELOPES, 0)
    }

    /**
     * The cash balance in yuan, or with todayLeft what the coins still to be earned today are
     * worth at the coin rate.
     */
    @JvmOverloads
    fun getMoney(todayLeft: Boolean = false): Double {
        if (!todayLeft) {
            return SpUtils.getString(SP_CASH, "0").toDoubleOrNull() ?: 0.0
        }
        val rate = data?.luBiConfig?.goldRate ?: 0
        return if (rate > 0) getCoins(true).toDouble() / rate else 0.0
    }

    /**
     * Takes the balances an answer brings; a null one stays as it is.
     */
    fun updateBalances(coins: Int?, redEnvelopes: Int?, cash: String?) {
        coins?.let { SpUtils.putInt(SP_COINS, it) }
        redEnvelopes?.let { SpUtils.putInt(SP_RED_ENVELOPES, it) }
        cash?.let { SpUtils.putString(SP_CASH, it) }
    }

    /**
     * Adds coins and red envelopes the player was shown receiving to the balances.
     */
    fun addBalances(coins: Int, redEnvelopes: Int) {
        updateBalances(getCoins() + coins, getRedEnvelopes() + redEnvelopes, null)
    }

    fun isVisitorMakeMoneyEnabled(): Boolean {
        return (data?.visitorMax ?: 0) > 0
    }

    /**
     * Loads the make-money data and the balances it holds. With showError a refusal or a failed
     * talk is shown.
     */
    fun refreshBalance(showError: Boolean) {
        RequestExecutor.execute(ApiConfig.SERVER_URL, object : BaseRequest() {
            override fun getKey(): String {
                return "makeMoneyData"
            }

            override fun buildParams(): JSONObject {
                return JSONObject().put("user_id", UserManager.getUserId())
            }

            override fun onResponse(success: Boolean, result: JSONObject?): Boolean {
                Logger.info(TAG, "$key,$success,$result")
                val loaded = result?.takeIf { success && it.optInt("errno", -1) == 0 }
                    ?.optJSONObject("data")
                    ?.let { GsonUtils.fromJson(it.toString(), MakeMoneyData::class.java) }
                if (loaded == null) {
                    if (showError) {
                        ToastUtils.show(result?.optString("msg") ?: AppContext.getContext().getString(R.string.net_error))
                    }
                    return false
                }
                updateBalances(loaded.luBiConfig.balance, loaded.luBiConfig.hongbaoBalance, loaded.luBiConfig.moneyBalance)
                data = loaded
                return true
            }
        })
    }

    /**
     * Counts a reward video watched to its end on the server, which raises the player's level and
     * the video tasks.
     */
    fun grantReward() {
        UserManager.requestWatchVideoIncrease()
    }

    /**
     * Claims the reward of a task (and of its step num, for list tasks), with the cpm of the video
     * watched for it (-1: none). Returns the reward, or the server's message when it refuses.
     */
    suspend fun receiveTaskReward(action: String, num: Int = 0, cpm: Int = -1): Any? {
        val params = JSONObject()
            .put("user_id", UserManager.getUserId())
            .put("action", action)
            .put("num", num)
        if (cpm >= 0) {
            params.put("cpm", cpm)
        }
        return when (val result = talk<RewardBean>("receiveTaskReward", params)) {
            is TalkResult.Success -> result.data.also { it.updateBalances() }
            is TalkResult.Failure -> result.msg
        }
    }

    suspend fun receiveAdTaskReward(action: String, num: Int, cpm: Int): Any? {
        return receiveTaskReward(action, num, cpm)
    }

    /**
     * Signs in for today, or with double doubles today's sign-in reward (-1: no task).
     */
    suspend fun signIn(double: Boolean, taskType: Int, taskId: Int): Boolean {
        return sign(double, -1, taskType, taskId)
    }

    /**
     * Signs in for today, or with double doubles today's sign-in reward for a video's cpm.
     */
    suspend fun checkIn(double: Boolean = false, cpm: Int = -1): Boolean {
        return sign(double, cpm, -1, -1)
    }

    private suspend fun sign(double: Boolean, cpm: Int, taskType: Int, taskId: Int): Boolean {
        val params = JSONObject()
            .put("user_id", UserManager.getUserId())
            .put("double", if (double) 1 else 0)
            .put("task_type", taskType)
            .put("task_id", taskId)
        if (cpm >= 0) {
            params.put("cpm", cpm)
        }
        val result = talk<RewardBean>("signIn", params)
        if (result is TalkResult.Success) {
            result.data.updateBalances()
        }
        return result is TalkResult.Success
    }
}
