/*
 * Mutable data class pairing an integer clientId with a string vehicleId.
 */
package me.kuku.pojo

data class SuccessCar (
    var clientId: Int = 0,
    var vehicleId: String = ""
)
