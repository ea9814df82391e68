/*
 * Holds one vehicle record as a mutable data class in which every field has a default, so an
 * instance can be created empty and filled in later; validity periods are kept as two lists, the
 * previous ones and the new ones.
 */
package me.kuku.pojo

import java.time.LocalDateTime
import me.kuku.utils.DateTimeFormatterUtils

/**
 * The newTimeStr default is recomputed from the current clock on each construction that omits it,
 * so instances made on different days get different periods.
 */
data class Vehicle(
    var vehicleId: String = "",
    var plateNo: String = "",
    var personName: String = "",
    var personId: String = "",
    var orgIndexCode: String = "",
    var cardNo: String = "",
    var plateType: Int = 0,
    var plateColor: Int = 0,
    var vehicleType: Int = 0,
    var vehicleColor: Int = 0,
    var vehicleGroup: String = "",
    var mark: String = "",
    var isFreeScene: Boolean = true,
    var parkIds: String = "",
    var prevTimeStr: List<VehicleTime> = listOf(),
    // by default a single period from today to 100 years from now
    var newTimeStr: List<VehicleTime> = listOf(VehicleTime(DateTimeFormatterUtils.formatNow("yyyy-MM-dd"), DateTimeFormatterUtils.format(LocalDateTime.now().plusYears(100), "yyyy-MM-dd")))
)
