/*
 * Carries the same three string fields as ParkingSpaceBindCar, without bindType.
 */
package me.kuku.pojo

data class ParkingSpaceUnBindCar(
    var spaceNos: String = "",
    var floorSyscode: String = "",
    var plateNos: String = ""
)
