package com.talrobex.idiom.business.mm.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * The balance fields are var, so they can be changed on an existing instance; the rates and
 * withdrawal lists are read-only.
 */
data class LuBiConfig(
    @c_2("kaiguan")
    val enable: Boolean,
    @c_2("new_user_hongbao")
    val newUserHongBao: Boolean,
    @c_2("option_values")
    val tiXianTasks: List<TiXian>,
    @c_2("yuanbao_withdraw")
    val YuanbaoWithdraws: List<YuanbaoWithdraw>,
    @c_2("hongbao_withdraw")
    val HongbaoWithdraws: List<HongbaoWithdraw>,
    @c_2("hongbao_huilv")
    val hongbaoHuilv: Int,
    @c_2("hongbao_balance")
    var hongbaoBalance: Int,
    @c_2("lubiHuilv")
    val goldRate: Int,
    @c_2("day_max")
    val dayMax: Int,
    @c_2("lubi_balance")
    var balance: Int,
    @c_2("account")
    var moneyBalance:String
)
