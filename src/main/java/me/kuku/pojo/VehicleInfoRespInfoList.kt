/*
 * Holds one vehicle's region, ID, plate, card, linked person and category, all as strings.
 */
package me.kuku.pojo

/**
 * Every property defaults to an empty string, so Kotlin also generates a no-argument constructor.
 */
data class VehicleInfoRespInfoList(
    var regionIndexCode: String = "",
    var vehicleId: String = "",
    var plateNo: String = "",
    var cardNo: String = "",
    var personId: String = "",
    var personName: String = "",
    var categoryCode: String = "",
    var categoryName: String = ""
)
