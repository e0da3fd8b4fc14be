package com.talrobex.idiom.business.mm.data

import com.google.gson.annotations.SerializedName

/**
 * 列表任务 Data
 */
data class ListTaskConfig(
    @SerializedName("idiom_task")
    val idiomTask: ListTask?,
    @SerializedName("video_task")
    val videoTask: ListTask?,
    @SerializedName("tixian_task")
    val tiXianTask: ListTask?,
    @SerializedName("recruit_task")
    val recruitTask: ListTask?,
    @SerializedName("upgrade_task")
    val upgradeTask: ListTask?,
    @SerializedName("time_idiom_task")
    val timeIdiomTask: ListTask?,
)
