/*
 * Mutable vehicle record in which every property has a default, so Kotlin also generates a
 * no-argument constructor.
 */
package me.kuku.pojo

/**
 * The four type and colour codes default to the string "0"; only personId and description may be
 * null.
 */
data class EditCar(
    var vehicleId: String = "",
    var plateNo: String = "",
    var personId: String? = null,
    var plateType: String = "0",
    var plateColor: String = "0",
    var vehicleType: String = "0",
    var vehicleColor: String = "0",
    var description: String? = null,
)
