package com.talrobex.idiom.business.user

/**
 * The app's user as the server describes it. visitor tells how the user came: 1 from the
 * device's visitor session, 2 from a login.
 */
data class User(
    val id: String? = null,
    val create_time: Long = 0,
    val level: Int = 0,
    val visitor: Int = 0,
) {

    val isVisitor: Boolean
        get() = visitor == 1

    val isLogin: Boolean
        get() = visitor == 2 && !id.isNullOrEmpty()

    companion object {

        /**
         * No user.
         */
        @JvmStatic
        fun empty(): User {
            return User()
        }
    }
}
