/*
 * Weekly schedule for a zone: seven day flags plus a daily start-to-end time window, checked
 * against the device clock by isActiveNow. toDayMask and fromDayMask convert only the day flags to
 * and from a seven-bit integer, where zero means always on.
 */
package com.garneto.core.model

data class ZoneSchedule(
    val alwaysOn: Boolean = true,
    val monday: Boolean = true,
    val tuesday: Boolean = true,
    val wednesday: Boolean = true,
    val thursday: Boolean = true,
    val friday: Boolean = true,
    val saturday: Boolean = true,
    val sunday: Boolean = true,
    val startHour: Int = 0,
    val startMinute: Int = 0,
    val endHour: Int = 23,
    val endMinute: Int = 59
) {
    /**
     * Reads the current day and time from Calendar using the default time zone and locale.
     */
    fun isActiveNow(): Boolean {
        if (alwaysOn) return true
        val cal = java.util.Calendar.getInstance()
        val dayOfWeek = cal.get(java.util.Calendar.DAY_OF_WEEK)
        val hour = cal.get(java.util.Calendar.HOUR_OF_DAY)
        val min = cal.get(java.util.Calendar.MINUTE)
        val todayActive = when(dayOfWeek) {
            java.util.Calendar.MONDAY -> monday
            java.util.Calendar.TUESDAY -> tuesday
            java.util.Calendar.WEDNESDAY -> wednesday
            java.util.Calendar.THURSDAY -> thursday
            java.util.Calendar.FRIDAY -> friday
            java.util.Calendar.SATURDAY -> saturday
            java.util.Calendar.SUNDAY -> sunday
            else -> false
        }
        if (!todayActive) return false
        // Compares minutes since midnight with both ends included, so 09:30 to 17:00 becomes
        // 570..1020; when the start is later than the end, the range is empty and the result is
        // false.
        val nowMinutes = hour * 60 + min
        val startMinutes = startHour * 60 + startMinute
        val endMinutes = endHour * 60 + endMinute
        return nowMinutes in startMinutes..endMinutes
    }
    
    /**
     * Bit n matches Calendar.DAY_OF_WEEK minus one, so Sunday is bit 0; Monday to Friday gives 62.
     */
    fun toDayMask(): Int {
        var mask = 0
        if (monday) mask = mask or (1 shl 1)
        if (tuesday) mask = mask or (1 shl 2)
        if (wednesday) mask = mask or (1 shl 3)
        if (thursday) mask = mask or (1 shl 4)
        if (friday) mask = mask or (1 shl 5)
        if (saturday) mask = mask or (1 shl 6)
        if (sunday) mask = mask or (1 shl 0)
        return mask
    }
    companion object {
        /**
         * Any nonzero mask clears alwaysOn and leaves the hours at the 00:00 to 23:59 defaults, so
         * an all-days mask of 127 decodes with alwaysOn false.
         */
        fun fromDayMask(mask: Int): ZoneSchedule {
            return ZoneSchedule(
                alwaysOn = mask == 0,
                monday = (mask and (1 shl 1)) != 0,
                tuesday = (mask and (1 shl 2)) != 0,
                wednesday = (mask and (1 shl 3)) != 0,
                thursday = (mask and (1 shl 4)) != 0,
                friday = (mask and (1 shl 5)) != 0,
                saturday = (mask and (1 shl 6)) != 0,
                sunday = (mask and (1 shl 0)) != 0
            )
        }
    }
}
