package com.talrobex.idiom.business.mine.data

/**
 * An idiom the player saved: the saved record's id and the idiom's id.
 */
data class MyIdiomData(
    val id: Int = 0,
    val idiom_id: Int = 0,
)
