/*
 * Wraps the person and face endpoints of the resource API as static calls that Java code can use.
 * Each call posts its request through HikCommonUtils.api and passes the JSON reply to
 * HikCommonUtils.check. Calls with a result then either convert the data node with the shared
 * Jackson mapper or, for the v1 add, read it as text. faceQuery alone works on the raw HTTP
 * response and returns a header value instead of a parsed body.
 */
package me.kuku.hikvision.utils.resource

import com.fasterxml.jackson.core.type.TypeReference
import me.kuku.hikvision.pojo.common.HikvisionPage
import me.kuku.pojo.PeopleInfo
import me.kuku.pojo.PeopleIds
import me.kuku.hikvision.pojo.resource.PersonFaceAddRequest
import me.kuku.hikvision.pojo.resource.PersonFaceDeleteRequest
import me.kuku.hikvision.pojo.resource.PersonFaceQueryRequest
import me.kuku.hikvision.pojo.resource.PersonFaceUpdateRequest
import me.kuku.pojo.PersonQuery
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson
import me.kuku.utils.OkUtils

object PersonUtils {

    @JvmStatic
    fun search(request: PersonQuery): HikvisionPage<PersonSearchBody> {
        val jsonNode = HikCommonUtils.api("/api/resource/v2/person/advance/personList", request)
        HikCommonUtils.check(jsonNode)
        return Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<HikvisionPage<PersonSearchBody>>() {})
    }

    @JvmStatic
    fun update(request: PeopleInfo) {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/person/single/update", request)
        HikCommonUtils.check(jsonNode)
    }

    @JvmStatic
    fun delete(request: PeopleIds) {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/person/batch/delete", request)
        HikCommonUtils.check(jsonNode)
    }

    @JvmStatic
    fun add(request: PeopleInfo): PersonAddResponse {
        val jsonNode = HikCommonUtils.api("/api/resource/v2/person/single/add", request)
        HikCommonUtils.check(jsonNode)
        // The v2 add returns the person and face ids together as an object, which is mapped onto
        // PersonAddResponse.
        return Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<PersonAddResponse>() {})
    }

    @JvmStatic
    fun addV1(request: PeopleInfo): String {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/person/single/add", request)
        HikCommonUtils.check(jsonNode)
        // The v1 add returns its data as a single scalar, read here as text. A reply with no data
        // node leaves jsonNode["data"] null, and this call then fails with a NullPointerException.
        return jsonNode["data"].asText()
    }

    @JvmStatic
    fun faceAdd(request: PersonFaceAddRequest): PersonFaceResponse {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/face/single/add", request)
        HikCommonUtils.check(jsonNode)
        return Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<PersonFaceResponse>() {})
    }

    @JvmStatic
    fun faceUpdate(request: PersonFaceUpdateRequest): PersonFaceResponse {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/face/single/update", request)
        HikCommonUtils.check(jsonNode)
        return Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<PersonFaceResponse>() {})
    }

    @JvmStatic
    fun faceDelete(request: PersonFaceDeleteRequest) {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/face/single/delete", request)
        HikCommonUtils.check(jsonNode)
    }

    @JvmStatic
    fun faceQuery(request: PersonFaceQueryRequest): String {
        // apiPrimeval yields the unparsed HTTP response, so this reply skips check and its headers
        // stay readable.
        val response = HikCommonUtils.apiPrimeval("/api/resource/v1/person/picture", request)
        // The picture address comes back in the location header; when it is present the response
        // is closed and the value returned. Otherwise the body is read as JSON and handed to
        // HikCommonUtils.exception, whose result is thrown.
        return response.headers["location"]?.also { response.close() } ?: throw HikCommonUtils.exception(OkUtils.json(response))
    }
}
