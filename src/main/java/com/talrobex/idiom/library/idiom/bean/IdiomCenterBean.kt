package com.talrobex.idiom.library.idiom.bean

import com.google.gson.annotations.SerializedName

/**
 * The idiom center: the player's gate, energy, props and doll, the gate from which a logged-out
 * player must log in, and the coin balance.
 */
data class IdiomCenterBean(
    var gate: IdiomGateBean = IdiomGateBean(),
    var energy: Int = 0,
    var daoju: List<IdiomDaojuBean> = emptyList(),
    var doll: DollBean? = null,
    var must_login_gate: Int = 0,
    var welcome_back: Boolean = false,
    @SerializedName("got_gate_step_reward")
    var gotGateStepReward: Int = 0,
    @SerializedName("user_level")
    var userLevel: Int = 0,
    @SerializedName("idiom_cash_gate")
    var idiomCashGate: Int = 0,
    var jinbi_balance: Int? = null,
)
