/*
 * Pairs a total count with a mutable list of DoorReader entries.
 */
package me.kuku.hikvision.utils.door

class DoorReaderRangeResponse {
    var total = 0
    var list: MutableList<DoorReader> = mutableListOf()
}
