/*
 * Pairs a total count with one list of device records.
 */
package me.kuku.hikvision.utils.door

class DoorAcsDeviceRangeResponse {

    var total: Int = 0
    var list: List<DoorAcsDevice> = mutableListOf()

}
