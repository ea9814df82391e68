/*
 * Registers visitors on the platform, with or without an appointment. Each method posts to a fixed
 * API path through HikCommonUtils.api and passes the response to HikCommonUtils.check. Only then
 * does it convert the "data" node into OrderRegisterBody.
 */
package me.kuku.hikvision.utils.visitor.register

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import me.kuku.hikvision.pojo.visitor.register.OrderRegisterRequest
import me.kuku.hikvision.pojo.visitor.register.OrderlessRegisterRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson

object RegisterUtils {
    fun order(request: OrderRegisterRequest): OrderRegisterBody {
        val jsonNode = HikCommonUtils.api("/api/visitor/v1/order/register", request)
        HikCommonUtils.check(jsonNode)
        return Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<OrderRegisterBody>() {})
    }

    /**
     * Same call, check and convert sequence as order, on the orderless path.
     */
    fun orderless(request: OrderlessRegisterRequest): OrderRegisterBody {
        val jsonNode = HikCommonUtils.api("/api/visitor/v1/orderless/register", request)
        HikCommonUtils.check(jsonNode)
        return Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<OrderRegisterBody>() {})
    }
    class OrderRegisterBody {
        /**
         * Without this, Jackson would name the property "qrcode" from the getter getQRCode and
         * miss the "QRCode" key.
         */
        @JsonProperty("QRCode")
        var QRCode: String? = ""
        var orderId: String? = ""
        var svrIndexCode: String? = ""
        var picUri: String? = ""
    }
}
