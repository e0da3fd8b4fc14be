package com.talrobex.idiom.business.mm.data

import com.google.gson.annotations.SerializedName

/**
 * One step of a list task: reach num (idioms, videos, ...) for jinbi coins. status: 0 not
 * reached, 1 reward waiting, 2 received.
 */
data class SubTask(
    @SerializedName("num")
    val num: Int,
    @SerializedName("jinbi")
    val jinbi: Int,
    @SerializedName("status")
    val status: Int,
) {
    fun receivable(): Boolean {
        return status == 1
    }
}
