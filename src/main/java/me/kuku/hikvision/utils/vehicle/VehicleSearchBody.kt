/*
 * Mutable holder for one vehicle record that search converts from the response's data page;
 * strings default to empty and numeric codes to 0.
 */
package me.kuku.hikvision.utils.vehicle

class VehicleSearchBody {
    var vehicleId = ""
    var plateNo = ""
    var personId = ""
    var regionIndexCode = ""
    var plateType = 0
    var plateColor = 0
    var vehicleType = 0
    var vehicleColor = 0
    var description = ""
    var createTime = ""
    var updateTime = ""
    var regionName = ""
    var regionPath = ""
    var regionPathName = ""
    var isBandPerson = ""
    var personName = ""
    var orgPath = ""
    var orgPathName = ""
}
