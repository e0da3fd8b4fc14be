package com.talrobex.idiom.business.mm.data

import com.google.gson.annotations.SerializedName

/**
 * A cash amount that can be withdrawn, in yuan.
 */
data class TiXian(
    @SerializedName("money")
    val money: String,
)
