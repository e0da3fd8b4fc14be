package com.talrobex.idiom.business.mm.data

import com.google.gson.annotations.SerializedName

/**
 * The server's A/B groups for this player: the second gate mode, whether the gate rewards count
 * on a login, the second withdraw screen and the VIP new-user amount.
 */
data class AB(
    @SerializedName("second_gate")
    val secondGate: Boolean,
    @SerializedName("login_needed")
    val loginNeeded: Boolean,
    @SerializedName("withdraw_model2")
    val withdrawModel2: Boolean,
    @SerializedName("vip")
    val vip: Boolean,
)
