package com.talrobex.idiom.business.servant.bean

/**
 * Energy the servants brought (a servant given back, a doubled offline profit) and the energy after.
 */
data class ObtainEnergy(
    val energy_change: Int = 0,
    val energy: Int = 0,
)
