package com.talrobex.idiom.business.mm.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * The only mutable values in this payload are the balances inside luBiConfig; all other properties
 * are val.
 */
data class MakeMoneyData(
    @c_2("left_today_max_jinbi")
    val leftTodayMaxGold: Int,
    @c_2("lubi_config")
    val luBiConfig: LuBiConfig,
    @c_2("tixian_config")
    val tiXianConfig: List<Int>,
    @c_2("list_renwu_config")
    val listTask: ListTaskConfig,
    @c_2("yaoqingma")
    val inviteCode: String,
    @c_2("renwu_config")
    val taskList: List<NormalTask>,
    @c_2("visitor_max")
    val visitorMax: Int,
    @c_2("ab")
    val ab: AB
)
