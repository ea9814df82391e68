/*
 * Holds a total count and a list of items, both empty by default.
 */
package me.kuku.hikvision.pojo.common

class HikvisionData<T> {
    var total: Int = 0
    var list: List<T> = emptyList()
}
