/*
 * Wraps the organization endpoints of the resource API as static calls that Java code can use.
 * Every method posts its request through HikCommonUtils.api and hands the JSON reply to
 * HikCommonUtils.check. Methods that return a result then convert the reply's data node into a
 * typed object with the shared Jackson mapper. queryChildren combines query and sub: it resolves
 * the matching organizations, then walks their sub-organization pages recursively to collect every
 * index code beneath them.
 */
package me.kuku.hikvision.utils.resource

import com.fasterxml.jackson.core.type.TypeReference
import me.kuku.hikvision.pojo.common.HikvisionData
import me.kuku.hikvision.pojo.common.HikvisionPage
import me.kuku.hikvision.pojo.resource.OrganizeAddRequest
import me.kuku.hikvision.pojo.resource.OrganizeDeleteRequest
import me.kuku.hikvision.pojo.resource.OrganizeDetailRequest
import me.kuku.hikvision.pojo.resource.OrganizeQueryRequest
import me.kuku.hikvision.pojo.resource.OrganizeSubRequest
import me.kuku.hikvision.pojo.resource.OrganizeUpdateRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson

object OrganizeUtils {
    @JvmStatic
    fun update(request: OrganizeUpdateRequest) {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/org/single/update", request)
        HikCommonUtils.check(jsonNode)
    }

    @JvmStatic
    fun delete(request: OrganizeDeleteRequest) {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/org/batch/delete", request)
        HikCommonUtils.check(jsonNode)
    }

    @JvmStatic
    fun add(request: List<OrganizeAddRequest>): HikvisionBatch<OrganizeAddBody> {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/org/batch/add", request)
        HikCommonUtils.check(jsonNode)
        // The anonymous TypeReference keeps the generic argument of HikvisionBatch, so the mapper
        // builds OrganizeAddBody elements rather than plain maps; the later converters use the
        // same pattern.
        return Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<HikvisionBatch<OrganizeAddBody>>() {})
    }

    @JvmStatic
    fun root(): OrganizeRootResponse {
        // The root lookup takes no parameters, so a literal empty JSON object string is sent as
        // the body.
        val jsonNode = HikCommonUtils.api("/api/resource/v1/org/rootOrg", "{}")
        HikCommonUtils.check(jsonNode)
        return Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<OrganizeRootResponse>() {})
    }

    @JvmStatic
    fun query(request: OrganizeQueryRequest): HikvisionPage<OrganizeQueryBody> {
        val jsonNode = HikCommonUtils.api("/api/resource/v2/org/advance/orgList", request)
        HikCommonUtils.check(jsonNode)
        return Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<HikvisionPage<OrganizeQueryBody>>() {})
    }

    @JvmStatic
    fun queryChildren(request: OrganizeQueryRequest): List<String> {
        val page = query(request)
        // Kotlin's check throws IllegalStateException with this message when the returned page
        // size is zero; the test reads pageSize, not whether the list is empty.
        check(page.pageSize != 0) { "未查询到该组织名" }
        // Codes come out in pre-order: each matched organization is added before all of its
        // descendants, and the private overload appends those descendants into this same list.
        return mutableListOf<String>().apply {
            page.list.forEach {
                val indexCode = it.orgIndexCode
                add(indexCode)
                queryChildren(indexCode, this)
            }
        }
    }

    // Walks the sub-organizations page by page, recursing into each child
    private fun queryChildren(indexCode: String, codes: MutableList<String> = mutableListOf()): List<String> {
        // pageNo reads page before the increment, so requests ask for pages 1, 2, 3 and so on. A
        // node with 120 children is fetched as pages of 50, 50 and 20, and the empty fourth page
        // ends the loop. A leaf still costs one request, for its empty first page.
        var page = 1
        while (true) {
            val resPage = sub(OrganizeSubRequest.builder().pageNo(page++).pageSize(50).parentOrgIndexCode(indexCode).build())
            if (resPage.list.isEmpty()) break
            resPage.list.forEach {
                codes.add(it.orgIndexCode)
                // Recursion depth grows with the depth of the organization tree, and every level
                // shares the one codes list.
                queryChildren(it.orgIndexCode, codes)
            }
        }
        return codes
    }

    @JvmStatic
    fun sub(request: OrganizeSubRequest): HikvisionPage<OrganizeSubBody> {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/org/parentOrgIndexCode/subOrgList", request)
        HikCommonUtils.check(jsonNode)
        return Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<HikvisionPage<OrganizeSubBody>>() {})
    }

    @JvmStatic
    fun detail(request: OrganizeDetailRequest): HikvisionData<OrganizeQueryBody> {
        val jsonNode = HikCommonUtils.api("/api/resource/v1/org/orgIndexCodes/orgInfo", request)
        HikCommonUtils.check(jsonNode)
        // Unlike query and sub, detail wraps its bodies in HikvisionData instead of a
        // HikvisionPage.
        return Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<HikvisionData<OrganizeQueryBody>>() {})
    }
}
