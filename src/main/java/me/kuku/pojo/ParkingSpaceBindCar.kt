/*
 * Carries spaceNos, floorSyscode and plateNos strings, plus an optional bindType.
 */
package me.kuku.pojo

data class ParkingSpaceBindCar(
    var spaceNos: String = "",
    var floorSyscode: String = "",
    var plateNos: String = "",
    var bindType: Int? = null
)
