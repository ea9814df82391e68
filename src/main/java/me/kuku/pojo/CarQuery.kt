/*
 * Carries optional filters and paging for a vehicle lookup; unset filters stay null, and paging
 * defaults to page 1 with a page size of 1000.
 */
package me.kuku.pojo

data class CarQuery (

    var plateNo: String? = null,

    var pageNo: Int = 1,

    var pageSize: Int = 1000,

    /**
     * 用户id集合，英文逗号隔开
     */
    var personIds: String? = null,

    /**
     * 车辆类型
     */
    var vehicleType: Int? = null,

    /**
     * 车牌类型
     */
    var plateType: Int? = null,

    var isBandPerson: Int? = null,

    var orderBy: String? = null,

    var orderType: String? = null
)
