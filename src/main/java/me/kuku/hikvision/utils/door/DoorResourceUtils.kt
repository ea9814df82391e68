/*
 * Wraps the door resource endpoints. Each lookup sends its request to a fixed path through
 * HikCommonUtils.api and passes the reply to HikCommonUtils.check. It then converts the reply's
 * data field with the shared Jackson mapper. doorSearchAndState builds on doorSearch, fetching
 * states for a whole page in one DoorAbilityUtils.doorStates call. No state is kept, so calls need
 * no order.
 */
package me.kuku.hikvision.utils.door

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import me.kuku.hikvision.pojo.door.DoorRangeRequest
import me.kuku.hikvision.pojo.door.DoorSearchRequest
import me.kuku.hikvision.pojo.door.DoorStateRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson

object DoorResourceUtils {

    /**
     * 查阅门禁点设备资源
     */
    @JvmStatic
    fun doorReaderSearch(request: DoorSearchRequest): DoorReaderSearchResponse {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/reader/search", request)
        HikCommonUtils.check(jsonNode)
        // Jackson's get returns null for an absent data field, so the non-null declaration makes
        // such a reply throw here.
        val node: JsonNode = jsonNode["data"]
        // The anonymous TypeReference keeps the full target type at runtime; every method below
        // repeats this pattern.
        return Jackson.objectMapper.convertValue(node, object : TypeReference<DoorReaderSearchResponse>(){})
    }

    /**
     * 获取门禁点设备时间范围
     */
    @JvmStatic
    fun doorReaderRange(request: DoorRangeRequest): DoorReaderRangeResponse {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/reader/timeRange", request)
        HikCommonUtils.check(jsonNode)
        val node: JsonNode = jsonNode["data"]
        return Jackson.objectMapper.convertValue(node, object : TypeReference<DoorReaderRangeResponse>(){})
    }

    /**
     * 查阅门禁设备列表
     */
    @JvmStatic
    fun acsDeviceSearch(request: DoorSearchRequest): DoorAcsDeviceSearchResponse {
        val jsonNode = HikCommonUtils.api("/api/resource/v2/acsDevice/search", request)
        HikCommonUtils.check(jsonNode)
        val node: JsonNode = jsonNode["data"]
        return Jackson.objectMapper.convertValue(node, object : TypeReference<DoorAcsDeviceSearchResponse>(){})
    }

    /**
     * 查阅门信息
     */
    @JvmStatic
    fun doorSearch(request: DoorSearchRequest): DoorSearchResponse {
        val jsonNode = HikCommonUtils.api("/api/resource/v2/door/search", request)
        HikCommonUtils.check(jsonNode)
        val node: JsonNode = jsonNode["data"]
        return Jackson.objectMapper.convertValue(node, object : TypeReference<DoorSearchResponse>(){})
    }

    /**
     * 查阅门信息带状态
     */
    @JvmStatic
    fun doorSearchAndState(request: DoorSearchRequest): DoorSearchResponse {
        val doorSearchResponse = doorSearch(request)
        val list = doorSearchResponse.list
        // Only codes from the current page are sent, in a single request; an empty page still
        // makes the call with an empty list.
        val doorIndexCodes = list.map { it.indexCode }
        val doorStateResponse = DoorAbilityUtils.doorStates(
            DoorStateRequest.builder()
                .doorIndexCodes(doorIndexCodes)
                .build()
        )
        // A fresh response takes the search result's paging fields, and its list is filled below
        // with converted doors.
        val response = DoorSearchResponse()
        response.pageNo = doorSearchResponse.pageNo
        response.pageSize = doorSearchResponse.pageSize
        response.total = doorSearchResponse.total
        for (door in list) {
            // convertValue copies the door's matching properties into a DoorAndState, which can
            // also carry a state.
            val newDoor = Jackson.objectMapper.convertValue(door, DoorAndState::class.java)
            // Each door is found by a linear search of authDoorList. A door absent there, such as
            // one in noAuthDoorIndexCodeList, yields null and keeps DoorAndState's default state.
            // Example: for doors A and B with only A returned at state 1, A gets 1 and B is
            // unchanged.
            val doorState = doorStateResponse.authDoorList.find { it.doorIndexCode == door.indexCode }?.doorState
            doorState?.let { newDoor.state = it }
            response.list.add(newDoor)
        }
        return response
    }

    /**
     * 获取门禁设备时间范围
     */
    @JvmStatic
    fun acsDeviceRange(request: DoorRangeRequest): DoorAcsDeviceRangeResponse {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/acsDevice/timeRange", request)
        HikCommonUtils.check(jsonNode)
        val node: JsonNode = jsonNode["data"]
        return Jackson.objectMapper.convertValue(node, object : TypeReference<DoorAcsDeviceRangeResponse>(){})
    }

    /**
     * 获取门时间范围
     */
    @JvmStatic
    fun doorRange(request: DoorRangeRequest): DoorRangeResponse {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/door/timeRange", request)
        HikCommonUtils.check(jsonNode)
        val node: JsonNode = jsonNode["data"]
        return Jackson.objectMapper.convertValue(node, object : TypeReference<DoorRangeResponse>(){})
    }

}
