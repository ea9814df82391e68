/*
 * Wraps the parking system's endpoints. Most methods send their request through HikCommonUtils.api
 * and pass the reply to HikCommonUtils.check. Lookups then convert part of the data node with
 * Jackson, while the LED, voice and device control calls return nothing. image instead uses
 * apiPrimeval to get the raw response, because its result comes from a redirect header and not
 * from a JSON body.
 */
package me.kuku.hikvision.utils.vehicle

import com.fasterxml.jackson.core.type.TypeReference

import me.kuku.hikvision.pojo.common.HikvisionPage
import me.kuku.hikvision.pojo.vehicle.ParkDeviceRequest
import me.kuku.hikvision.pojo.vehicle.ParkLedRequest
import me.kuku.hikvision.pojo.vehicle.ParkVoiceRequest
import me.kuku.hikvision.pojo.vehicle.VehicleCategoryBindRequest
import me.kuku.hikvision.pojo.vehicle.VehicleCategorySearchRequest
import me.kuku.hikvision.pojo.vehicle.VehicleCrossRecordRequest
import me.kuku.hikvision.pojo.vehicle.VehicleImageRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson
import me.kuku.utils.OkUtils

object ParkUtils {

    /**
     * 车辆绑定
     */
    fun categoryBind(request: VehicleCategoryBindRequest): List<CarCategoryBindBody> {
        val jsonNode = HikCommonUtils.api("/api/pms/v1/car/categoryBind", request)
        HikCommonUtils.check(jsonNode)
        // The bind list sits under data.vehicleInfoRespInfoList. If the reply has no data key, the
        // first get returns null and the second get throws.
        val node = jsonNode.get("data").get("vehicleInfoRespInfoList")
        return Jackson.objectMapper.convertValue(node, object : TypeReference<List<CarCategoryBindBody>>() {})
    }

    /**
     * 查询车辆信息
     */
    fun categorySearch(request: VehicleCategorySearchRequest): List<CategorySearchBody> {
        val jsonNode = HikCommonUtils.api("/api/pms/v1/car/category/search", request)
        HikCommonUtils.check(jsonNode)
        // Unlike categoryBind, the list here is the data node itself, not a field nested inside
        // it.
        val node = jsonNode.get("data")
        return Jackson.objectMapper.convertValue(node, object : TypeReference<List<CategorySearchBody>>() {})
    }

    /**
     * 通行记录
     */
    fun crossRecord(request: VehicleCrossRecordRequest): HikvisionPage<CarCrossRecordResponse> {
        val jsonNode = HikCommonUtils.api("/api/pms/v1/crossRecords/page", request)
        HikCommonUtils.check(jsonNode)
        val node = jsonNode.get("data")
        return Jackson.objectMapper.convertValue(node, object : TypeReference<HikvisionPage<CarCrossRecordResponse>>() {})
    }

    fun image(request: VehicleImageRequest): String {
        val response = HikCommonUtils.apiPrimeval("/api/pms/v1/image", request)
        // A 302 reply means success, and the image URL is taken from its location header before the
        // response is closed. The !! throws if that header is absent.
        if (response.code == 302) return response.use { it.header("location")!! }
        // Any status other than 302 is read as a JSON body. Its msg text becomes the message of
        // the IllegalStateException that error throws.
        val json = OkUtils.json(response)
        error(json["msg"].asText())
    }

    /**
     * This method and the next two have no return value. Their only outcome is whether check
     * accepts the reply.
     */
    fun led(request: ParkLedRequest) {
        val jsonNode = HikCommonUtils.api("/api/pms/v1/device/led/control", request)
        HikCommonUtils.check(jsonNode)
    }

    fun voice(request: ParkVoiceRequest) {
        val jsonNode = HikCommonUtils.api("/api/pms/v1/device/voice/control", request)
        HikCommonUtils.check(jsonNode)
    }

    fun device(request: ParkDeviceRequest) {
        val jsonNode = HikCommonUtils.api("/api/pms/v1/deviceControl", request)
        HikCommonUtils.check(jsonNode)
    }

}
