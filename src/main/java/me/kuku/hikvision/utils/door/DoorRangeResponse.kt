/*
 * Pairs a total count with a list of Door entries.
 */
package me.kuku.hikvision.utils.door

class DoorRangeResponse {
    var total = 0
    var list: List<Door> = mutableListOf()
}
