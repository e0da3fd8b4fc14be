package com.talrobex.idiom.business.servant.bean

/**
 * Free energy taken: how much, the energy after and how many more times it can be taken today.
 */
data class FreeObtainEnergy(
    val energy_change: Int = 0,
    val energy: Int = 0,
    val times_left: Int = 0,
)
