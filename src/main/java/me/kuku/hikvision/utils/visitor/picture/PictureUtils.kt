/*
 * Fetches a visitor record picture URI from the location header of a raw API response.
 */
package me.kuku.hikvision.utils.visitor.picture

import me.kuku.hikvision.pojo.visitor.picture.PictureQueryRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.OkUtils

object PictureUtils {
    /**
     * 查询照片URI
     */
    @JvmStatic
    fun query(request: PictureQueryRequest): String {
        val response = HikCommonUtils.apiPrimeval("/api/visitor/v1/record/pictures", request)
        // When the location header is missing, the body is parsed as JSON and thrown as an
        // exception built by HikCommonUtils.
        return (response.headers["location"] ?: run {
            val responseJson = OkUtils.json(response)
            throw HikCommonUtils.exception(responseJson)
        }).also { response.close() }
    }
}
