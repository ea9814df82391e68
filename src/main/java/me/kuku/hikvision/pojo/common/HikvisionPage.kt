package me.kuku.hikvision.pojo.common

/**
 * One page of a platform list; an empty page is built with no arguments.
 */
class HikvisionPage<T> {
    var total: Int = 0
    var pageNo: Int = 0
    var pageSize: Int = 0
    var list: List<T> = emptyList()
}

typealias HikvisionPageData<T> = HikvisionPage<T>
