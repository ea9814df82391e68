/*
 * One page of door search results; its list is mutable and starts empty.
 */
package me.kuku.hikvision.utils.door

class DoorSearchResponse {
    var total = 0
    var pageNo = 0
    var pageSize = 0
    var list: MutableList<Door> = mutableListOf()
}
