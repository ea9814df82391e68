/*
 * Searches vehicle violation events by posting the request to the search endpoint and checking the
 * reply. It then converts the reply's data object into a page of ChokePointIllegal records.
 */
package me.kuku.hikvision.utils.vehicle

import com.fasterxml.jackson.core.type.TypeReference

import me.kuku.hikvision.pojo.common.HikvisionPage
import me.kuku.hikvision.pojo.vehicle.ChokePointIllegalRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson

object ChokePointUtils {

    /**
     * 车辆违章
     */
    @JvmStatic
    fun illegalEvent(request: ChokePointIllegalRequest): HikvisionPage<ChokePointIllegal> {
        val jsonNode = HikCommonUtils.api("/api/mpc/v2/illegal/events/search", request)
        HikCommonUtils.check(jsonNode)
        // check runs on the whole reply before data is read, and only that data object is
        // converted into the page.
        val node = jsonNode.get("data")
        return Jackson.objectMapper.convertValue(node, object : TypeReference<HikvisionPage<ChokePointIllegal>>() {})
    }

}
