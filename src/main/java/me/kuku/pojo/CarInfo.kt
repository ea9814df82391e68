/*
 * Holds one vehicle record: a client number and plate string that default to zero and empty, plus
 * optional person, type, color and description text.
 */
package me.kuku.pojo

data class CarInfo (
    var clientId: Int = 0,

    var plateNo: String = "",

    var personId: String? = null,

    /**
     * 车牌类型
     */
    var plateType: String? = null,

    /**
     * 车牌颜色
     */
    var plateColor: String? = null,

    /**
     * 车辆类型
     */
    var vehicleType: String? = null,

    /**
     * 车辆颜色
     */
    var vehicleColor: String? = null,

    /**
     * 车辆描述
     */
    var description: String? = null
)
