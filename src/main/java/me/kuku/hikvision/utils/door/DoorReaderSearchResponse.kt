/*
 * One page of reader search results, empty by default.
 */
package me.kuku.hikvision.utils.door

class DoorReaderSearchResponse {
    var total = 0
    var pageNo = 0
    var pageSize = 0
    var list: List<DoorReader> = mutableListOf()
}
