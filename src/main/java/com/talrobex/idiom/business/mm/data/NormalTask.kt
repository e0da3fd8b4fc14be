package com.talrobex.idiom.business.mm.data

import com.google.gson.annotations.SerializedName

/**
 * A task of the task list. status: 0 to do, 1 reward waiting, 2 done for today.
 */
data class NormalTask(
    @SerializedName("desc")
    val desc: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("url")
    val url: String?,
    @SerializedName("status")
    val status: Int,
) : BaseTask {

    override val taskDesc: String
        get() = desc

    override val taskAction: String
        get() = action

    override val URL: String
        get() = url ?: ""

    override fun finished(): Boolean {
        return status == 2
    }

    override fun receivable(): Boolean {
        return status == 1
    }
}
