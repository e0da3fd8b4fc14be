package com.talrobex.idiom.business.servant.bean

/**
 * A bought servant: the slot it went to, its level and the gold left.
 */
data class BuyServentData(
    val index: Int = 0,
    val level: Int = 0,
    val gold: Int = 0,
)
