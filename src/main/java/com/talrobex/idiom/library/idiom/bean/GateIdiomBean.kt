package com.talrobex.idiom.library.idiom.bean

/**
 * One idiom of a gate: its text and the positions of the characters the player fills in. id is
 * the player's saved-idiom record (0 when not saved).
 */
data class GateIdiomBean(
    var id: Int = 0,
    var idiom_id: Int = 0,
    var idiom: String = "",
    var blanks: List<Int> = emptyList(),
)
