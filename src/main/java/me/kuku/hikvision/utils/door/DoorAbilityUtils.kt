/*
 * Exposes door-access HTTP endpoints as static calls that Java can also use through JvmStatic.
 * Three methods follow one path: send the request to a fixed endpoint, pass the reply to
 * HikCommonUtils.check, then convert its data node into a typed response with the shared Jackson
 * mapper. The picture lookup reads the raw response instead, so that a redirect can be returned as
 * a URL.
 */
package me.kuku.hikvision.utils.door

import com.fasterxml.jackson.core.type.TypeReference

import me.kuku.hikvision.pojo.door.DoorControlRequest
import me.kuku.hikvision.pojo.door.DoorEventRequest
import me.kuku.hikvision.pojo.visitor.picture.PictureQueryRequest
import me.kuku.hikvision.pojo.door.DoorStateRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson
import me.kuku.utils.OkUtils

object DoorAbilityUtils {

    /**
     * 门禁主机控制接口
     */
    @JvmStatic
    fun control(request: DoorControlRequest): DoorControlResponse {
        val json = HikCommonUtils.api("/api/acs/v1/door/doControl", request)
        HikCommonUtils.check(json)
        val jsonNode = json["data"]
        return Jackson.objectMapper.convertValue(jsonNode, object : TypeReference<DoorControlResponse>() {})
    }

    /**
     * 门禁门状态集合获取接口
     */
    @JvmStatic
    fun doorStates(request: DoorStateRequest): DoorStateResponse {
        val json = HikCommonUtils.api("/api/acs/v1/door/states", request)
        HikCommonUtils.check(json)
        val jsonNode = json["data"]
        return Jackson.objectMapper.convertValue(jsonNode, object : TypeReference<DoorStateResponse>() {})
    }

    /**
     * 门禁事件图片URL
     */
    @JvmStatic
    fun doorPicture(request: PictureQueryRequest): String {
        val response = HikCommonUtils.apiPrimeval("/api/acs/v1/event/pictures", request)
        // On a 302 reply the location header is the picture URL; closing first releases the unread
        // body, and the header can still be read afterwards.
        if (response.code == 302) {
            response.close()
            return response.headers["location"]!!
        }else {
            val json = OkUtils.json(response)
            HikCommonUtils.check(json)
            // Reached only when check did not throw; error always throws IllegalStateException, so
            // no URL is returned in this case.
            error(Unit)
        }
    }

    /**
     * 获取门禁事件
     */
    @JvmStatic
    fun doorEvent(request: DoorEventRequest): DoorEventResponse {
        val json = HikCommonUtils.api("/api/acs/v2/door/events", request)
        HikCommonUtils.check(json)
        val jsonNode = json["data"]
        return Jackson.objectMapper.convertValue(jsonNode, object : TypeReference<DoorEventResponse>() {})
    }

}
