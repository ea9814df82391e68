/*
 * Card query and binding calls through the HikCommonUtils.api gateway, and each checks the reply
 * first. query then converts the whole data node, not only a list, into a HikvisionPage of
 * CardQueryBody.
 */
package me.kuku.hikvision.utils.resource

import com.fasterxml.jackson.core.type.TypeReference

import me.kuku.hikvision.pojo.card.CardBindingRequest
import me.kuku.hikvision.pojo.card.CardQueryRequest
import me.kuku.hikvision.pojo.common.HikvisionPage
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson

object CardUtils {

    @JvmStatic
    fun query(request: CardQueryRequest): HikvisionPage<CardQueryBody> {
        val node = HikCommonUtils.api("/api/irds/v1/card/advance/cardList", request)
        HikCommonUtils.check(node)
        val jsonNode = node["data"]
        return Jackson.objectMapper.convertValue(jsonNode, object : TypeReference<HikvisionPage<CardQueryBody>>() {})
    }

    @JvmStatic
    fun binding(request: CardBindingRequest) {
        // Only the check matters here, since the reply body is discarded.
        val node = HikCommonUtils.api("/api/cis/v1/card/bindings", request)
        HikCommonUtils.check(node)
    }

}
