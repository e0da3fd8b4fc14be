package com.talrobex.idiom.library.idiom.bean

/**
 * A prop of the idiom game (named by its action) and how many the player holds.
 */
data class IdiomDaojuBean(
    var action: String = "",
    var count: Int = 0,
) {
    /**
     * Takes the state of the same prop from a newer answer.
     */
    fun fill(other: IdiomDaojuBean) {
        count = other.count
    }
}
