package com.talrobex.idiom.business.servant.bean

/**
 * The player's servants of the top level and the day's dividend they share in, in yuan.
 */
data class PlayerShareDividends(
    val dividend_servants: Int = 0,
    val day_dividend: String = "0.00",
)
