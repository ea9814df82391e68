// Stand-in for the maker's utility library (me.kuku.utils), which can't be had: only the members
// that this library calls, written from its callers.
package me.kuku.utils

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

object Jackson {

    // Unknown properties are ignored, null fields are left out, and a single value is read as a
    // one-element array where a list is expected.
    @JvmField
    val objectMapper: ObjectMapper = jacksonObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        .configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true)
        .setSerializationInclusion(JsonInclude.Include.NON_NULL)

    @JvmStatic
    fun getObjectMapper(): ObjectMapper = objectMapper

    @JvmStatic
    fun toJsonString(data: Any): String = objectMapper.writeValueAsString(data)

    @JvmStatic
    fun <T> convertValue(node: JsonNode, type: Class<T>): T = objectMapper.convertValue(node, type)
}
