/*
 * Groups the optional filters, ordering and paging values of a park query into one mutable holder.
 */
package me.kuku.pojo

/**
 * Every filter defaults to null, while pageSize starts at 100 and pageNo at 1.
 */
data class ParkQuery(
    var parentIndexCode: String? = null,
    var parentResourceType: String? = null,
    var resourceTypes: List<String>? = null,
    var name: String? = null,
    var expressions: List<Expressions>? = null,
    var orderBy: String? = null,
    var orderType: String? = null,
    var pageSize: Int = 100,
    var pageNo: Int = 1
)
