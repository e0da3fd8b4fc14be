package com.talrobex.idiom.library.idiom.bean

import com.talrobex.idiom.business.mm.model.MakeMoneyCenter

/**
 * A reward the server granted: what each currency changed by and its balance after (coins =
 * jinbi, red envelopes = hongbao, cash = qianbao in yuan). Fields the answer lacks stay null.
 */
open class RewardBean(
    val jinbi_change_amount: Int? = null,
    val jinbi_balance: Int? = null,
    val hongbao_change_amount: Int? = null,
    val hongbao_balance: Int? = null,
    val qianbao_change_amount: String? = null,
    val qianbao_balance: String? = null,
) {
    /**
     * Takes the balances this answer brings into the app's balances.
     */
    fun updateBalances() {
        MakeMoneyCenter.updateBalances(jinbi_balance, hongbao_balance, qianbao_balance)
    }
}

/**
 * The answer to a gate reward claimed in coins or in cash.
 */
class RewardBean2 : RewardBean()

/**
 * The answer to a gate reward claimed with a video's cpm, in coins and red envelopes.
 */
class RewardBeanMode2 : RewardBean()
