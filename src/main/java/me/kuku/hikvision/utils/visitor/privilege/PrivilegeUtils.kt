/*
 * Searches visitor privilege groups through HikCommonUtils.api and converts the data node into a
 * HikvisionPage of PrivilegeSearchBody entries. An empty page is returned when data is JSON null.
 */
package me.kuku.hikvision.utils.visitor.privilege

import com.fasterxml.jackson.core.type.TypeReference
import me.kuku.hikvision.pojo.common.HikvisionPage
import me.kuku.hikvision.pojo.visitor.privilege.PrivilegeQueryRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson

object PrivilegeUtils {
    @JvmStatic
    fun search(request: PrivilegeQueryRequest): HikvisionPage<PrivilegeSearchBody> {
        val response = HikCommonUtils.api("/api/visitor/v1/privilege/group", request)
        HikCommonUtils.check(response)
        // asText on a JSON null node yields "null", which is how an empty result is detected here.
        if (response["data"].asText() == "null") {
            return HikvisionPage()
        }
        return Jackson.objectMapper.convertValue(response["data"], object: TypeReference<HikvisionPage<PrivilegeSearchBody>>(){})
    }

    class PrivilegeSearchBody {
        var privilegeGroupId = ""
        var privilegeGroupName = ""
        var remark = ""
        var isDefault = 0
    }
}
