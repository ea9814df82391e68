/*
 * Reads and drives access-control doors: doorSearch calls a resource path, while doorStates and
 * control call acs paths. Each method sends the request through HikCommonUtils.api and passes the
 * full response to HikCommonUtils.check. Only then is the "data" node mapped with the shared
 * Jackson mapper into the matching response type.
 */
package me.kuku.hikvision.utils.visitor.door

import com.fasterxml.jackson.core.type.TypeReference
import me.kuku.hikvision.pojo.door.DoorControlRequest
import me.kuku.hikvision.pojo.door.DoorSearchRequest
import me.kuku.hikvision.pojo.door.DoorStateRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.hikvision.utils.door.DoorControlResponse
import me.kuku.hikvision.utils.door.DoorSearchResponse
import me.kuku.utils.Jackson

object DoorPointUtils {

    @JvmStatic
    fun doorSearch(request: DoorSearchRequest): DoorSearchResponse {
        val node = HikCommonUtils.api("/api/resource/v2/door/search", request)
        HikCommonUtils.check(node)
        if (node.get("data").asText() == "null") return DoorSearchResponse()
        return Jackson.getObjectMapper().convertValue(node.get("data"), object : TypeReference<DoorSearchResponse>(){})
    }

    @JvmStatic
    fun doorStates(request: DoorStateRequest): DoorStateResponse {
        val node = HikCommonUtils.api("/api/acs/v1/door/states", request)
        HikCommonUtils.check(node)
        // A JSON null "data" becomes an empty DoorStateResponse, whose two lists start empty
        // rather than null.
        if (node.get("data").asText() == "null") return DoorStateResponse()
        return Jackson.getObjectMapper().convertValue(node.get("data"), object : TypeReference<DoorStateResponse>(){})
    }

    @JvmStatic
    fun control(request: DoorControlRequest): DoorControlResponse {
        // The control result is read straight from "data" with no "null" text check before it.
        val node = HikCommonUtils.api("/api/acs/v1/door/doControl", request)
        HikCommonUtils.check(node)
        return Jackson.getObjectMapper().convertValue(node.get("data"), object : TypeReference<DoorControlResponse>(){})
    }
}
