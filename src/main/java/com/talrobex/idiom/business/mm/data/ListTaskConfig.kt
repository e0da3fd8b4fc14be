package com.talrobex.idiom.business.mm.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * 列表任务 Data
 */
data class ListTaskConfig(
    @c_2("idiom_task")
    val idiomTask: ListTask?,
    @c_2("video_task")
    val videoTask: ListTask?,
    @c_2("tixian_task")
    val tiXianTask: ListTask?,
    @c_2("recruit_task")
    val recruitTask: ListTask?,
    @c_2("upgrade_task")
    val upgradeTask: ListTask?,
    @c_2("time_idiom_task")
    val timeIdiomTask: ListTask?,
)
