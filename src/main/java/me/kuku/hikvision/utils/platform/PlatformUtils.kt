/*
 * Wraps the platform and LED calls made through the HikCommonUtils.api gateway. Each method sends
 * its request to a fixed path and passes the parsed reply to HikCommonUtils.check before using it.
 * The three list methods then let Jackson convert the data.list node into typed objects. led
 * returns nothing and is called only for its effect.
 */
package me.kuku.hikvision.utils.platform

import com.fasterxml.jackson.core.type.TypeReference

import me.kuku.hikvision.pojo.platform.PlatformLedListRequest
import me.kuku.hikvision.pojo.platform.PlatformLedRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson

object PlatformUtils {

    @JvmStatic
    fun all(): List<Platform> {
        val node = HikCommonUtils.api("/api/platformService/v1/platforms", "{}")
        HikCommonUtils.check(node)
        val jsonNode = node["data"]["list"]
        return Jackson.objectMapper.convertValue(jsonNode, object : TypeReference<List<Platform>>() {})
    }

    @JvmStatic
    fun detail(platformIds: String): List<PlatformDetail> {
        // platformIds is appended to the query string unchanged, and the request body is an empty
        // JSON object.
        val node = HikCommonUtils.api("/api/platformService/v1/platform/status?platformIds=$platformIds", "{}")
        HikCommonUtils.check(node)
        val jsonNode = node["data"]["list"]
        return Jackson.objectMapper.convertValue(jsonNode, object : TypeReference<List<PlatformDetail>>() {})
    }

    @JvmStatic
    fun ledList(request: PlatformLedListRequest): List<PlatformLed> {
        val node = HikCommonUtils.api("/api/v1/model/tb_led_info/records", request)
        HikCommonUtils.check(node)
        val jsonNode = node["data"]["list"]
        return Jackson.objectMapper.convertValue(jsonNode, object : TypeReference<List<PlatformLed>>() {})
    }

    @JvmStatic
    fun led(request: PlatformLedRequest) {
        // The target device and protocol go in extra headers: deviceIndexCode comes from
        // request.params.indexCode, while ability and treatyType are fixed values.
        val node = HikCommonUtils.api(
                "/api/v1/transparentchannel",
                request,
                extraHeader = mapOf(
                        "deviceIndexCode" to request.params.indexCode,
                        "ability" to "cld",
                        "treatyType" to "haixuan_net"
                )
        )
        HikCommonUtils.check(node)
    }
}
