/*
 * Holds one access-control device record as mutable properties that default to empty strings or
 * zero, so it can be built without arguments; it carries identity, region, network address and
 * capacity counts for each credential kind.
 */
package me.kuku.hikvision.utils.door

class DoorAcsDevice {

    var indexCode: String = ""
    var resourceType: String = ""
    var name: String = ""
    var parentIndexCode: String = ""
    var devTypeCode: String = ""
    var devTypeDesc: String = ""
    var deviceCode: String = ""
    var manufacturer: String = ""
    var regionIndexCode: String = ""
    var regionPath: String = ""
    var treatyType: String = ""
    var cardCapacity: Int = 0
    var fingerCapacity: Int = 0
    var veinCapacity: Int = 0
    var faceCapacity: Int = 0
    var doorCapacity: Int = 0
    var deployId: String = ""
    var netZoneId: String = ""
    var createTime: String = ""
    var updateTime: String = ""
    var description: String = ""
    var acsReaderVerifyModeAbility: String = ""
    var regionName: String = ""
    var regionPathName: String = ""
    var ip: String = ""
    /**
     * The port is kept as a string, like ip, not as a number.
     */
    var port: String = ""
    var capability: String = ""
    var devSerialNum: String = ""
    var dataVersion: String = ""

}
