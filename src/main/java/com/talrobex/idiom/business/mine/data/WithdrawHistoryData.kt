package com.talrobex.idiom.business.mine.data

/**
 * One withdrawal of the player: the money in yuan and when it was made (epoch millis).
 */
data class WithdrawHistoryData(
    val money: String = "0.00",
    val time: Long = 0,
)
