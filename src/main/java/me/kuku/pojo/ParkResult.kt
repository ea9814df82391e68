/*
 * Holds a park's codes, name and its total and remaining place counts in one mutable holder.
 */
package me.kuku.pojo

/**
 * Strings default to empty and counts to zero, so no field is nullable.
 */
data class ParkResult(
    var parkSyscode: String = "",
    var parkName: String = "",
    var parentParkSyscode: String = "",
    var totalPlace: Int = 0,
    var totalPermPlace: Int = 0,
    var totalReservePlace: Int = 0,
    var leftPlace: Int = 0,
    var leftPermPlace: Int = 0,
    var leftReservePlace: Int = 0
)
