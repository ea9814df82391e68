/*
 * Queries visitor turnover events and returns them as a typed page of TurnoverSearchBody records.
 * The request goes through HikCommonUtils.api, the response is checked, and then Jackson converts
 * the data node; when the data node reads as null, an empty page is returned.
 */
package me.kuku.hikvision.utils.visitor.event

import com.fasterxml.jackson.core.type.TypeReference
import me.kuku.hikvision.pojo.common.HikvisionPageData
import me.kuku.hikvision.pojo.visitor.turnover.TurnoverQueryRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson

object TurnoverUtils {

    @JvmStatic
    fun query(request: TurnoverQueryRequest): HikvisionPageData<TurnoverSearchBody> {
        val response = HikCommonUtils.api("/api/visitor/v1/event/turnover/search", request)
        HikCommonUtils.check(response)
        // Jackson's asText gives "null" for a JSON null node, so an empty result returns a fresh
        // page instead of being converted.
        if (response["data"].asText() == "null") {
            return HikvisionPageData()
        }
        // The anonymous TypeReference keeps the generic argument, so nested entries bind to
        // TurnoverSearchBody.
        return Jackson.objectMapper.convertValue(response["data"], object: TypeReference<HikvisionPageData<TurnoverSearchBody>>(){})
    }

    /**
     * Jackson fills this through its no-arg constructor; text fields default to empty strings and
     * numeric codes to null.
     */
    class TurnoverSearchBody {
        var orderId: String? = ""
        var visitorName: String? = ""
        var visitorSex: Int? = null
        var visitorGroupId: String? = ""
        var beVisitPersonId: String? = ""
        var beVisitPersonName: String? = ""
        var cardNum: String? = ""
        var cardType: Int? = null
        var deviceIndexCode: String? = ""
        var deviceType: Int? = null
        var deviceDesc: String? = ""
        var eventName: String? = ""
        var eventId: String? = ""
        var phoneNum: String? = ""
        var carNumber: String? = ""
        var identityId: Int? = null
        var identityNum: String? = ""
        var visitorPhotoUri: String? = ""
        var identityPhotoUri: String? = ""
        var visitorSvrCode: String? = ""
        var identitySvrCode: String? = ""
        var eventTime: String? = ""
        var visitStartTime: String? = ""
        var visitEndTime: String? = ""
        var visitRegisterTime: String? = ""
        var visitRealEndTime: String? = ""
    }
}
