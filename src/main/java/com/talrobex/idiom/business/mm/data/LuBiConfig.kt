/*
 * Gson-mapped withdrawal and balance settings, keyed by the JSON names in the annotations; the
 * withdrawal option lists, rates and limits are read-only, while hongbaoBalance, balance and
 * moneyBalance are var so the held values can be updated in place after parsing.
 */
package com.talrobex.idiom.business.mm.data

import com.google.gson.annotations.SerializedName

data class LuBiConfig(
    @SerializedName("kaiguan")
    val enable: Boolean,
    @SerializedName("new_user_hongbao")
    val newUserHongBao: Boolean,
    @SerializedName("option_values")
    val tiXianTasks: List<TiXian>,
    @SerializedName("yuanbao_withdraw")
    val yuanbaoWithdraws: List<YuanbaoWithdraw>,
    @SerializedName("hongbao_withdraw")
    val hongbaoWithdraws: List<HongbaoWithdraw>,
    @SerializedName("hongbao_huilv")
    val hongbaoHuilv: Int,
    @SerializedName("hongbao_balance")
    var hongbaoBalance: Int,
    @SerializedName("lubiHuilv")
    val goldRate: Int,
    @SerializedName("day_max")
    val dayMax: Int,
    @SerializedName("lubi_balance")
    var balance: Int,
    @SerializedName("account")
    var moneyBalance:String
)
