/*
 * Gson-mapped task with subtasks and a daily hour window, exposed through BaseTask: it is
 * receivable when any subtask is and never finished, and checkTime and countdown measure the
 * current local time against the window, defaulting to hours 17 and 22.
 */
package com.talrobex.idiom.business.mm.data

import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class ListTask(
    @SerializedName("desc")
    val desc: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("start_hour")
    val startHour: Int?,
    @SerializedName("end_hour")
    val endHour: Int?,
    @SerializedName("lists")
    val list: List<SubTask>
) : BaseTask {
    fun checkTime(): Int {
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        // With the default hours, 16 gives -1, 17 through 21 give 0, and 22 or later gives 1.
        return if (hour < startHour()) -1 else if (hour >= endHour()) 1 else 0
    }

    fun startHour(): Int {
        return startHour ?: 17
    }

    private fun endHour(): Int {
        return endHour ?: 22
    }

    override val taskDesc: String
        get() = desc

    override val taskAction: String
        get() = action

    override val URL: String
        get() = ""

    override fun finished(): Boolean {
        return false
    }

    override fun receivable(): Boolean {
        return list.any { it.receivable() }
    }

    fun countdown(): Long {
        val cal = Calendar.getInstance()

        val calThen = Calendar.getInstance()
        calThen.set(Calendar.HOUR_OF_DAY, endHour())
        calThen[Calendar.MINUTE] = 0
        calThen[Calendar.SECOND] = 0
        calThen[Calendar.MILLISECOND] = 0

        // The target is today's end hour, so after that hour the result is negative, and integer
        // division truncates toward zero.
        val diff = calThen.timeInMillis - cal.timeInMillis
        return diff / 1000
    }
}
