package com.garneto.feature.family.api

/**
 * Each part is zero-padded to two digits: (9, 5, 17, 30) gives "09:05 - 17:30".
 */
fun formatTimeRange(startH: Int, startM: Int, endH: Int, endM: Int): String {
    val start = "${startH.toString().padStart(2, '0')}:${startM.toString().padStart(2, '0')}"
    val end   = "${endH.toString().padStart(2, '0')}:${endM.toString().padStart(2, '0')}"
    return "$start - $end"
}

// Bit n of the mask marks day n of the week, starting with Monday, as the itinerary editors set it.
fun Int.toDayNames(): String {
    val names = listOf("L", "M", "M", "J", "V", "S", "D")
    // Mask 17 sets bits 0 and 4, giving "LV"; bits above 6 are ignored.
    return (0..6).filter { (this and (1 shl it)) != 0 }.map { names[it] }.joinToString("")
}
