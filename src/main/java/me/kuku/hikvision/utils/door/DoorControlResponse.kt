/*
 * Holds one door's control result code and its description text.
 */
package me.kuku.hikvision.utils.door

class DoorControlResponse {

    var doorIndexCode: String = ""
    var controlResultCode: Int = 0
    var controlResultDesc: String = ""

}
