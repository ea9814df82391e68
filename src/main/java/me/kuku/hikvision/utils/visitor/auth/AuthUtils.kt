/*
 * Wraps two visitor-authorization endpoints: query posts its request, passes the response to
 * HikCommonUtils.check and converts the "data" node into a page of AuthQueryBody, while reapply
 * only posts and checks.
 */
package me.kuku.hikvision.utils.visitor.auth

import com.fasterxml.jackson.core.type.TypeReference
import me.kuku.hikvision.pojo.common.HikvisionPage
import me.kuku.hikvision.pojo.visitor.auth.AuthQueryRequest
import me.kuku.hikvision.pojo.visitor.auth.AuthReapplyRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson

object AuthUtils {

    /**
     * Jackson fills these mutable properties by name from each record under "data"; any field
     * missing from the response keeps its default, an empty string or null.
     */
    class AuthQueryBody {
        var authNo: String? = ""
        var authStatus: Int? = null
        var authType: Int? = null
        var deviceDesc: String? = ""
        var deviceId: String? = ""
        var deviceType: String? = ""
        var doorDesc: String? = ""
        var doorId: String? = ""
        var orderId: String? = ""
        var visitorName: String? = ""
    }

    @JvmStatic
    fun query(request: AuthQueryRequest): HikvisionPage<AuthQueryBody> {
        val node = HikCommonUtils.api("/api/visitor/v1/auth/result", request)
        HikCommonUtils.check(node)
        // For a JSON null "data", Jackson's asText() gives the text "null", so an empty page is
        // returned instead of converting it.
        if (node.get("data").asText() == "null") return HikvisionPage()
        return Jackson.getObjectMapper().convertValue(node.get("data"), object : TypeReference<HikvisionPage<AuthQueryBody>>(){})
    }

    @JvmStatic
    fun reapply(request: AuthReapplyRequest) {
        val node = HikCommonUtils.api("/api/visitor/v1/auth/reapplication", request)
        HikCommonUtils.check(node)
    }
}
