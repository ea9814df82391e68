/*
 * Calls the visitor blacklist endpoints for groups and for the people in them. Each method posts
 * its request through HikCommonUtils.api to a fixed path and hands the whole response to
 * HikCommonUtils.check first. add, update, delete and setPerson stop there and return nothing.
 * search and searchPerson then convert the "data" node with the shared Jackson mapper, into a
 * plain list and a paged result respectively.
 */
package me.kuku.hikvision.utils.visitor.black

import com.fasterxml.jackson.core.type.TypeReference
import me.kuku.hikvision.pojo.common.HikvisionPageData
import me.kuku.hikvision.pojo.visitor.black.BlackGroupAddOrUpdateRequest
import me.kuku.hikvision.pojo.visitor.black.BlackGroupDeleteRequest
import me.kuku.hikvision.pojo.visitor.black.BlackGroupQueryRequest
import me.kuku.hikvision.pojo.visitor.black.BlackPersonQueryRequest
import me.kuku.hikvision.pojo.visitor.black.BlackPersonSetRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson

object BlackGroupUtils {

    /**
     * Group records arrive as a bare array under "data" and are mapped by property name onto these
     * two fields.
     */
    class BlackGroupQueryBody {
        var groupId: String = ""
        var groupName: String = ""
    }

    /**
     * Each person row carries its group id and name beside the person fields, so rows from
     * searchPerson can be matched to groups from search.
     */
    class BlackPerson {
        var groupId: String? = ""
        var groupName: String? = ""
        var identityId: Int? = 0
        var identityNum: String? = ""
        var personName: String? = ""
        var personId: String? = ""
        var phoneNum: String? = ""
        var remark: String? = ""
    }

    @JvmStatic
    fun search(request: BlackGroupQueryRequest): List<BlackGroupQueryBody> {
        val node = HikCommonUtils.api("/api/visitor/v1/blackList/search", request)
        HikCommonUtils.check(node)
        // A JSON null "data" reads as the text "null", and an empty read-only list is returned in
        // place of a conversion.
        if (node.get("data").asText() == "null") return listOf()
        return Jackson.getObjectMapper().convertValue(node.get("data"), object : TypeReference<List<BlackGroupQueryBody>>(){})
    }

    @JvmStatic
    fun add(request: BlackGroupAddOrUpdateRequest) {
        val node = HikCommonUtils.api("/api/visitor/v1/blackList/add", request)
        HikCommonUtils.check(node)
    }

    /**
     * Takes the same request type as add; only the endpoint path differs, so the server decides
     * between create and change.
     */
    @JvmStatic
    fun update(request: BlackGroupAddOrUpdateRequest) {
        val node = HikCommonUtils.api("/api/visitor/v1/blackList/update", request)
        HikCommonUtils.check(node)
    }

    @JvmStatic
    fun delete(request: BlackGroupDeleteRequest) {
        val node = HikCommonUtils.api("/api/visitor/v1/blackList/delete", request)
        HikCommonUtils.check(node)
    }

    @JvmStatic
    fun searchPerson(request: BlackPersonQueryRequest): HikvisionPageData<BlackPerson> {
        val node = HikCommonUtils.api("/api/visitor/v1/blackList/person/search", request)
        HikCommonUtils.check(node)
        // Unlike search, people come back paged, so the null case yields an empty
        // HikvisionPageData rather than a list.
        if (node.get("data").asText() == "null") return HikvisionPageData()
        return Jackson.getObjectMapper().convertValue(node.get("data"), object : TypeReference<HikvisionPageData<BlackPerson>>(){})
    }

    @JvmStatic
    fun setPerson(request: BlackPersonSetRequest) {
        val node = HikCommonUtils.api("/api/visitor/v1/blackList/person/set", request)
        HikCommonUtils.check(node)
    }
}
