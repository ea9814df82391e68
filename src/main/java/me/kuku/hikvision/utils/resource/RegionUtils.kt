/*
 * Fetches the root region by posting an empty JSON object to the regions root endpoint, checking
 * the reply, then mapping its data node onto RegionRootResponse.
 */
package me.kuku.hikvision.utils.resource

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson

object RegionUtils {
    fun root(): RegionRootResponse {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/regions/root", "{}")
        HikCommonUtils.check(jsonNode)
        val data: JsonNode = jsonNode["data"]
        // Jackson copies the data node onto the fields by name, and any field the node lacks keeps
        // its empty default.
        return Jackson.objectMapper.convertValue(data, object : TypeReference<RegionRootResponse>() {})
    }
}
