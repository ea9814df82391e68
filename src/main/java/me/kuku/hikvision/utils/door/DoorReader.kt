/*
 * Describes one reader device as flat mutable properties; every one is a String defaulting to
 * empty except sort.
 */
package me.kuku.hikvision.utils.door

class DoorReader {
    var resourceType = ""
    var indexCode = ""
    var name = ""
    var regionIndexCode = ""
    var regionPath = ""
    var ip = ""
    var port = ""
    var deviceCode = ""
    var deviceKey = ""
    var deviceModel = ""
    var deviceType = ""
    var dataVersion = ""
    var netZoneId = ""
    var deployId = ""
    var communicationMode = ""
    var parentIndexCode = ""
    /**
     * The only numeric field, defaulting to 0; port, capacities and timestamps are all kept as
     * text instead.
     */
    var sort = 0
    var capability = ""
    var createTime = ""
    var updateTime = ""
    var description = ""
    var comId = ""
    var doorNo = ""
    var acsReaderCardCapacity = ""
    var acsReaderFingerCapacity = ""
    var acsReaderFaceCapacity = ""
    var regionPathName = ""
    var regionName = ""
}
