/*
 * Carries a vehicle's region, plate, card, user and category so it can be bound to a car category;
 * only cardNo may be null.
 */
package me.kuku.hikvision.utils.vehicle

class CarCategoryBindBody {
    /**
     * 区域ID
     */
    var regionIndexCode = ""
    /**
     * 车辆编号
     */
    var vehicleId = ""
    /**
     * 车牌号
     */
    var plateNo = ""
    /**
     * 卡号
     */
    var cardNo: String? = null
    /**
     * 最终使用者的人员ID
     */
    var personId = ""
    /**
     * 名字
     */
    var personName = ""
    /**
     * 绑定的车辆类型code
     */
    var categoryCode = ""
    /**
     * 绑定的车辆类名称
     */
    var categoryName = ""
}
