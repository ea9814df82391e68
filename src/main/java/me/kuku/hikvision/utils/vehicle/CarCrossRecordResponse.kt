/*
 * Holds one vehicle crossing record at a park entrance and roadway. It keeps the release details,
 * the plate and vehicle attributes as numeric codes, and the picture URIs.
 */
package me.kuku.hikvision.utils.vehicle

class CarCrossRecordResponse {
    var crossRecordSyscode = ""
    var parkSyscode = ""
    var parkName = ""
    var entranceSyscode = ""
    var entranceName = ""
    var roadwaySyscode = ""
    var roadwayName = ""
    var vehicleOut = 0
    /**
     * -1-非法开闸 1-人工开闸 0-自动开闸
     */
    var releaseMode = 0
    /**
     * The release codes default to 0, and for releaseMode 0 also means automatic opening, so a
     * missing value reads as automatic.
     */
    var releaseResult = 0
    var releaseWay = 0
    var releaseReason = 0
    var plateNo = ""
    var cardNo = ""
    var vehicleColor = 0
    var vehicleType = 0
    var plateColor = 0
    var plateType = 0
    var carCategory = ""
    var carCategoryName = ""
    var vehiclePicUri = ""
    var plateNoPicUri = ""
    var facePicUri = ""
    var aswSyscode = ""
    /**
     * The times are kept as the text received, and no code here parses them.
     */
    var crossTime = ""
    var createTime = ""
}
