package com.talrobex.idiom.business.mm.data

/**
 * A task of the make-money page: what it says, the action the server knows it by, the page it
 * opens and whether it is done or has a reward waiting.
 */
interface BaseTask {
    val taskDesc: String
    val taskAction: String
    val URL: String

    fun finished(): Boolean

    fun receivable(): Boolean
}
