/*
 * Sends signed JSON POST requests to a configured server and turns the replies into JSON trees or
 * typed objects, plus helpers for date strings and expression lists. Every api, apiAs and
 * apiAsString call serializes its data to JSON if needed and ends in the string-body apiPrimeval,
 * which signs the request with HMAC-SHA256 using the key and secret from the shared config. The
 * api overloads parse the reply body as JSON. apiAs and apiAsString also run check before
 * converting with Jackson, so a reply whose code isn't "0" throws instead of being mapped. The
 * date helpers use a fixed pattern with a +08:00 offset.
 */
package me.kuku.hikvision.utils

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import me.kuku.utils.DateTimeFormatterUtils
import me.kuku.utils.Jackson
import me.kuku.utils.MyUtils
import me.kuku.utils.OkHttpUtils
import me.kuku.utils.OkUtils
import me.kuku.pojo.Expressions
import okhttp3.Response
import java.time.LocalDateTime
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HikCommonUtils {

    /**
     * Built once when HikCommonUtils is first used, so a missing properties file fails that
     * first call.
     */
    private val config = HikConfig()

    @JvmStatic
    fun apiPrimeval(path: String, body: String, needTagId: Boolean = true, extraHeader: Map<String, String> = mapOf()): Response {
        // A fresh nonce and a millisecond timestamp are made per call and used both in the signed
        // string and in the headers, so the two must stay equal.
        val uuid = UUID.randomUUID().toString()
        val hmacSha256 = Mac.getInstance("HmacSHA256")
        val keyBytes = config.secret.toByteArray()
        val time = System.currentTimeMillis()
        // The secret's bytes are the HMAC key, and a new Mac is initialized on each call.
        hmacSha256.init(SecretKeySpec(keyBytes, 0, keyBytes.size, "HmacSHA256"))
        // String signed with HmacSHA256 for the x-ca-signature header
        val strToSign = """
            POST
            */*
            application/json;charset=utf-8
            x-ca-key:${config.apikey}
            x-ca-nonce:$uuid
            x-ca-timestamp:$time
            /artemis$path
        """.trimIndent()
        val signData = hmacSha256.doFinal(strToSign.toByteArray())
        // The signature header is the Base64 text of the raw HMAC bytes.
        val sign = Base64.getEncoder().encodeToString(signData)
        // x-ca-signature-headers names the three x-ca headers whose values are part of strToSign.
        val headersMap = mutableMapOf(
            "x-ca-signature" to sign,
            "Accept" to "*/*",
            "x-ca-nonce" to uuid,
            "x-ca-timestamp" to time.toString(),
            "x-ca-key" to config.apikey,
            "x-ca-signature-headers" to "x-ca-key,x-ca-nonce,x-ca-timestamp"
        )
        // tagId is a random 8-character value that is sent but not signed.
        if (needTagId) headersMap["tagId"] = MyUtils.randomLetterLowerNum(8)
        // Extra headers are added last, so one with the same name replaces a signed header.
        if (extraHeader.isNotEmpty()) headersMap.putAll(extraHeader)
        // The URL is config.url plus path directly, while the signed path carries the fixed
        // /artemis prefix.
        return OkHttpUtils.post(config.url + path, OkUtils.json(body), headersMap)
    }

    @JvmStatic
    fun apiPrimeval(path: String, data: Any, needTagId: Boolean = true): Response {
        // This overload sends no extra headers.
        return apiPrimeval(path, Jackson.toJsonString(data), needTagId)
    }

    @JvmStatic
    @JvmOverloads
    fun api(path: String, body: String, needTagId: Boolean = true, extraHeader: Map<String, String> = mapOf()): JsonNode {
        val response = apiPrimeval(path, body, needTagId, extraHeader)
        // The reply is parsed without checking its code.
        return OkUtils.json(response)
    }

    @JvmStatic
    @JvmOverloads
    fun api(path: String, data: Any, needTagId: Boolean = true, extraHeader: Map<String, String> = mapOf()): JsonNode {
        return api(path, Jackson.toJsonString(data), needTagId, extraHeader)
    }

    inline fun <reified T> apiAs(path: String, data: Any, needTagId: Boolean = true, extraHeader: Map<String, String> = mapOf()): T {
        val jsonNode = api(path, data, needTagId, extraHeader)
        // Throws on a non-"0" code before any conversion is attempted.
        check(jsonNode)
        return Jackson.objectMapper.convertValue(jsonNode, object : TypeReference<T>() {})
    }

    inline fun <reified T: Any> apiAsString(path: String, data: String, needTagId: Boolean = true, extraHeader: Map<String, String> = mapOf()): T {
        val jsonNode = api(path, data, needTagId, extraHeader)
        check(jsonNode)
        return Jackson.objectMapper.convertValue(jsonNode, object : TypeReference<T>() {})
    }

    @JvmStatic
    fun check(node: JsonNode) = node.run {
        // The code is compared as text, so a numeric 0 also passes. The message prefers msg and
        // falls back to message, e.g. {"code":"1","msg":"bad"} throws IllegalStateException
        // "1:bad".
        if (this["code"].asText() != "0") error("${this["code"].asText()}:${this["msg"]?.asText() ?: this["message"].asText()}")
    }

    @JvmStatic
    fun exception(node: JsonNode): IllegalStateException = node.run {
        // Builds the exception without throwing it.
        IllegalStateException("${this["code"].asText()}:${this["msg"].asText()}")
    }
}

fun MutableList<Expressions>.deleteByKey(key: String): MutableList<Expressions>? {
    // Removes every entry with the key, then returns null if nothing is left, or else the same
    // list.
    removeIf { it.key == key }
    return if (isEmpty()) null else this
}

fun LocalDateTime?.convert(): String? {
    if (this == null) return null
    // The pattern writes .000 and +08:00 as fixed text, and the value is formatted as given.
    return DateTimeFormatterUtils.format(this, "yyyy-MM-dd'T'HH:mm:ss.000+08:00")
}

fun String.toLocalDateTimeFromHik(): LocalDateTime {
    // Only strings ending in exactly .000+08:00 fit this pattern.
    return DateTimeFormatterUtils.parseToLocalDateTime(this, "yyyy-MM-dd'T'HH:mm:ss.000+08:00")
}

fun String.toTimestampFromHik(): Long {
    return DateTimeFormatterUtils.parse(this, "yyyy-MM-dd'T'HH:mm:ss.000+08:00")
}

fun LocalDateTime?.convertWithoutMc(): String? {
    if (this == null) return null
    return DateTimeFormatterUtils.format(this, "yyyy-MM-dd'T'HH:mm:ss.000+08:00")
}

fun LocalDateTime?.convertWithoutMilli(): String? {
    if (this == null) return null
    // Same as convert but without the .000 part.
    return DateTimeFormatterUtils.format(this, "yyyy-MM-dd'T'HH:mm:ss+08:00")
}
