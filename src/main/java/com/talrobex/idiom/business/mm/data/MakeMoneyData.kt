/*
 * Root Gson-mapped payload that bundles the withdrawal config, list task config, normal task list
 * and other values, with each property taking its JSON key from its SerializedName annotation.
 */
package com.talrobex.idiom.business.mm.data

import com.google.gson.annotations.SerializedName

data class MakeMoneyData(
    @SerializedName("left_today_max_jinbi")
    val leftTodayMaxGold: Int,
    @SerializedName("lubi_config")
    val luBiConfig: LuBiConfig,
    @SerializedName("tixian_config")
    val tiXianConfig: List<Int>,
    @SerializedName("list_renwu_config")
    val listTask: ListTaskConfig,
    @SerializedName("yaoqingma")
    val inviteCode: String,
    @SerializedName("renwu_config")
    val taskList: List<NormalTask>,
    @SerializedName("visitor_max")
    val visitorMax: Int,
    @SerializedName("ab")
    val ab: AB
)
