package com.talrobex.idiom.business.servant.bean

/**
 * Some hours of the servants' energy paid at once: how much, the energy after and how many more
 * speed-ups are left today.
 */
data class EnergySpeedUp(
    val energy_change: Int = 0,
    val energy: Int = 0,
    val times_left: Int = 0,
)
