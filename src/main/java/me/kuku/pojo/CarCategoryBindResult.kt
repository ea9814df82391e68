/*
 * Wraps a list of VehicleInfoRespInfoList entries, which is empty when not supplied.
 */
package me.kuku.pojo

data class CarCategoryBindResult(
    var vehicleInfoRespInfoList: List<VehicleInfoRespInfoList> = emptyList()
)
