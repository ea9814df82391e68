/*
 * Searches door resources through HikCommonUtils.api, checks the response, then converts its data
 * node into a DoorSearchResponse using an anonymous TypeReference.
 */
package me.kuku.hikvision.utils.visitor.link

import com.fasterxml.jackson.core.type.TypeReference
import me.kuku.hikvision.pojo.door.DoorSearchRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.hikvision.utils.door.DoorSearchResponse
import me.kuku.utils.Jackson

object LinkUtils {
    @JvmStatic
    fun doorSearch(request: DoorSearchRequest): DoorSearchResponse {
        val responseJson = HikCommonUtils.api("/api/resource/v2/door/search", request)
        HikCommonUtils.check(responseJson)
        return Jackson.objectMapper.convertValue(responseJson["data"], object: TypeReference<DoorSearchResponse>(){})
    }
}
