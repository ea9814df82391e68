/*
 * Holds one parking space record as a mutable data class, with every property defaulted so it can
 * be built without arguments and filled field by field.
 */
package me.kuku.pojo

/**
 * Text fields default to empty strings rather than null, and state starts at 0.
 */
data class ParkSpace(
    var spaceSyscode: String = "",
    var spaceNo: String = "",
    var parkSyscode: String = "",
    var parkName: String = "",
    var floorSyscode: String = "",
    var floorName: String = "",
    var longitude: String = "",
    var latitude: String = "",
    var cameraSyscode: String = "",
    var state: Int = 0,
    var parkingTime: String = "",
    var spacePicUri: String = "",
    var plateNoPicUri: String = "",
    var aswSyscode: String = "",
    var plateNos: String = "",
    var alarmPlateNos: String = "",
    var spaceType: String = ""
)
