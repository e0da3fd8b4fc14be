package com.talrobex.idiom.business.mm.data

import com.google.gson.annotations.SerializedName

/**
 * A withdrawal paid with red envelopes: the yuan it gives and the red envelopes it costs.
 */
data class HongbaoWithdraw(
    @SerializedName("money")
    val money: String,
    @SerializedName("hongbao")
    val hongbao: Int,
)
