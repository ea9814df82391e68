/*
 * Carries optional filters plus paging settings for a parking space lookup.
 */
package me.kuku.pojo

/**
 * Filters default to null; paging defaults to page 1, size 100.
 */
data class ParkSpaceQuery(
    var parkSyscode: String? = null,
    var spaceNos: String? = null,
    var state: Int? = null,
    var bindCars: String? = null,
    var pageNo: Int = 1,
    var pageSize: Int = 100
)
