package com.talrobex.idiom.business.servant.bean

/**
 * The servants' home: the level in each slot (0 for an empty one), the gold and energy, the
 * highest level reached, the energy the servants earn an hour and the energy they earned while
 * the player was away (paid when the home is reopened).
 */
data class ServantHomeData(
    val servants: List<Int> = emptyList(),
    val gold: Int = 0,
    val energy: Int = 0,
    val max_level: Int = 1,
    val energy_per_hour: Int = 0,
    val offline_energy: Int = 0,
)
