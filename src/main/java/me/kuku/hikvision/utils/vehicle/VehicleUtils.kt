/*
 * Wraps three vehicle-resource endpoints of the API reached through HikCommonUtils.api. Each
 * method sends its request object to a fixed path, then passes the returned JSON tree to
 * HikCommonUtils.check before reading anything from it. add and search convert the response's data
 * node into typed batch or page results with the shared Jackson mapper, while update returns
 * nothing.
 */
package me.kuku.hikvision.utils.vehicle

import com.fasterxml.jackson.core.type.TypeReference
import me.kuku.hikvision.pojo.common.HikvisionPage
import me.kuku.hikvision.pojo.vehicle.VehicleAddBody
import me.kuku.pojo.CarQuery
import me.kuku.pojo.EditCar
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.hikvision.utils.resource.HikvisionBatch
import me.kuku.utils.Jackson

object VehicleUtils {

    /**
     * 添加车辆
     */
    fun add(requests: List<VehicleAddBody>): HikvisionBatch<me.kuku.hikvision.utils.vehicle.VehicleAddBody> {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/vehicle/batch/add", requests)
        HikCommonUtils.check(jsonNode)
        // The anonymous TypeReference keeps the generic element type, which convertValue could not
        // recover from a plain class because of erasure.
        return Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<HikvisionBatch<me.kuku.hikvision.utils.vehicle.VehicleAddBody>>() {})
    }

    fun update(request: EditCar) {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/vehicle/single/update", request)
        HikCommonUtils.check(jsonNode)
    }

    fun search(request: CarQuery): HikvisionPage<VehicleSearchBody> {
        val jsonNode = HikCommonUtils.api("/api/resource/v2/vehicle/advance/vehicleList", request)
        HikCommonUtils.check(jsonNode)
        return Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<HikvisionPage<VehicleSearchBody>>() {})
    }
}
