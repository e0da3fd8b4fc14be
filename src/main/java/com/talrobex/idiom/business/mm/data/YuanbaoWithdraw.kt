package com.talrobex.idiom.business.mm.data

import com.google.gson.annotations.SerializedName

/**
 * A withdrawal paid with coins: the yuan it gives and the coins it costs.
 */
data class YuanbaoWithdraw(
    @SerializedName("money")
    val money: String,
    @SerializedName("yuanbao")
    val yuanbao: Int,
)
