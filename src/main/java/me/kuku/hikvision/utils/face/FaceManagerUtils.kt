/*
 * Wraps the face library endpoints, each in the same three steps. It posts the request to a fixed
 * path via HikCommonUtils.api and hands the reply to HikCommonUtils.check. It then converts the
 * data field with the shared Jackson mapper. Group creation and group listing share
 * FaceGroupSingleAddResponse, and face listing reuses FaceSingleAddResponse inside a
 * HikvisionPage. No state is kept between calls.
 */
package me.kuku.hikvision.utils.face

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import me.kuku.hikvision.pojo.common.HikvisionPage
import me.kuku.hikvision.pojo.face.FaceGroupQueryRequest
import me.kuku.hikvision.pojo.face.FaceGroupSingleAddRequest
import me.kuku.hikvision.pojo.face.FaceQueryRequest
import me.kuku.hikvision.pojo.face.FaceSingleAddRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson

object FaceManagerUtils {

    /**
     * 单个添加人脸库
     */
    @JvmStatic
    fun faceGroupSingleAdd(request: FaceGroupSingleAddRequest): FaceGroupSingleAddResponse {
        val jsonNode = HikCommonUtils.api("/api/frs/v1/face/group/single/addition", request)
        HikCommonUtils.check(jsonNode)
        val node: JsonNode = jsonNode["data"]
        return Jackson.objectMapper.convertValue(node, object : TypeReference<FaceGroupSingleAddResponse>(){})
    }

    /**
     * 人脸库查询
     */
    @JvmStatic
    fun faceGroupQuery(request: FaceGroupQueryRequest): List<FaceGroupSingleAddResponse> {
        val jsonNode = HikCommonUtils.api("/api/frs/v1/face/group", request)
        HikCommonUtils.check(jsonNode)
        val node: JsonNode = jsonNode["data"]
        // Here data is converted as a JSON array, and the full generic type keeps each element a
        // FaceGroupSingleAddResponse rather than a map.
        return Jackson.objectMapper.convertValue(node, object : TypeReference<List<FaceGroupSingleAddResponse>>(){})
    }

    /**
     * 单个添加人脸图片
     */
    @JvmStatic
    fun faceSingleAdd(request: FaceSingleAddRequest): FaceSingleAddResponse {
        val jsonNode = HikCommonUtils.api("/api/frs/v1/face/single/addition", request)
        HikCommonUtils.check(jsonNode)
        val node: JsonNode = jsonNode["data"]
        return Jackson.objectMapper.convertValue(node, object : TypeReference<FaceSingleAddResponse>(){})
    }

    /**
     * 查询人脸信息
     */
    @JvmStatic
    fun faceQuery(request: FaceQueryRequest): HikvisionPage<FaceSingleAddResponse> {
        val jsonNode = HikCommonUtils.api("/api/frs/v1/face", request)
        HikCommonUtils.check(jsonNode)
        val node: JsonNode = jsonNode["data"]
        // The nested generic type lets Jackson build page items as FaceSingleAddResponse objects
        // inside the HikvisionPage wrapper.
        return Jackson.objectMapper.convertValue(node, object : TypeReference<HikvisionPage<FaceSingleAddResponse>>(){})
    }

}
