package com.talrobex.idiom.application

import android.content.Context
import android.content.Intent
import api.ApiConfig
import app.idiom.IdiomConfig
import app.user.UserManager
import com.talrobex.idiom.business.mine.money.CashWithdrawActivity
import com.talrobex.idiom.business.mine.money.CashWithdrawModel2Activity
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter
import com.talrobex.idiom.library.idiom.bean.IdiomCenterBean
import gson.GsonUtils
import prefs.SpUtils

/**
 * The app's answers to the idiom module: the game server and its keys, the user, the balances and
 * A/B groups of MakeMoneyCenter, and the center kept on the device. What the app does not answer
 * comes from the module's default.
 */
class AppIdiomConfig : IdiomConfig by IdiomConfig.IdiomConfigHolder.defaultConfig {

    override fun getUrl(): String {
        return ApiConfig.SERVER_URL
    }

    override fun getCenterTag(): String {
        return "idiomCenter"
    }

    override fun getCpmTag(): String {
        return "idiomCpm"
    }

    override fun getGoldTag(): String {
        return "idiomGold"
    }

    override fun getRewardTag(): String {
        return "idiomGateReward"
    }

    override fun getUserIdString(): String {
        return UserManager.getUserId()
    }

    override fun isLogin(): Boolean {
        return UserManager.isLoggedIn()
    }

    override fun isNewUserFlow(): Boolean {
        return UserManager.isUserFresh()
    }

    override fun onLevelChanged(level: Int) {
        UserManager.updateLevel(level)
    }

    /**
     * Keeps the center on the device and takes its coin balance.
     */
    override fun handleCenterBean(bean: IdiomCenterBean) {
        SpUtils.putString("sp_idiom_center", GsonUtils.toJson(bean))
        MakeMoneyCenter.updateBalances(bean.jinbi_balance, null, null)
    }

    override fun getCoins(): Int {
        return MakeMoneyCenter.getCoins()
    }

    override fun setCoins(coins: Int) {
        MakeMoneyCenter.updateBalances(coins, null, null)
    }

    override fun addGold(amount: Int) {
        MakeMoneyCenter.addBalances(amount, 0)
    }

    override fun addRedEnvelope(amount: Int) {
        MakeMoneyCenter.addBalances(0, amount)
    }

    override fun getHoldCash(): String {
        return MakeMoneyCenter.getMoney().toString()
    }

    override fun isSecondGate(): Boolean {
        return MakeMoneyCenter.data?.ab?.secondGate == true
    }

    override fun isLoginNeeded(): Boolean {
        return MakeMoneyCenter.data?.ab?.loginNeeded == true
    }

    override fun isWithdrawModel2(): Boolean {
        return MakeMoneyCenter.data?.ab?.withdrawModel2 == true
    }

    /**
     * The withdraw screen of the player's A/B group.
     */
    override fun createWithdrawIntent(context: Context, taskId: Int): Intent {
        val screen = if (isWithdrawModel2()) CashWithdrawModel2Activity::class.java else CashWithdrawActivity::class.java
        return Intent(context, screen)
    }

    override fun isVip(): Boolean {
        return MakeMoneyCenter.data?.ab?.vip == true
    }
}
